/*
 * Click handler for the general share button. It keeps the activity it was built with and passes
 * that activity to the static startShare on every click.
 */
package app.ui.listener;

import android.view.View;

import black.orange.background.changer.corner.ui.activity.Black_Share_Activity;

public class ShareMoreClickListener implements View.OnClickListener
{
    public final Black_Share_Activity activity;

    public ShareMoreClickListener(Black_Share_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Delegates to the activity's general share, with no target package.
        Black_Share_Activity.startShare(activity);
    }
}
