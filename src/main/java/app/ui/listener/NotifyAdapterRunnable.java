/*
 * Tells the effect adapter that its data changed so the list redraws. As a Runnable, it can be
 * posted to the UI thread after the list is updated.
 */
package app.ui.listener;

import black.orange.background.changer.corner.ui.activity.InsertBackgroundActivity;

public class NotifyAdapterRunnable implements Runnable
{
    public final InsertBackgroundActivity activity;

    public NotifyAdapterRunnable(InsertBackgroundActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        activity.effectAdapter.notifyDataSetChanged();
    }
}
