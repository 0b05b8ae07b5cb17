package app.ui.listener;

import black.orange.background.changer.corner.ui.activity.My_Video_Changer_Creation;

import com.google.android.gms.ads.AdListener;

/**
 * Shows an interstitial when the ad is closed; the other callbacks do nothing.
 */
public class CreationAdListener extends AdListener {

    public final My_Video_Changer_Creation activity;

    public CreationAdListener(My_Video_Changer_Creation activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {}

    @Override
    public void onAdClosed() {
        My_Video_Changer_Creation.showInterstitial(activity);
    }

    @Override
    public void onAdLoaded() {}

}
