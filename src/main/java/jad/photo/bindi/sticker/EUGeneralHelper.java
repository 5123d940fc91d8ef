package jad.photo.bindi.sticker;

/**
 * Ad settings. The unit ids are the ad service's published test units.
 */
public class EUGeneralHelper {
    public static String ad_mob_banner_ad_id = "ca-app-pub-3940256099942544/6300978111";
    public static String ad_mob_interstitial_ad_id = "ca-app-pub-3940256099942544/1033173712";
    /** Cleared while an interstitial is on screen, set again when a screen is left. */
    public static boolean is_show_open_ad = true;
}
