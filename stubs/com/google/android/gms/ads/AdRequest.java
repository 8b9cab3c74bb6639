// Stand-in for the ads SDK, which is not served here: no ad server is reached and no ad is drawn.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
