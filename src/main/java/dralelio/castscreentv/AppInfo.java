package dralelio.castscreentv;

/**
 * The app's own settings. The addresses are placeholders: set them to the app's real privacy
 * policy page and its publisher's store page before release.
 */
public class AppInfo {
    public static String appName = "Cast Screen TV";
    public static String creatorName = "dralelio";
    public static String privacyPolicyUrl = "https://example.com/privacy-policy";
    public static String moreAppsUrl = "market://search?q=pub:dralelio";
}
