/*
 * Dialog button handler that tries to play the activity's rewarded video ad. All checks go through
 * BackgroundSelectActivity: isNetworkConnected is called on the instance, while isInternetCapable
 * and getRewardedAd are static and take the activity.
 */
package app.ui.listener;

import android.content.DialogInterface;

import black.orange.background.changer.corner.ui.activity.BackgroundSelectActivity;

/**
 * Watch Video button. It checks the connection first and internet capability second, and touches
 * the rewarded ad only when both pass. Each failed check shows its own message.
 */
public class WatchVideoClickListener implements DialogInterface.OnClickListener {
    public final BackgroundSelectActivity activity;

    public WatchVideoClickListener(BackgroundSelectActivity backgroundSelectActivity) {
        this.activity = backgroundSelectActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.activity.isNetworkConnected(this.activity)) {
            if (BackgroundSelectActivity.isInternetCapable(this.activity)) {
                // When the ad has not finished loading, nothing is shown and no message appears,
                // but the dialog still closes.
                if (BackgroundSelectActivity.getRewardedAd(this.activity).isLoaded()) {
                    // getRewardedAd is called a second time instead of being kept in a local; both
                    // calls pass the same activity.
                    BackgroundSelectActivity.getRewardedAd(this.activity).show();
                }
            } else {
                this.activity.showMessage(this.activity, "No Internet Available.");
            }
        } else {
            this.activity.showMessage(this.activity, "Please connect to wifi or mobile data and try again.");
        }
        // The dialog is dismissed on every path, including both failure messages.
        dialogInterface.dismiss();
    }
}
