/*
 * Dismisses the AlertDialog given to the constructor rather than the DialogInterface passed to
 * onClick; the ExitActivity argument is not stored.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.content.DialogInterface;

import black.orange.background.changer.corner.ui.activity.ExitActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public final AlertDialog dialog;

    public DismissDialogListener(ExitActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }
}
