// Stand-in for the ads SDK, which is not served here: no ad server is reached and no ad is drawn.
package com.google.android.gms.ads;

public interface FullScreenContentCallback {
    void onAdDismissedFullScreenContent();

    void onAdFailedToShowFullScreenContent(AdError error);

    void onAdShowedFullScreenContent();
}
