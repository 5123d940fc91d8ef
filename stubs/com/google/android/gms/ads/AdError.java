/* Stand-in for Google Mobile Ads' AdError: an ad failure. */
package com.google.android.gms.ads;

public class AdError {
}
