/*
 * Shows the policy layout and starts loading a full-screen interstitial at once, so it may be
 * ready by the time the user leaves. Pressing back shows the ad if it has loaded and otherwise
 * finishes. Once the ad has been shown, closing the screen is left to PolicyListener.
 */
package black.orange.background.changer.corner.ui.activity;

import android.os.Bundle;

import black.orange.background.changer.corner.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listener.PolicyListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Privacy policy screen. Back shows the interstitial when loaded, and PolicyListener closes the
 * screen when the ad closes.
 */
public class Activity_Policy extends AppCompatActivity {
    public InterstitialAd interstitialAd;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.google_full_id));
        this.interstitialAd.setAdListener(new PolicyListener(this));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void onBackPressed() {
        // If the load is still under way or has failed, the screen closes without an ad.
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        } else {
            finish();
        }
    }
}
