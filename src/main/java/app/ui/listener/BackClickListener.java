/*
 * Forwards a click on the view it is attached to into the share activity's onBackPressed, so the
 * button acts like the system back key.
 */
package app.ui.listener;

import android.view.View;

import black.orange.background.changer.corner.ui.activity.Black_Share_Activity;

public class BackClickListener implements View.OnClickListener
{
    public final Black_Share_Activity activity;

    public BackClickListener(Black_Share_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {

        activity.onBackPressed();
    }
}
