/* Stand-in for the SeekView library: a horizontal bar with a draggable thumb. */
package org.ithot.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.ithot.android.view.listener.SVRangeMapCallback;

/**
 * Draws a track and a round thumb. Dragging moves the thumb and reports its position as a fraction
 * (0 at the left end, 1 at the right) to the callback, which maps it onto its own range.
 */
public class SeekView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float fraction;
    private SVRangeMapCallback callback;

    public SeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Places the thumb at progress within [min, max]; reports nothing. */
    public void init(int progress, int min, int max) {
        fraction = max > min ? (float) (progress - min) / (max - min) : 0f;
        invalidate();
    }

    public void setSVCallback(SVRangeMapCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(r / 3);
        canvas.drawLine(r, r, getWidth() - r, r, paint);
        paint.setColor(0xFFFF3366);
        canvas.drawCircle(r + fraction * (getWidth() - 2 * r), r, r * 0.8f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float r = getHeight() / 2f;
        float span = getWidth() - 2 * r;
        if (span <= 0) {
            return false;
        }
        fraction = Math.max(0f, Math.min(1f, (event.getX() - r) / span));
        invalidate();
        if (callback != null) {
            callback.seek(fraction);
        }
        return true;
    }
}
