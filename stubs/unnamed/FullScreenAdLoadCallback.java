// Stand-in for the ads SDK, which is not served here: no ad server is reached and no ad is drawn.
package unnamed;

public interface FullScreenAdLoadCallback {
    void onLoadFailed(AdLoadError error);

    void onLoaded(FullScreenAd ad);
}
