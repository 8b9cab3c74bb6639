/*
 * Shows a three-step casting guide with two buttons. The start button calls enableWifi, which asks
 * WifiManager to enable Wi-Fi if it reports off and then tries, in order, the wireless display
 * settings screen, a package launch intent and the cast settings screen, showing a "Device not
 * supported" toast if all three fail. It then requests an interstitial. The guide button starts
 * Guidancescreen and finishes; back returns to ScanModeActivity. Ads follow the pattern of the
 * other screens: an interstitial held in a field set and cleared by load callbacks, and a banner
 * created in a task posted to its container and tied to the lifecycle.
 */
package dralelio.castscreentv.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class fnscreen extends Activity{
	public int stepNumber = 1;
	public TextView stepsTitleText,stepOneText,stepTwoText,stepThreeText;
	/**
	 * These are the default shared preferences, a different file from the MyPref file that
	 * ScanModeActivity uses.
	 */
	public SharedPreferences prefs;
	public Button widiButton,guideButton;
	/**
	 * Assigned in onCreate before the listeners are set, so enableWifi can use it from the start
	 * button.
	 */
	public WifiManager wifiManager;
	public FrameLayout adContainer;
	public AdView bannerAd;
	public InterstitialAd interstitialAd;

	/**
	 * Both branches end in openWifiDisplaySettings; the enable request is sent only when
	 * isWifiEnabled reports false.
	 */
	public void enableWifi()
	{
		if(wifiManager.isWifiEnabled())
			openWifiDisplaySettings();
		else
		{
			wifiManager.setWifiEnabled(true);			
			openWifiDisplaySettings();
		}
	}

	@SuppressLint("WrongConstant")
	public void openWifiDisplaySettings()
	{
		Intent intent;
		
		try
		{			
			// First choice: the wireless display settings action. If no activity handles it,
			// startActivity throws ActivityNotFoundException and the fallbacks run.
			intent = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
			startActivity(intent);
		}
		catch (ActivityNotFoundException e) {
			e.printStackTrace();
			try
			{
				// Second choice: a launch intent looked up through PackageManager. Any exception
				// here moves on to the cast settings.
				PackageManager pm = getPackageManager();				
				intent = pm.getLaunchIntentForPackage("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG");
				startActivity(intent);
			}
			catch(Exception e2)
			{
				try
				{
					// Last choice: the cast settings action.
					intent = new Intent("android.settings.CAST_SETTINGS");
					startActivity(intent);
				}
				catch(Exception e3)
				{
					// Reached only when all three launch attempts have thrown.
					Toast toast = Toast.makeText(getApplicationContext(), "Device not supported", Toast.LENGTH_LONG);
					toast.show();
				}
			}
		}
	}




	/**
	 * Converts pixels to dp for the adaptive banner; for example, 1440 px at density 3.5 gives
	 * 411.4, truncated to 411.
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
	 * Asynchronous load; the field is set only in onAdLoaded, so earlier show requests are
	 * skipped.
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

					public void onAdLoaded(InterstitialAd interstitialAd)
					{
						fnscreen.this.interstitialAd = interstitialAd;
						Log.i("ContentValues", "onAdLoaded");


						// Clearing the field on dismissal or a failed show means each button tap
						// after that shows nothing, since no new load is started here.
						fnscreen.this.interstitialAd.setFullScreenContentCallback(new
																		   FullScreenContentCallback() {
																			   @Override
																			   public void onAdDismissedFullScreenContent() {

																				   fnscreen.this.interstitialAd = null;
																			   }

																			   @Override
																			   public void onAdFailedToShowFullScreenContent(AdError adError) {

																				   fnscreen.this.interstitialAd = null;
																			   }



																			   @Override
																			   public void onAdShowedFullScreenContent() {}
																		   });

					}
				});
	}

	/**
	 * Builds, sizes and loads a new banner in the container; this needs adContainer assigned
	 * first.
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
		// Back opens ScanModeActivity explicitly and then finishes this screen.
		Intent i = new Intent(fnscreen.this,ScanModeActivity.class);
		startActivity(i);
		finish();
	}

	@SuppressLint("WrongConstant")
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);	
		prefs = PreferenceManager.getDefaultSharedPreferences(fnscreen.this);
		
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {}
		});
		adContainer = findViewById(R.id.ad_view_container);
		// Defers banner setup until the container is attached, after onCreate returns.
		adContainer.post(new Runnable() {
			@Override
			public void run() {
				setupBannerAd();
			}
		});
		
		stepsTitleText = findViewById(R.id.modelName);
		stepOneText = findViewById(R.id.productName);
		stepTwoText = findViewById(R.id.osVersionName);
		stepThreeText = findViewById(R.id.versionSDKVersion);
		widiButton = findViewById(R.id.widiBtn);
		guideButton = findViewById(R.id.guideBtn);
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {}
		});
		loadInterstitialAd();

		// The guide text is set in code, so it replaces whatever the layout gave these views.
		stepsTitleText.setText("Steps :");
		stepOneText.setText("1. TV and Mobile should be on same wifi network");
		stepTwoText.setText("2. castscreentvDisplay should be enabled on the TV");
		stepThreeText.setText("3. Click 'start' and make sure wireless display option is enabled");

		// The system service is cast to WifiManager; enableWifi relies on this field being set.
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		widiButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The settings launch comes first, then the interstitial request; with no loaded
				// ad, only the settings open.
				enableWifi();
				showInterstitialAd();
			}
		});	
		guideButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Guidancescreen is started, the interstitial is requested, and this screen is
				// finished.
				Intent i = new Intent(fnscreen.this,Guidancescreen.class);
				startActivity(i);
				showInterstitialAd();
				finish();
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
		// The banner is destroyed before super.onDestroy, mirroring the pause order in onPause.
		if(bannerAd!=null) {
			bannerAd.destroy();
		}
		super.onDestroy();
	}
}
