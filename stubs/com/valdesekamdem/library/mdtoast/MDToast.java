/* Stand-in for the MDToast library: a styled toast, here a plain Toast. */
package com.valdesekamdem.library.mdtoast;

import android.content.Context;
import android.widget.Toast;

public class MDToast {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

    /** Returns a plain Toast of the text; type (the caller passes 3, an error) does not change it. */
    public static Toast makeText(Context context, String message, int duration, int type) {
        return Toast.makeText(context, message, duration);
    }
}
