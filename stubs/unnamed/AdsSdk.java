// Stand-in for the ads SDK, which is not served here: no ad server is reached and no ad is drawn.
package unnamed;

import android.content.Context;

public class AdsSdk {
    public static void initialize(Context context, AdsInitListener listener) {
        listener.onInitialized(new AdsInitStatus());
    }
}
