/* Stand-in for the SeekView library's range callback: maps the bar's position onto [min, max]. */
package org.ithot.android.view.listener;

public abstract class SVRangeMapCallback {
    private final int min, max;

    public SVRangeMapCallback(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /** Called by SeekView with the thumb's position 0..1; maps it linearly and calls step. */
    public void seek(float fraction) {
        step(Math.round(min + fraction * (max - min)));
    }

    /** Receives the position mapped onto [min, max]. */
    public abstract void step(int mappedProgress);
}
