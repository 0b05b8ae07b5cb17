/*
 * Handler for the home screen that refreshes the grid with randomApps when it receives message
 * code 0.
 */
package app.ui.listener;

import android.os.Handler;
import android.os.Message;

import black.orange.background.changer.corner.ui.activity.HomeActivity;

public class HomeMessageHandler extends Handler {
    public final HomeActivity activity;

    /**
     * The implicit Handler() super constructor binds to the creating thread's Looper, so this must
     * be built on a thread that has one.
     */
    public HomeMessageHandler(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void handleMessage(Message message) {
        // An empty randomApps leaves the grid unchanged rather than clearing it.
        if (message.what == 0 && this.activity.randomApps.size() > 0) {
            HomeActivity.refreshGrid(this.activity, this.activity.randomApps);
        }
    }
}
