/*
 * Checks the start screen and the screens it leads to under Robolectric. Each test launches
 * Second_Start through the package's launch intent, online or offline, clicks its buttons, and
 * reads back the intents, toasts and dialogs that result. Network state is set on the connectivity
 * service's shadow before launch. The rating dialog shown on back is reached through ShadowDialog,
 * and its choices are checked through the screen's rate preferences. The ads classes shown here
 * load an interstitial at once and report a shown ad as dismissed at once, so clicks that wait on
 * an ad carry straight on.
 */
package dralelio.castscreentv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import dralelio.castscreentv.Activity.ScanModeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The start screen, its buttons, the privacy page, the rating and exit screens. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * Its shadow records started intents and is where activity resolution checks are turned on.
     */
    private Application app;

    @Before
    public void offline() {
        app = RuntimeEnvironment.getApplication();
        // With no active network the app sees itself as offline; tests pass true to launch to go
        // online.
        network(null);
    }

    private void network(NetworkInfo info) {
        // Passing null clears the active network, and passing an info object makes it the current
        // one.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    private Second_Start launch(boolean online) {
        if (online) {
            // A Wi-Fi network, subtype 0, that is available and connected.
            network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        }
        // Built from the package's real launch intent, so the start screen receives the intent a
        // launcher would send.
        Second_Start start = Robolectric.buildActivity(Second_Start.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // Starts made during launch are dropped, so nextStarted reads only starts caused by the
        // test's own clicks.
        shadowOf(app).clearNextStartedActivities();
        return start;
    }

    private Intent nextStarted() {
        // Pops the oldest recorded start, or returns null when none are left.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void launchAsksForPermissionsAndShowsTheBannerOnlyOnline() {
        Second_Start start = launch(false);
        // One request for eight permissions with request code 10 is expected. The banner stays
        // GONE offline and becomes VISIBLE online.
        assertEquals(8, shadowOf(start).getLastRequestedPermission().requestedPermissions.length);
        assertEquals(10, shadowOf(start).getLastRequestedPermission().requestCode);
        assertEquals(View.GONE, start.adView.getVisibility());

        assertEquals(View.VISIBLE, launch(true).adView.getVisibility());
    }

    @Test
    public void startOpensTheModePickerAndUsesUpTheInterstitial() {
        Second_Start start = launch(false);
        start.findViewById(R.id.start_btn).performClick();
        assertEquals(ScanModeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // After the click the interstitial field is expected to be null and the start screen to be
        // finishing.
        assertNull(start.interstitialAd);
        assertTrue(start.isFinishing());
    }

    @Test
    public void moreOpensTheStoreOnlineAndToastsOtherwise() {
        Second_Start start = launch(false);
        // Offline, More shows a toast and starts nothing.
        start.findViewById(R.id.more_btn).performClick();
        assertEquals("No Internet Access", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        start = launch(true);
        start.findViewById(R.id.more_btn).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(AppInfo.moreAppsUrl), store.getData());

        // From here no activity resolves the store intent, so the click shows a toast instead of
        // starting anything.
        shadowOf(app).checkActivities(true);
        start.findViewById(R.id.more_btn).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyLoadsThePolicyAndSendsOtherSchemesOut() {
        launch(true).findViewById(R.id.privacy_btn).performClick();
        // The web screen is built from the intent that the privacy button started.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, nextStarted()).setup().get();
        WebView page = web.findViewById(R.id.wvPrivacyPolicy);
        assertEquals(AppInfo.privacyPolicyUrl, shadowOf(page).getLastLoadedUrl());

        WebViewClient client = shadowOf(page).getWebViewClient();
        // A web link returns false, so the WebView loads it itself and nothing is started. A mail
        // link returns true and is sent out as a VIEW intent.
        assertFalse(client.shouldOverrideUrlLoading(page, "https://example.com/terms"));
        assertNull(nextStarted());
        assertTrue(client.shouldOverrideUrlLoading(page, "mailto:someone@example.com"));
        Intent out = nextStarted();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("mailto:someone@example.com", out.getDataString());
        shadowOf(app).checkActivities(true);
        // Even when no activity can take the mail link, the client still answers true without
        // throwing.
        assertTrue(client.shouldOverrideUrlLoading(page, "mailto:someone@example.com"));

        // -2 is WebViewClient's ERROR_HOST_LOOKUP; the error's description text is expected to
        // appear as the toast.
        client.onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", AppInfo.privacyPolicyUrl);
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void shareSendsTheIconAndTheNames() {
        launch(true).findViewById(R.id.share_btn).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(AppInfo.appName + " Created By :" + AppInfo.creatorName,
                share.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The app icon is expected to be attached as a content Uri.
        assertEquals("content", image.getScheme());

        // Registers a provider for the MediaStore authority whose every call yields null or zero.
        // With it in place, the next share is expected to carry the text but no image stream.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        // A fresh launch is needed because the earlier launch's share intent has already been
        // taken.
        launch(true).findViewById(R.id.share_btn).performClick();
        share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppInfo.appName + " Created By :" + AppInfo.creatorName,
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backRatesAndFiveStarsOpenTheStorePage() {
        Second_Start start = launch(false);
        // Back on the start screen opens the rating dialog rather than leaving.
        start.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        View rateNow = rating.findViewById(R.id.ratenow);
        // Rate now stays hidden until a star is picked.
        assertEquals(View.GONE, rateNow.getVisibility());
        rating.findViewById(R.id.star2).performClick();
        assertEquals(View.VISIBLE, rateNow.getVisibility());
        // Two stars alone neither store rateus nor close the dialog.
        assertFalse(start.ratePrefs.getBoolean("rateus", false));
        assertTrue(rating.isShowing());

        // Five stars store rateus, close the dialog and open the app's store page by package id.
        rating.findViewById(R.id.star5).performClick();
        assertTrue(start.ratePrefs.getBoolean("rateus", false));
        assertFalse(rating.isShowing());
        assertEquals(Uri.parse("market://details?id=dralelio.castscreentv"), nextStarted().getData());
    }

    @Test
    public void maybeLeavesAndRateNowAsksForFeedback() {
        Second_Start start = launch(false);
        start.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.maybe).performClick();
        // The default of true means this passes only if Maybe actually wrote rateus as false.
        assertFalse(start.ratePrefs.getBoolean("rateus", true));
        assertEquals(Back_Activity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(start.isFinishing());

        start = launch(false);
        start.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.star1).performClick();
        // One star followed by Rate now stores the rating and opens a feedback dialog, which
        // becomes the latest dialog.
        rating.findViewById(R.id.ratenow).performClick();
        assertTrue(start.ratePrefs.getBoolean("rateus", false));
        Dialog feedback = ShadowDialog.getLatestDialog();
        feedback.findViewById(R.id.btn_yes).performClick();
        assertEquals("Thnank For Submit Feedback", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isShowing());
        // Submitting the feedback closes the dialog and starts no screen.
        assertNull(nextStarted());
    }

    @Test
    public void backOnceRatedReachesTheExitScreen() {
        Second_Start start = launch(false);
        start.onBackPressed();
        // With activity checks on, the store intent from four stars fails into a toast, yet the
        // second back goes to the exit screen rather than the dialog.
        shadowOf(app).checkActivities(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.star4).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        start.onBackPressed();
        Intent exit = nextStarted();
        assertEquals(Back_Activity.class.getName(), exit.getComponent().getClassName());

        // The exit screen is built from the recorded intent: No starts the start screen again and
        // finishes, while Yes only finishes.
        Activity back = Robolectric.buildActivity(Back_Activity.class, exit).setup().get();
        back.findViewById(R.id.btn_no).performClick();
        assertEquals(Second_Start.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(back.isFinishing());

        // A new exit screen is built, since the first one has already finished.
        back = Robolectric.buildActivity(Back_Activity.class, exit).setup().get();
        back.findViewById(R.id.btn_yes).performClick();
        assertTrue(back.isFinishing());
        assertNull(nextStarted());
    }
}
