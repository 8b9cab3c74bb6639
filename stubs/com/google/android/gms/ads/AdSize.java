// Stand-in for the ads SDK, which is not served here: no ad server is reached and no ad is drawn.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public final int width;

    AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }
}
