package app.ui.listener;

import android.view.View;

import black.orange.background.changer.corner.ui.activity.Black_Share_Activity;

public class ShareClickListener2 implements View.OnClickListener
{
    public final Black_Share_Activity activity;

    public ShareClickListener2(Black_Share_Activity activity)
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
