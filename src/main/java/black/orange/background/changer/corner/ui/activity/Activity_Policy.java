package black.orange.background.changer.corner.ui.activity;

import android.os.Bundle;

import black.orange.background.changer.corner.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listener.PolicyListener;

import e.h.b.a.a.d_2;
import e.h.b.a.a.h_2;

/**
 * Privacy policy screen. Back shows the interstitial when loaded, and PolicyListener closes the
 * screen when the ad closes.
 */
public class Activity_Policy extends AppCompatActivity {
    public h_2 interstitialAd;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        this.interstitialAd = new h_2(this);
        this.interstitialAd.a(getString(R.string.google_full_id));
        this.interstitialAd.a(new PolicyListener(this));
        this.interstitialAd.a.a(new d_2.a_2().a().a);
    }

    public void onBackPressed() {
        if (this.interstitialAd.a()) {
            this.interstitialAd.a.c();
        } else {
            finish();
        }
    }
}
