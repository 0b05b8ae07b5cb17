/*
 * Moves from the splash screen to the home screen once the activity's adFinished flag is set, and
 * finishes the splash activity.
 */
package app.ui.listener;

import android.content.Intent;

import black.orange.background.changer.corner.ui.activity.HomeActivity;

public class SplashRunnable implements Runnable {

    public final SplashAdCallback owner;

    public SplashRunnable(SplashAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.adFinished) {
            Intent mainscreenIntent = new Intent(owner.activity, HomeActivity.class);
            // Clearing the flag before starting means a later run of this runnable does nothing,
            // so home opens just once.
            owner.activity.adFinished = false;
            owner.activity.startActivity(mainscreenIntent);
            owner.activity.finish();
        }
    }
}
