// Stand-in for the ads SDK, which is not served here: no ad server is reached and no ad is drawn.
package unnamed;

import android.app.Activity;
import android.content.Context;

public class FullScreenAd {
    public FullScreenAdCallback callback;

    /** With no ad server, every load succeeds at once. */
    public static void load(Context context, String adUnitId, AdRequestParams request,
            FullScreenAdLoadCallback loadCallback) {
        loadCallback.onLoaded(new FullScreenAd());
    }

    public void setCallback(FullScreenAdCallback callback) {
        this.callback = callback;
    }

    /** No ad screen is shown: the ad is reported shown, then dismissed. */
    public void show(Activity activity) {
        if (callback != null) {
            callback.onShown();
            callback.onDismissed();
        }
    }
}
