package jad.photo.bindi.sticker;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * State shared between the screens through static fields.
 */
public class AppHelper {
    /** The picked photo, set by StartActivity and shown by MakeUpActivity. */
    public static Bitmap crop_img;
    /** The rendered makeup picture handed to ImageFilterActivity, later the filtered one. */
    public static Bitmap tempbitmap;
    /** "filter" while ImageFilterActivity is the editor in use, "makeup" on MakeUpActivity. */
    public static String ActiveAct;
    /** Name (text) of the selected sticker. */
    public static String select_txt;
    /** Path of the last saved PNG, shown by PreviewActivity. */
    public static String imgpath;
    /** A sticker image waiting to be put on the next sticker view, or the selected one's image. */
    public static Drawable dra;
    public static int img_bg;
    public static int filterIndex;
    public static int weight_val;
    public static int height_val;
    /** Aspect code of the canvas: 916, 11 or 34; 0 keeps the photo's own size. */
    public static int ratio;
    /** Index in MakeUpActivity.array_lock of the selected sticker. */
    public static int unlockposition;
}
