/*
 * Shows a timed progress screen: a 5000 ms animation fills a progress bar from 0 to 100, checks
 * four step boxes as the value passes 25, 50, 75 and 99, and then reveals an OK panel. Tapping OK
 * starts fnscreen, requests an interstitial and finishes this screen; back returns to
 * ScanModeActivity. Meanwhile onCreate starts an interstitial load into a field that the ad
 * callbacks set and clear, and posts banner creation to the ad container. The lifecycle methods
 * forward resume, pause and destroy to the banner once it exists.
 */
package dralelio.castscreentv.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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

public class AutomodeActivity extends Activity {

	/**
	 * ProgressAnimation checks these as the progress crosses its thresholds; nothing in this class
	 * unchecks them.
	 */
	public CheckBox stepBox1,stepBox2,stepBox3,stepBox4;
	public TextView okText;
	/**
	 * ProgressAnimation makes this visible once progress passes 99, and its click handler leads on
	 * to fnscreen.
	 */
	public LinearLayout okLayout;
	public FrameLayout adContainer;
	/**
	 * Stays null until the posted setupBannerAd runs, which is why every lifecycle method checks
	 * it first.
	 */
	public AdView bannerAd;
	/**
	 * Non-null only between onAdLoaded and the ad's dismissal or failed show, so
	 * showInterstitialAd does nothing outside that window.
	 */
	public InterstitialAd interstitialAd;

	/**
	 * Converts the display width from pixels to density-independent pixels, because the adaptive
	 * banner size is requested in dp; for example, 1080 px at density 2.75 gives 392.7, truncated
	 * to 392.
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
	 * The load is asynchronous and the field is set only in the callback, so a show requested
	 * before the load finishes is skipped.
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
						AutomodeActivity.this.interstitialAd = interstitialAd;
						Log.i("ContentValues", "onAdLoaded");


						// Clearing the field on dismissal or on a failed show keeps a used ad from
						// being shown again; nothing here loads a replacement.
						AutomodeActivity.this.interstitialAd.setFullScreenContentCallback(new
																		   FullScreenContentCallback() {
																			   @Override
																			   public void onAdDismissedFullScreenContent() {

																				   AutomodeActivity.this.interstitialAd = null;
																			   }

																			   @Override
																			   public void onAdFailedToShowFullScreenContent(AdError adError) {

																				   AutomodeActivity.this.interstitialAd = null;
																			   }



																			   @Override
																			   public void onAdShowedFullScreenContent() {}
																		   });

					}
				});
	}

	/**
	 * Builds a new AdView on each call, places it in the container, sizes it and starts loading.
	 * adContainer must already be assigned.
	 */
	public final void setupBannerAd() {
		bannerAd = new AdView(this);
		bannerAd.setAdUnitId(getString(R.string.Admob_banner));

		// Remove the banner if it's already added
		adContainer.removeAllViews();
		adContainer.addView(bannerAd);

		// The size is set before loadAd, because the banner needs a size before it can be loaded.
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

		// Back does not simply pop this screen: it opens ScanModeActivity explicitly and then
		// finishes.
		Intent i = new Intent(AutomodeActivity.this, ScanModeActivity.class);
		startActivity(i);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.automodeactivity);

		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {}
		});
		adContainer = findViewById(R.id.ad_view_container);
		// Posting defers the banner setup until the container is attached, after onCreate returns,
		// so bannerAd may still be null in the first onResume.
		adContainer.post(new Runnable() {
			@Override
			public void run() {
				setupBannerAd();
			}
		});

		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {}
		});
		loadInterstitialAd();
		
		ProgressBar progressBar = findViewById(R.id.progressBar1);
		
        stepBox1 = findViewById(R.id.checkBox1);
        stepBox2 = findViewById(R.id.checkBox2);
        stepBox3 = findViewById(R.id.checkBox3);
        stepBox4 = findViewById(R.id.checkBox4);

        okText = findViewById(R.id.txtOk);
        okLayout = findViewById(R.id.lyok);
        
        okLayout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The next screen is started before the interstitial is requested; if no ad has
				// loaded yet, only the navigation happens.
				Intent i = new Intent(AutomodeActivity.this, fnscreen.class);
				startActivity(i);
				showInterstitialAd();
				finish();

			}
        	
        });
        
		 // Drives the bar from 0 to 100 over 5000 ms. Because the animation is started on the bar,
		 // applyTransformation runs as the bar is drawn.
		 ProgressAnimation anim = new ProgressAnimation(progressBar, 0, 100);
		 anim.setDuration(5000);
		 progressBar.startAnimation(anim);
	}



	// Custom animation on ProgressBar
	@SuppressLint("WrongConstant")
	public class ProgressAnimation extends Animation {

		/**
		 * The interpolation endpoints. As an inner class, the animation can reach the activity's
		 * check boxes and OK panel directly.
		 */
		public ProgressBar progress_bar;
		public float from;
		public float to;

		public ProgressAnimation(ProgressBar progressBar, float from, float to) {
			super();
			this.progress_bar = progressBar;
			this.from = from;
			this.to = to;
		
		}

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			super.applyTransformation(interpolatedTime, t);
			// Interpolates between the endpoints; with from 0 and to 100, an interpolatedTime of
			// 0.6 gives 60, which falls in the over-50 branch and checks stepBox2.
			float value = from + (to - from) * interpolatedTime;
			progress_bar.setProgress((int) value);
			
			// The thresholds are tested from the highest down, so each frame checks only the box
			// for the current band, and lower boxes stay checked from earlier frames. The value
			// exceeds 99 only when interpolatedTime is above 0.99, at the very end.
			if(value > 99)
			{
				stepBox4.setChecked(true);
				okLayout.setVisibility(LinearLayout.VISIBLE);
			}
			
			else if(value > 75)				
				
				stepBox3.setChecked(true);
			
			else if(value > 50)
				stepBox2.setChecked(true);
			
			else if(value > 25)
				stepBox1.setChecked(true);

		}

	}


	@Override
	public void onResume() {
		super.onResume();
		// Resume and pause are forwarded only after the posted setup has created the banner.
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
