/*
 * Interstitial listener that moves the splash screen on to HomeActivity. A loaded ad is shown,
 * closing it opens the home screen, and a load failure schedules SplashRunnable after 3000 ms. The
 * activity's canOpen flag guards every launch here.
 */
package app.ui.listener;

import android.content.Intent;
import android.os.Handler;

import black.orange.background.changer.corner.ui.activity.HomeActivity;
import black.orange.background.changer.corner.ui.activity.SplashActivity;

import com.google.android.gms.ads.AdListener;

public class SplashAdCallback extends AdListener {
    public final SplashActivity activity;

    // Shows the loaded ad while the home screen has not been opened yet.
    @Override
    public void onAdLoaded() {
        if (SplashActivity.getInterstitialAd(this.activity).isLoaded() && this.activity.canOpen) {
            SplashActivity.getInterstitialAd(this.activity).show();
        }
    }

    @Override
    public void onAdClosed() {
        if (this.activity.canOpen) {
            Intent intent = new Intent(this.activity, HomeActivity.class);
            // canOpen is cleared before startActivity so that a later close, or
            // SplashLaunchRunnable, does not open HomeActivity a second time.
            this.activity.canOpen = false;
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // new Handler() binds to the calling thread's Looper; 3000L is the delay in milliseconds,
        // so three seconds.
        new Handler().postDelayed(new SplashRunnable(this), 3000L);
    }

    public SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }
}
