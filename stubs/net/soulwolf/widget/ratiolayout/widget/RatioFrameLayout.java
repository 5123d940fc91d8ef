/* Stand-in for the RatioLayout library's RatioFrameLayout: a FrameLayout keeping an aspect ratio. */
package net.soulwolf.widget.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;

/** Measures like a plain FrameLayout until setRatio is called. */
public class RatioFrameLayout extends FrameLayout {
    private RatioDatumMode mode;
    private float ratioWidth, ratioHeight;

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the aspect width:height, the side named by mode being the one the parent gives. */
    public void setRatio(RatioDatumMode mode, float width, float height) {
        this.mode = mode;
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mode == RatioDatumMode.WIDTH) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width * ratioHeight / ratioWidth), MeasureSpec.EXACTLY);
        } else if (mode == RatioDatumMode.HEIGHT) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(height * ratioWidth / ratioHeight), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
