/*
 * Drives the casting flow under Robolectric: from the start screen through the mode picker and
 * auto mode to the cast screen and its guide. Each step clicks a view, then reads the intent the
 * application recorded as started. The helpers chain: castScreen goes through picker, and open
 * both checks the next screen's class and clears the queue of started intents. Auto mode's timed
 * steps are run by advancing the main looper's clock instead of waiting. Preferences named MyPref
 * carry the chosen mode and a flag between screens.
 */
package dralelio.castscreentv.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import dralelio.castscreentv.R;
import dralelio.castscreentv.Second_Start;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The mode picker, auto mode, the cast screen and the guide, reached from Start. */
@RunWith(RobolectricTestRunner.class)
public class CastFlowTest {
    /**
     * Its shadow records every started intent, which is how each test observes navigation.
     */
    private Application app;

    @Before
    public void setUp() {
        // Read again before each test, since Robolectric sets up the application anew for every
        // test.
        app = RuntimeEnvironment.getApplication();
    }

    /** Builds the screen that the last started intent names, as the host would. */
    private <T extends Activity> T open(Class<T> screen) {
        // Pops the oldest recorded start. If nothing was started this is null, and the next line
        // fails with a NullPointerException rather than an assertion message.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent hands the screen whatever extras its caller set; setup
        // runs the lifecycle up to a resumed, visible screen.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Drops any starts the new screen made while coming up, so the following open sees only
        // starts caused by the next click.
        shadowOf(app).clearNextStartedActivities();
        return activity;
    }

    private ScanModeActivity picker() {
        Second_Start start = Robolectric.buildActivity(Second_Start.class).setup().get();
        // The start screen's own launch starts are discarded so that open finds the picker first.
        shadowOf(app).clearNextStartedActivities();
        start.findViewById(R.id.start_btn).performClick();
        return open(ScanModeActivity.class);
    }

    private fnscreen castScreen() {
        picker().findViewById(R.id.lyok).performClick();
        AutomodeActivity auto = open(AutomodeActivity.class);
        // Six seconds of simulated main-looper time let auto mode's delayed steps run before its
        // OK button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        auto.findViewById(R.id.lyok).performClick();
        return open(fnscreen.class);
    }

    @Test
    public void pickerStoresTheModeAndMovesOn() {
        ScanModeActivity picker = picker();
        // Runs the work queued on the main looper before checking that the picker's ad container
        // holds a banner as its first child.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.adContainer.getChildAt(0) instanceof AdView);

        // Picking the second option and then the first checks that the two radios exclude each
        // other and that the first choice is saved as ip under ConMode.
        picker.findViewById(R.id.lycon2).performClick();
        assertEquals(R.mipmap.radio_on, shadowOf(picker.irRadio.getBackground()).getCreatedFromResId());
        picker.findViewById(R.id.lycon1).performClick();
        assertEquals(R.mipmap.radio_on, shadowOf(picker.ipRadio.getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.radio_off, shadowOf(picker.irRadio.getBackground()).getCreatedFromResId());
        assertEquals("ip", app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("ConMode", null));

        picker.findViewById(R.id.lyok).performClick();
        open(AutomodeActivity.class);
        // After OK the picker is expected to have dropped its interstitial reference and to be
        // finishing.
        assertNull(picker.interstitialAd);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pickerWithFlagOneAnswersOkAndCloses() {
        ScanModeActivity picker = picker();
        // Flagcon is set to 1 after the picker opened; commit writes synchronously, so the click
        // sees it. OK then returns RESULT_OK instead of starting auto mode.
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putInt("Flagcon", 1).commit();
        picker.findViewById(R.id.lyok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void autoModeTicksTheStepsThenLeadsToTheCastScreen() {
        picker().findViewById(R.id.lyok).performClick();
        AutomodeActivity auto = open(AutomodeActivity.class);
        View ok = auto.findViewById(R.id.lyok);
        // After the simulated wait, all four step boxes are expected to be ticked and OK to be
        // visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        for (int id : new int[] {R.id.checkBox1, R.id.checkBox2, R.id.checkBox3, R.id.checkBox4}) {
            assertTrue(((CheckBox) auto.findViewById(id)).isChecked());
        }
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();
        open(fnscreen.class);
    }

    @Test
    public void startTurnsWifiOnAndOpensTheDisplaySettings() {
        fnscreen cast = castScreen();
        WifiManager wifi = app.getSystemService(WifiManager.class);
        // Wi-Fi is switched off first, so the click can be seen turning it back on.
        wifi.setWifiEnabled(false);
        cast.findViewById(R.id.widiBtn).performClick();
        assertTrue(wifi.isWifiEnabled());
        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS",
                shadowOf(app).getNextStartedActivity().getAction());

        // From here the shadow rejects intents that no registered activity resolves, so the second
        // click cannot open the display settings and shows the unsupported toast.
        shadowOf(app).checkActivities(true);
        cast.findViewById(R.id.widiBtn).performClick();
        assertEquals("Device not supported", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guideShowsTheStepsAndGoesBack() {
        castScreen().findViewById(R.id.guideBtn).performClick();
        Guidancescreen guide = open(Guidancescreen.class);
        // The guide text is expected as the first child of the content frame, that is, the
        // layout's root view.
        TextView text = (TextView) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(guide.getString(R.string.guide_text), text.getText().toString());
        // Back from the guide starts the cast screen again.
        guide.onBackPressed();
        open(fnscreen.class);
    }

    @Test
    public void cancelAndBackGoToThePreviousScreen() {
        ScanModeActivity picker = picker();
        picker.findViewById(R.id.lycancel).performClick();
        open(Second_Start.class);
        assertTrue(picker.isFinishing());
        // Back on the picker is expected to behave like Cancel.
        picker().onBackPressed();
        open(Second_Start.class);

        // Auto mode is built without an intent from the picker, so that its back behaviour is
        // tested on its own.
        AutomodeActivity auto = Robolectric.buildActivity(AutomodeActivity.class).setup().get();
        auto.onBackPressed();
        open(ScanModeActivity.class);

        castScreen().onBackPressed();
        open(ScanModeActivity.class);
    }
}
