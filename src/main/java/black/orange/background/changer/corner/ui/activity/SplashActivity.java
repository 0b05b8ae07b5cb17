/*
 * Checks for a connected network before anything else. Online, it loads an interstitial with
 * SplashAdCallback as its listener and schedules SplashLaunchRunnable as a timed fallback, with
 * canOpen deciding which one opens the next screen. Offline, it shows a dialog whose Retry and
 * Exit buttons both go to SplashExitDialogListener.
 */
package black.orange.background.changer.corner.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import black.orange.background.changer.corner.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listener.SplashAdCallback;
import app.ui.listener.SplashExitDialogListener;
import app.ui.listener.SplashLaunchRunnable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Launcher screen. Online it loads the interstitial, whose callbacks open HomeActivity; offline it
 * offers Retry / Exit.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Cleared by whichever path opens HomeActivity first, so the others do nothing.
     */
    public boolean canOpen = true;
    public boolean adFinished;
    public InterstitialAd interstitialAd;

    /**
     * Lets the helper classes reach the activity's current ad; it stays null until a network check
     * has passed.
     */
    public static InterstitialAd getInterstitialAd(SplashActivity activity) {
        return activity.interstitialAd;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        retryLoad();
    }

    public void retryLoad() {
        // getActiveNetworkInfo returns null when no network is active; all three checks must pass
        // before an ad is requested.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable() || !activeNetworkInfo.isConnected()) {
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle("No Internet Connection").setMessage("Please connect to the internet and retry.").setPositiveButton("Retry", new SplashExitDialogListener(this)).setNegativeButton("Exit", new SplashExitDialogListener(this)).create();
            // Neither back nor a touch outside closes the dialog, so one of its two buttons must
            // be pressed.
            dialog.setCancelable(false);
            dialog.show();
            return;
        }
        // A failed ad load opens HomeActivity after its wait only while this is set.
        this.adFinished = true;
        // Each passing check builds a new ad object, and getInterstitialAd returns the latest.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.google_full_id));
        this.interstitialAd.setAdListener(new SplashAdCallback(this));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        // Opens HomeActivity anyway if no ad callback has done it within 8 s.
        new Handler().postDelayed(new SplashLaunchRunnable(this), 8000L);
    }
}
