/*
 * Interstitial ad listener for the insert screen. Its one effect is to request a new interstitial
 * through loadInterstitialAd each time an ad is closed.
 */
package app.ui.listener;

import black.orange.background.changer.corner.ui.activity.InsertBackgroundActivity;

import com.google.android.gms.ads.AdListener;

public class InsertAdCallback extends AdListener {
    /**
     * Kept so the static loadInterstitialAd can be called for this activity.
     */
    public final InsertBackgroundActivity activity;

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdLoaded() {
    }

    public InsertAdCallback(InsertBackgroundActivity insertBackgroundActivity) {
        this.activity = insertBackgroundActivity;
    }

    /**
     * Every onAdClosed() reloads the interstitial. onAdFailedToLoad and onAdLoaded do nothing here.
     */
    @Override
    public void onAdClosed() {
        InsertBackgroundActivity.loadInterstitialAd(this.activity);
    }
}
