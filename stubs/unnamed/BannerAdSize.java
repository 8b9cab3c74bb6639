// Stand-in for the ads SDK, which is not served here: no ad server is reached and no ad is drawn.
package unnamed;

import android.content.Context;

public class BannerAdSize {
    public final int width;

    BannerAdSize(int width) {
        this.width = width;
    }

    public static BannerAdSize forWidth(Context context, int width) {
        return new BannerAdSize(width);
    }
}
