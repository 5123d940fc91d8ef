/* Stand-in for the RatioLayout library's datum mode: which side a ratio layout keeps. */
package net.soulwolf.widget.ratiolayout;

public enum RatioDatumMode {
    /** The width is given; the height follows it. */
    WIDTH,
    /** The height is given; the width follows it. */
    HEIGHT;

    /** 0 is WIDTH, 1 is HEIGHT. */
    public static RatioDatumMode valueOf(int value) {
        return values()[value];
    }
}
