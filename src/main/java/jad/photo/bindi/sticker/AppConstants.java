/*
 * Sets the platform's built-in screen-change animations: entering slides in from the left over a
 * fade-out, and leaving fades in while sliding out right.
 */
package jad.photo.bindi.sticker;

import android.app.Activity;

/**
 * Screen transition animations.
 */
public class AppConstants {
    public static void overridePendingTransitionEnter(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }

    public static void overridePendingTransitionExit(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
    }
}
