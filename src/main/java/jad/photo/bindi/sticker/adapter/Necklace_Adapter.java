/*
 * Shows this category through round_bindi_Adapter's thumbnail grid, with no changes.
 */
package jad.photo.bindi.sticker.adapter;

import android.content.Context;

public class Necklace_Adapter extends round_bindi_Adapter {
    public Necklace_Adapter(Context context, String[] paths) {
        super(context, paths);
    }
}
