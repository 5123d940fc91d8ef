/*
 * Reuses the thumbnail grid of round_bindi_Adapter unchanged for another sticker category.
 */
package jad.photo.bindi.sticker.adapter;

import android.content.Context;

public class fancy_bindi_Adapter extends round_bindi_Adapter {
    public fancy_bindi_Adapter(Context context, String[] paths) {
        super(context, paths);
    }
}
