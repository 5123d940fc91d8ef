/* Stand-in for the PushDownAnim library: shrinks a view while pressed. */
package com.thekhaeng.pushdownanim;

import android.animation.TimeInterpolator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/** A press scales the view down, a release or cancel scales it back to 1. */
public class PushDownAnim {
    public static final TimeInterpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    private final View view;
    private int mode;
    private float scale = 1f;
    private long durationPush, durationRelease;
    private TimeInterpolator interpolatorPush, interpolatorRelease;

    private PushDownAnim(View view) {
        this.view = view;
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                animate(pressedScale(), durationPush, interpolatorPush);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                animate(1f, durationRelease, interpolatorRelease);
            }
            // Not consumed, so the view still handles its own click.
            return false;
        });
    }

    public static PushDownAnim setPushDownAnimTo(View view) {
        return new PushDownAnim(view);
    }

    /**
     * Mode 1 (the caller's setScale(1, 10f)): scale is in dp, the amount the view's width shrinks
     * by when pressed, both axes by the same factor. Any other mode: scale is the pressed scale
     * factor itself (e.g. 0.9f).
     */
    public PushDownAnim setScale(int mode, float scale) {
        this.mode = mode;
        this.scale = scale;
        return this;
    }

    public PushDownAnim setDurationPush(long duration) {
        durationPush = duration;
        return this;
    }

    public PushDownAnim setDurationRelease(long duration) {
        durationRelease = duration;
        return this;
    }

    public PushDownAnim setInterpolatorPush(TimeInterpolator interpolator) {
        interpolatorPush = interpolator;
        return this;
    }

    public PushDownAnim setInterpolatorRelease(TimeInterpolator interpolator) {
        interpolatorRelease = interpolator;
        return this;
    }

    /** Sets the view's own click listener. */
    public PushDownAnim setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
        return this;
    }

    private float pressedScale() {
        if (mode != 1) {
            return scale;
        }
        int width = view.getWidth();
        float shrink = scale * view.getResources().getDisplayMetrics().density;
        return width > shrink ? (width - shrink) / width : 1f;
    }

    private void animate(float to, long duration, TimeInterpolator interpolator) {
        view.animate().cancel();
        view.animate().scaleX(to).scaleY(to).setDuration(duration).setInterpolator(interpolator).start();
    }
}
