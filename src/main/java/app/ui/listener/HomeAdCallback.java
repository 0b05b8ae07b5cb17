/*
 * Interstitial ad listener for the home screen. Each close triggers HomeActivity.loadInterstitial,
 * so a new ad is requested after every ad that has been shown.
 */
package app.ui.listener;

import black.orange.background.changer.corner.ui.activity.HomeActivity;

import com.google.android.gms.ads.AdListener;

public class HomeAdCallback extends AdListener {
    /**
     * Kept so the static loadInterstitial can be called for this activity.
     */
    public final HomeActivity activity;

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdLoaded() {
    }

    public HomeAdCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    /**
     * Every onAdClosed() reloads the interstitial. onAdFailedToLoad and onAdLoaded are left empty.
     */
    @Override
    public void onAdClosed() {
        HomeActivity.loadInterstitial(this.activity);
    }
}
