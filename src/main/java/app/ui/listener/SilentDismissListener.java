/*
 * Dialog button handler for the insert screen that only dismisses the dialog, leaving the activity
 * open.
 */
package app.ui.listener;

import android.content.DialogInterface;

import black.orange.background.changer.corner.ui.activity.InsertBackgroundActivity;

public class SilentDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * The activity argument is accepted but not kept.
     */
    public SilentDismissListener(InsertBackgroundActivity insertBackgroundActivity) {
    }
}
