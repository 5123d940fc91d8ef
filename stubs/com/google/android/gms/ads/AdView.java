/* Stand-in for Google Mobile Ads' AdView: a banner view that loads and shows nothing. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** No ad service: loads nothing. */
    public void loadAd(AdRequest request) {
    }

    /** Nothing was loaded, so nothing to release. */
    public void destroy() {
    }

    /** No ad, so it takes no space. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
