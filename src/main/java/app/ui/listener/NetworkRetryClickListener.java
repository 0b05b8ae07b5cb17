package app.ui.listener;

import android.content.DialogInterface;

import black.orange.background.changer.corner.ui.activity.BackgroundSelectActivity;

/**
 * Retry handler. It checks the connection first and internet capability second, and touches the
 * rewarded ad only when both pass. Each failed check shows its own message.
 */
public class NetworkRetryClickListener implements DialogInterface.OnClickListener {
    public final BackgroundSelectActivity activity;

    public NetworkRetryClickListener(BackgroundSelectActivity backgroundSelectActivity) {
        this.activity = backgroundSelectActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        BackgroundSelectActivity backgroundSelectActivity = this.activity;
        if (backgroundSelectActivity.isNetworkConnected(backgroundSelectActivity)) {
            if (BackgroundSelectActivity.isInternetCapable(this.activity)) {
                if (BackgroundSelectActivity.getRewardedAd(this.activity).isLoaded()) {
                    BackgroundSelectActivity.getRewardedAd(this.activity).show();
                }
            } else {
                BackgroundSelectActivity backgroundSelectActivity2 = this.activity;
                backgroundSelectActivity2.showMessage(backgroundSelectActivity2, "No Internet Available.");
            }
        } else {
            BackgroundSelectActivity backgroundSelectActivity3 = this.activity;
            backgroundSelectActivity3.showMessage(backgroundSelectActivity3, "Please connect to wifi or mobile data and try again.");
        }
        // The dialog is dismissed on every path, including both failure messages.
        dialogInterface.dismiss();
    }
}
