/*
 * Button handler for a splash screen dialog that either closes the splash activity or calls its
 * retryLoad.
 */
package app.ui.listener;

import android.content.DialogInterface;

import black.orange.background.changer.corner.ui.activity.SplashActivity;

public class SplashExitDialogListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public SplashExitDialogListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Negative exits and positive retries. Any other button does nothing.
        if (i == DialogInterface.BUTTON_NEGATIVE) {
            // System.gc() only requests a collection before the activity finishes.
            System.gc();
            this.activity.finish();
        } else if (i == DialogInterface.BUTTON_POSITIVE) {
            this.activity.retryLoad();
        }
    }
}
