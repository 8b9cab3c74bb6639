/*
 * Lets the user choose between two connection modes, ip and ir, by tapping one of two rows. Each
 * tap swaps the radio images and commits the choice under ConMode in the MyPref preferences. OK
 * reads Flagcon from the same file: with flag 1 it returns RESULT_OK to the caller; otherwise it
 * starts AutomodeActivity and requests an interstitial. Back and cancel both start Second_Start
 * and finish. The ad handling matches the other screens: an interstitial field set and cleared by
 * load callbacks, and a banner built in a task posted to its container and tied to the lifecycle.
 */
package dralelio.castscreentv.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import dralelio.castscreentv.R;
import dralelio.castscreentv.Second_Start;

public class ScanModeActivity extends Activity {

	/**
	 * The two mode rows act as a radio pair; okLayout and cancelLayout act as the confirm and
	 * dismiss buttons.
	 */
	public LinearLayout ipLayout,irLayout,okLayout,cancelLayout;
	public ImageView ipRadio,irRadio;

	/**
	 * Static key and file names: modePrefKey holds the chosen mode, flagPrefKey is only read in
	 * this class, and prefsName selects the preferences file.
	 */
	public static String modePrefKey = "ConMode", flagPrefKey = "Flagcon", prefsName = "MyPref";
	public SharedPreferences.Editor prefsEditor;
	public SharedPreferences prefs;
	public FrameLayout adContainer;
	public AdView bannerAd;
	public InterstitialAd interstitialAd;

	/**
	 * Shows radioOn as selected and radioOff as cleared. The two rows call this with the arguments
	 * swapped, so after any tap exactly one image is shown as selected.
	 */
	public void selectRadio(ImageView radioOn,ImageView radioOff)
	{
		radioOn.setBackgroundResource(R.mipmap.radio_on);
		radioOff.setBackgroundResource(R.mipmap.radio_off);
	}

	/**
	 * Same pixel-to-dp conversion as the other screens; for example, 720 px at density 2.0 gives
	 * 360 dp.
	 */
	public final AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();

		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		int adWidth = (int) (widthPixels / density);

		// Get the adaptive banner size for that width and return it
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

	}

	/**
	 * The field is filled only if the asynchronous load succeeds; a load failure leaves it null
	 * and logs the message.
	 */
	public void loadInterstitialAd()
	{
		AdRequest adRequest = new AdRequest.Builder().build();
		InterstitialAd.load(this,getString(R.string.AdMob_InterstitialAd), adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						// Handle the error
						Log.i("ContentValues", loadAdError.getMessage());
						interstitialAd = null;

					}

					@Override

					public void onAdLoaded(InterstitialAd loadedAd)
					{
						// The parameter is named loadedAd here, so the unqualified name
						// interstitialAd refers to the activity's field.
						interstitialAd = loadedAd;
						Log.i("ContentValues", "onAdLoaded");


						// The field is cleared after a dismissal or a failed show, so the OK
						// handler's show request is skipped from then on.
						interstitialAd.setFullScreenContentCallback(new
												   FullScreenContentCallback() {
													   @Override
													   public void onAdDismissedFullScreenContent() {

														   interstitialAd = null;
													   }

													   @Override
													   public void onAdFailedToShowFullScreenContent(AdError adError) {

														   interstitialAd = null;
													   }



													   @Override
													   public void onAdShowedFullScreenContent() {}
												   });

					}
				});
	}

	/**
	 * Creates and loads a fresh banner each time it runs; it depends on adContainer being assigned
	 * in onCreate before the post.
	 */
	public final void setupBannerAd() {
		bannerAd = new AdView(this);
		bannerAd.setAdUnitId(getString(R.string.Admob_banner));

		// Remove the banner if it's already added
		adContainer.removeAllViews();
		adContainer.addView(bannerAd);

		AdSize adSize = getAdSize();
		bannerAd.setAdSize(adSize);

		AdRequest adRequest = new AdRequest.Builder().build();

		bannerAd.loadAd(adRequest);
	}

	public final void showInterstitialAd() {
		if (interstitialAd != null) {
			interstitialAd.show(this);
		}
	}


	@Override
	public void onBackPressed()
	{
		// Also used by the cancel row, so both exits lead to Second_Start and finish this screen.
		Intent i1 = new Intent(ScanModeActivity.this,Second_Start.class);
		startActivity(i1);
		finish();
	}

	@Override

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.scann_mode);

		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {}
		});
		loadInterstitialAd();

		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {}
		});

		adContainer = findViewById(R.id.ad_view_container);
		// Runs after the container is attached, so bannerAd may still be null when onResume first
		// runs.
		adContainer.post(new Runnable() {
			@Override
			public void run() {
				setupBannerAd();
			}
		});





		// The editor and the reader open the same "MyPref" file, so values committed by the clicks
		// are the ones the OK handler reads.
		prefsEditor = getSharedPreferences(prefsName, MODE_PRIVATE).edit();
		prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
		ipLayout = findViewById(R.id.lycon1);
		irLayout = findViewById(R.id.lycon2);
		okLayout = findViewById(R.id.lyok);
		cancelLayout = findViewById(R.id.lycancel);
		ipRadio = findViewById(R.id.imgcon1);
		irRadio = findViewById(R.id.imgcon2);


		ipLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				selectRadio(ipRadio, irRadio);
				// commit writes synchronously, so the mode is stored before the listener returns.
				prefsEditor.putString(modePrefKey, "ip");
				prefsEditor.commit();
			}
		});

		irLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				selectRadio(irRadio, ipRadio);
				// The ir row writes the same key, replacing any earlier ip choice.
				prefsEditor.putString(modePrefKey, "ir");
				prefsEditor.commit();
			}
		});

		cancelLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Cancel leaves the same way as back.
				onBackPressed();
			}
		});

		okLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Reads with a default of 0, so when Flagcon is absent the AutomodeActivity branch
				// is taken.
				int flag = prefs.getInt(flagPrefKey, 0);
				// With flag 1, an OK result with an empty intent is returned to the caller.
				// Otherwise AutomodeActivity is started. Either way this screen is finished.
				if(flag==1)
				{
					Intent i5 = new Intent();
					setResult(RESULT_OK,i5);
					finish();
				}
				else {
					Intent i1 = new Intent(ScanModeActivity.this, AutomodeActivity.class);
					startActivity(i1);
					// The interstitial is requested after the next screen starts; without a loaded
					// ad only the navigation happens.
					showInterstitialAd();
					finish();
				}

			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Forwarded only once the posted setup has created the banner.
		if(bannerAd!=null) {
			bannerAd.resume();
		}
	}

	@Override
	public void onPause() {
		if(bannerAd!=null) {
			bannerAd.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if(bannerAd!=null) {
			// The banner is released before the activity's own teardown.
			bannerAd.destroy();
		}
		super.onDestroy();
	}

}
