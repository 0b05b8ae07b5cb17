/*
 * Share-screen button handler that calls shareToApp with one fixed package name, so the share goes
 * to that one app.
 */
package app.ui.listener;

import android.view.View;

import black.orange.background.changer.corner.ui.activity.Black_Share_Activity;

public class InstagramShareClickListener implements View.OnClickListener
{
    public final Black_Share_Activity activity;

    public InstagramShareClickListener(Black_Share_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Targets the app with this package name through shareToApp.
        Black_Share_Activity.shareToApp(activity, "com.instagram.android");
    }
}
