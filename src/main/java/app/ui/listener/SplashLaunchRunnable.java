/*
 * Task that opens HomeActivity from the splash screen at most once, guarded by the activity's
 * canOpen flag. It finishes the splash afterwards, so Back does not return to it.
 */
package app.ui.listener;

import android.content.Intent;

import black.orange.background.changer.corner.ui.activity.HomeActivity;
import black.orange.background.changer.corner.ui.activity.SplashActivity;

public class SplashLaunchRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashLaunchRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        if (this.activity.canOpen) {
            Intent intent = new Intent(this.activity, HomeActivity.class);
            // Clearing canOpen first turns a second run, or SplashAdCallback.onAdClosed, into a
            // no-op.
            this.activity.canOpen = false;
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}
