/*
 * Runs the app's home screen, with four tap targets that lead to the scan flow, a store page of
 * more apps, the privacy page and a share sheet; the last three are only offered when a network is
 * up. A banner ad loads at start when online, and one interstitial ad is loaded in the background
 * and kept in a field until it is shown once as the scan flow starts. Back opens a star-rating
 * dialog until the rating flag in the "rate" preferences is true; after that, back goes straight
 * to Back_Activity. onCreate must run first, because it sets the preferences, the editor and the
 * static activity reference that the dialog listeners use.
 */
package dralelio.castscreentv;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import dralelio.castscreentv.Activity.ScanModeActivity;

public class Second_Start extends AppCompatActivity
        implements View.OnClickListener {

    /**
     * Tap targets bound in initViews; all four route to this activity's onClick, which tells them
     * apart by view id.
     */
    public LinearLayout startButton, moreButton;
    public Button privacyButton;
    public Button shareButton;

    /**
     * Loaded only when onCreate finds a network; otherwise it is set to GONE so it takes no space
     * in the layout.
     */
    public AdView adView;

    /**
     * Holds one loaded interstitial, or null when none is ready. It is set on load and cleared on
     * load failure, on dismissal and on failure to show, so each loaded ad is shown at most once.
     */
    public InterstitialAd interstitialAd;

    /**
     * Created once in onCreate and reused by every rating dialog listener to write the "rateus"
     * flag.
     */
    public SharedPreferences.Editor ratePrefsEditor;

    /**
     * Preferences file "rate"; its "rateus" boolean, read as false when absent, decides whether
     * back shows the rating dialog.
     */
    public SharedPreferences ratePrefs;
    /**
     * Set to the most recently created instance at the end of onCreate; the four- and five-star
     * listeners take the package name and the toast context from it.
     */
    public static AppCompatActivity currentActivity;

    /**
     * Binds the four tap targets from the second_start layout and makes this activity the listener
     * of each; it must run after setContentView, or the lookups find no views.
     */
    @SuppressLint({"WrongViewCast"})
    public final void initViews() {
        startButton = findViewById(R.id.start_btn);
        startButton.setOnClickListener(this);

        moreButton = findViewById(R.id.more_btn);
        moreButton.setOnClickListener(this);

        privacyButton = findViewById(R.id.privacy_btn);
        privacyButton.setOnClickListener(this);

        shareButton = findViewById(R.id.share_btn);
        shareButton.setOnClickListener(this);

    }
    /**
     * Returns true only when an active network exists and reports connected or connecting; a null
     * active network, as with no connection at all, gives false. The banner load and each of the
     * three online-only taps check it first.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }


    /**
     * Once "rateus" is true, back opens Back_Activity and closes this screen; otherwise back shows
     * the rating dialog, and its buttons decide where the user goes next.
     */
    @Override
    public void onBackPressed() {

        ratePrefs.getBoolean("rateus", false);

        if (ratePrefs.getBoolean("rateus", false)==true){
            startActivity(new Intent(this, Back_Activity.class));
            finish();

        }else {
            // The dialog is not cancelable, so back and outside taps do not close it; only the
            // four- and five-star taps, maybe and rate now dismiss it.
            final Dialog rating = new Dialog(this);
            rating.requestWindowFeature(Window.FEATURE_NO_TITLE);
            rating.setContentView(R.layout.rating_cusyom_dialog);
            rating.setCancelable(false);
            rating.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            ImageView first = rating.findViewById(R.id.star1);
            ImageView second = rating.findViewById(R.id.star2);
            ImageView third = rating.findViewById(R.id.star3);
            ImageView four = rating.findViewById(R.id.star4);
            ImageView fifth = rating.findViewById(R.id.star5);

            TextView maybe =  rating.findViewById(R.id.maybe);
            TextView ratenow =  rating.findViewById(R.id.ratenow);

            // One to three stars only fill that many star images and reveal the rate now button.
            // They neither save anything nor close the dialog, so the user still has to pick
            // another action.
            first.setOnClickListener( new View.OnClickListener() {
                public void onClick(View view) {
                    first.setImageResource(R.drawable.filled);
                    second.setImageResource(R.drawable.empty);
                    third.setImageResource(R.drawable.empty);
                    four.setImageResource(R.drawable.empty);
                    fifth.setImageResource(R.drawable.empty);
                    ratenow.setVisibility(View.VISIBLE);
                }
            });
            second.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    first.setImageResource(R.drawable.filled);
                    second.setImageResource(R.drawable.filled);
                    third.setImageResource(R.drawable.empty);
                    four.setImageResource(R.drawable.empty);
                    fifth.setImageResource(R.drawable.empty);
                    ratenow.setVisibility(View.VISIBLE);
                }
            });
            third.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    first.setImageResource(R.drawable.filled);
                    second.setImageResource(R.drawable.filled);
                    third.setImageResource(R.drawable.filled);
                    four.setImageResource(R.drawable.empty);
                    fifth.setImageResource(R.drawable.empty);
                    ratenow.setVisibility(View.VISIBLE);

                }
            });
            // Four or five stars mark the app as rated, close the dialog and open this app's store
            // page through a market: link. If no app handles that link, a toast is shown instead
            // and the user stays on this screen.
            four.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Written before the store opens, so a later back press skips the dialog.
                    ratePrefsEditor.putBoolean("rateus", true);
                    ratePrefsEditor.commit();
                    ratePrefsEditor.apply();
                    first.setImageResource(R.drawable.filled);
                    second.setImageResource(R.drawable.filled);
                    third.setImageResource(R.drawable.filled);
                    four.setImageResource(R.drawable.filled);
                    fifth.setImageResource(R.drawable.empty);
                    rating.dismiss();
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + currentActivity.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(currentActivity,
                                "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }

                }
            });
            // Same as four stars, but with all five images filled.
            fifth.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ratePrefsEditor.putBoolean("rateus", true);
                    ratePrefsEditor.commit();
                    ratePrefsEditor.apply();

                    first.setImageResource(R.drawable.filled);
                    second.setImageResource(R.drawable.filled);
                    third.setImageResource(R.drawable.filled);
                    four.setImageResource(R.drawable.filled);
                    fifth.setImageResource(R.drawable.filled);

                    rating.dismiss();
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + currentActivity.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(currentActivity,
                                "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });

            // Maybe stores false, so the dialog returns on the next back press, then leaves for
            // Back_Activity and finishes this screen.
            maybe.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ratePrefsEditor.putBoolean("rateus", false);
                    ratePrefsEditor.commit();
                    ratePrefsEditor.apply();

                    first.setImageResource(R.drawable.empty);
                    second.setImageResource(R.drawable.empty);
                    third.setImageResource(R.drawable.empty);
                    four.setImageResource(R.drawable.empty);
                    fifth.setImageResource(R.drawable.empty);

                    rating.dismiss();


                    Intent i3 = new Intent(Second_Start.this, Back_Activity.class);
                    startActivity(i3);
                    finish();

                }
            });
            // Rate now counts as rated, then swaps the rating dialog for the feedback dialog; the
            // thank-you toast shows while the feedback dialog is open.
            ratenow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ratePrefsEditor.putBoolean("rateus", true);
                    ratePrefsEditor.commit();
                    ratePrefsEditor.apply();
                    rating.dismiss();
                    showFeedbackDialog();
                    Toast.makeText(Second_Start.this, "Thanks For Give FeedBack",
                            Toast.LENGTH_LONG).show();

                }
            });
            rating.show();

        }
    }

    /**
     * Shows a non-cancelable comment dialog. Both buttons only dismiss it, with yes also showing a
     * thank-you toast; this method reads no other view from the layout.
     */
    public void showFeedbackDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.comment_diaog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button btn_no =  dialog.findViewById(R.id.btn_no);
        Button btn_yes =  dialog.findViewById(R.id.btn_yes);


        btn_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Toast.makeText(Second_Start.this,"Thnank For Submit Feedback",Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        });

        dialog.show();
    }



    /**
     * Sets up the screen in this order: layout and full screen, the runtime permission request,
     * views, banner, the ads SDK, the interstitial load, then the rating preferences and the
     * static activity reference.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_start);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // On API 23 and later, if any one of the eight permissions is not granted, all eight are
        // requested together with request code 10. The request is asynchronous, so onCreate
        // carries on without waiting for the answer.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_SETTINGS") != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.CHANGE_CONFIGURATION") != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.RECEIVE_BOOT_COMPLETED") != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.RECORD_AUDIO", "android.permission.WRITE_SETTINGS",
                        "android.permission.CHANGE_CONFIGURATION",
                        "android.permission.READ_PHONE_STATE",
                        "android.permission.RECEIVE_BOOT_COMPLETED",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA"}, 10);
            }
        }
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();
        adView = findViewById(R.id.adView);
        // The banner is loaded only if a network is up at this moment; it is not retried later if
        // the connection returns.
        if (isNetworkAvailable()){
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }else {
            adView.setVisibility(View.GONE);
        }
        // The completion listener is empty, so nothing waits on initialization; the banner request
        // above was already sent before this call.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadInterstitialAd();

        // These assignments come last, so any listener that reads ratePrefs, ratePrefsEditor or
        // currentActivity depends on onCreate having completed.
        ratePrefs = getSharedPreferences("rate", MODE_PRIVATE);

        ratePrefsEditor = ratePrefs.edit();
        currentActivity = this;
    }
    /**
     * Requests one interstitial with the ad unit id from the AdMob_InterstitialAd string. The
     * result arrives later through the callback, so the field may still be null when the user
     * first taps start.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.AdMob_InterstitialAd), adRequest, new InterstitialAdLoadCallback() {
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("ContentValues", loadAdError.getMessage());
                interstitialAd = null;
            }

            public void onAdLoaded(InterstitialAd loadedAd) {
                interstitialAd = loadedAd;
                Log.i("ContentValues", "onAdLoaded");
                // Clearing the field on dismissal or on show failure stops the same ad from being
                // shown twice; no new load is started afterwards.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                    }

                    public void onAdShowedFullScreenContent() {
                    }

                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                    }
                });
            }
        });
    }
    /**
     * Dispatches by view id; the more, privacy and share targets each check the network first and
     * show a No Internet Access toast when it is down.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            // Starts the scan screen, then shows the interstitial if one is ready, then finishes,
            // so back from the scan flow does not return here.
            case R.id.start_btn:
                startActivity(new Intent(
                        this, ScanModeActivity.class));
                showInterstitialAd();
                finish();
                break;
            case R.id.more_btn:

                if (isNetworkAvailable()){
                    openPlayStoreLink();
                }else {
                    Toast.makeText(this, "No Internet Access", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.privacy_btn:
                if (isNetworkAvailable()){
                    startActivity(new Intent(getApplicationContext(), WebActivity.class));
                }else {
                    Toast.makeText(this, "No Internet Access", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.share_btn:
                if (isNetworkAvailable()){
                    shareApp();
                }else {
                    Toast.makeText(this, "No Internet Access", Toast.LENGTH_LONG).show();

                }
                break;
        }
    }

    /**
     * Opens AppInfo.moreAppsUrl with a VIEW intent; when no installed app handles it, the
     * exception is caught and a toast is shown.
     */
    public final void openPlayStoreLink() {
        Uri uri = Uri.parse(AppInfo.moreAppsUrl);
        Intent gotoPlayStore = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(gotoPlayStore);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this,
                    "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
    public final void shareApp() {
        String ShareSub = AppInfo.appName+" Created By :"+AppInfo.creatorName;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, ShareSub);
        Bitmap bm = BitmapFactory.decodeResource(this.getResources(),R.mipmap.ic_launcher);

        ContentResolver cr = this.getContentResolver();

        // Each call writes another copy of the icon into the shared image store to get a URI that
        // other apps can read. If the store refuses it, only the text is shared.
        String path = MediaStore.Images.Media.insertImage(cr, bm, null, null);
        if (path != null) {
            Uri imgUrl = Uri.parse(path);
            share.putExtra(Intent.EXTRA_STREAM, imgUrl);
        }
        startActivity(Intent.createChooser(share, "Share Image using"));

    }
    /**
     * Shows the interstitial over this activity only when a loaded one is held; otherwise the tap
     * goes ahead with no ad.
     */
    public final void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

}
