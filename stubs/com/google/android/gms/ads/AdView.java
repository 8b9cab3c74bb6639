// Stand-in for the ads SDK, which is not served here: no ad server is reached and no ad is drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AdRequestParams;
import unnamed.BannerAdSize;

/** A banner's place in the layout; it stays empty. */
public class AdView extends View {
    public String adUnitId;
    public BannerAdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequestParams request) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
