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
        // -2 is DialogInterface.BUTTON_NEGATIVE (exit) and -1 is BUTTON_POSITIVE (retry). Any
        // other button does nothing.
        if (i == -2) {
            System.gc();
            this.activity.finish();
        } else if (i == -1) {
            this.activity.retryLoad();
        }
    }
}
