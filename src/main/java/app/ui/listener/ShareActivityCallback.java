package app.ui.listener;

import black.orange.background.changer.corner.ui.activity.Black_Share_Activity;

import com.google.android.gms.ads.AdListener;

/**
 * Closes the share screen when the ad is closed; the other callbacks do nothing.
 */
public class ShareActivityCallback extends AdListener {

    public final Black_Share_Activity activity;

    public ShareActivityCallback(Black_Share_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }

    @Override
    public void onAdLoaded() { }

    @Override
    public void onAdFailedToLoad(int i) { }

}
