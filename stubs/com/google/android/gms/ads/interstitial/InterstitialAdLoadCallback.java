// Stand-in for the ads SDK, which is not served here: no ad server is reached and no ad is drawn.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public interface InterstitialAdLoadCallback {
    void onAdFailedToLoad(LoadAdError error);

    void onAdLoaded(InterstitialAd ad);
}
