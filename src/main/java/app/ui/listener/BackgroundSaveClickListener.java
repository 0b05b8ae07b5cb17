/*
 * Dialog button handler that starts a download of the stored link into the activity's current
 * category, once two connectivity checks pass.
 */
package app.ui.listener;

import android.content.DialogInterface;

import black.orange.background.changer.corner.ui.activity.BackgroundSelectActivity;

public class BackgroundSaveClickListener implements DialogInterface.OnClickListener
{
    public final String link;
    public final BackgroundSelectActivity activity;

    public BackgroundSaveClickListener(BackgroundSelectActivity activity, String link)
    {
        this.activity = activity;
        this.link = link;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {

        // The first check reports that no network is connected, and the second reports a
        // connection without internet. The download starts and the dialog closes only when both
        // pass, so on either failure the dialog stays open.
        if (activity.isNetworkConnected(activity)) {
            if (BackgroundSelectActivity.isInternetCapable(activity)) {
                BackgroundSelectActivity.startVideoDownload(activity, link, BackgroundSelectActivity.getCategory(activity));
                dialogInterface.dismiss();
            } else
                activity.showMessage(activity, "No Internet Available.");
        } else
            activity.showMessage(activity, "Please connect to wifi or mobile data and try again.");

    }
}
