/*
 * Reuses round_bindi_Adapter's thumbnail grid as it is, for another category.
 */
package jad.photo.bindi.sticker.adapter;

import android.content.Context;

public class forehead_tika_Adapter extends round_bindi_Adapter {
    public forehead_tika_Adapter(Context context, String[] paths) {
        super(context, paths);
    }
}
