/*
 * Refreshes the exit screen's app list when it receives message code 0.
 */
package app.ui.listener;

import android.os.Handler;
import android.os.Message;

import black.orange.background.changer.corner.ui.activity.ExitActivity;

public class ExitHandler extends Handler {

    public final ExitActivity activity;

    public ExitHandler(ExitActivity activity) {
        this.activity = activity;

    }

    @Override
    public void handleMessage(Message message) {

        // Only code 0 with a non-empty randomApps list calls refreshList; other messages and an
        // empty list are ignored.
        if (message.what == 0 && activity.randomApps.size() > 0)
            ExitActivity.refreshList(activity, activity.randomApps);
    }
}
