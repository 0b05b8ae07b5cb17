/*
 * Dismisses the clicked dialog and does nothing else; the owner passed to the constructor is not
 * kept.
 */
package app.ui.listener;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(DeleteVideoClickListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
