package jad.photo.bindi.sticker;

import android.graphics.drawable.Drawable;

/**
 * One added sticker: its name (the sticker view's text) and its current image.
 */
public class LockListClass {
    public String stickertext;
    public Drawable icon;
}
