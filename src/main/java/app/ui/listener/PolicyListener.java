package app.ui.listener;

import black.orange.background.changer.corner.ui.activity.Activity_Policy;

import com.google.android.gms.ads.AdListener;

public class PolicyListener extends AdListener {
    public final Activity_Policy activity;

    public PolicyListener(Activity_Policy policy) {
        this.activity = policy;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    /**
     * Closes the policy screen when the ad is closed; a failed load does nothing.
     */
    @Override
    public void onAdClosed() {
        activity.finish();
    }
}
