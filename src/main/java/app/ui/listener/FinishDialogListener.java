/*
 * Dialog button handler for the insert screen that dismisses the dialog and then finishes the
 * activity, so pressing the button leaves that screen.
 */
package app.ui.listener;

import android.content.DialogInterface;

import black.orange.background.changer.corner.ui.activity.InsertBackgroundActivity;

public class FinishDialogListener implements DialogInterface.OnClickListener {
    public final InsertBackgroundActivity activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is dismissed before finish so that it is not still showing while its activity
        // finishes.
        dialogInterface.dismiss();
        this.activity.finish();
    }

    public FinishDialogListener(InsertBackgroundActivity insertBackgroundActivity) {
        this.activity = insertBackgroundActivity;
    }
}
