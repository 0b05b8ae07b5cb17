/*
 * Stateless dialog click handler. The button index i plays no part, so the same object can serve
 * any button of any dialog.
 */
package app.ui.listener;

import android.content.DialogInterface;

import black.orange.background.changer.corner.ui.activity.BackgroundSelectActivity;

/**
 * Closes the dialog for any button. The activity argument is neither stored nor used.
 */
public class DownloadCancelListener implements DialogInterface.OnClickListener
{
    public DownloadCancelListener(BackgroundSelectActivity activity)
    {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }
}
