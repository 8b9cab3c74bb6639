// Stand-in for the ads SDK, which is not served here: no ad server is reached and no ad is drawn.
package unnamed;

public class AdLoadError {
    private final String message;

    public AdLoadError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
