package jad.photo.bindi.sticker.MyStickerView;

import android.content.Context;

/**
 * Unit conversions for the sticker views.
 */
public class HelperImgFunctions {

    /**
     * Converts dp to whole pixels at the screen density of context.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
