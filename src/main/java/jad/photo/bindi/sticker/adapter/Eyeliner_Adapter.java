/*
 * Reuses the thumbnail grid of round_bindi_Adapter unchanged for another sticker category.
 */
package jad.photo.bindi.sticker.adapter;

import android.content.Context;

public class Eyeliner_Adapter extends round_bindi_Adapter {
    public Eyeliner_Adapter(Context context, String[] paths) {
        super(context, paths);
    }
}
