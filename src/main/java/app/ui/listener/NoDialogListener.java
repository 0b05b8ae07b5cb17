/*
 * No button for the home screen store dialog; it only dismisses the dialog.
 */
package app.ui.listener;

import android.content.DialogInterface;

public class NoDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * The argument is accepted but not stored.
     */
    public NoDialogListener(HomeItemClickListener homeItemClickListener) {
    }
}
