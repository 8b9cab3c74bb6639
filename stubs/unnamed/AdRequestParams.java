// Stand-in for the ads SDK, which is not served here: no ad server is reached and no ad is drawn.
package unnamed;

public class AdRequestParams {
    public static class Builder {
        public AdRequestParams build() {
            return new AdRequestParams();
        }
    }
}
