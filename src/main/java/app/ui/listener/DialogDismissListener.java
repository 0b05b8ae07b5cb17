/*
 * Dismisses the clicked dialog and does nothing else; the owner passed to the constructor is not
 * kept.
 */
package app.ui.listener;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnClickListener {

    public DialogDismissListener(MarketDialogClickListener owner) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
