/*
 * Dialog click handler with no state: the button index is ignored and the only effect is closing
 * the dialog it belongs to.
 */
package app.ui.listener;

import android.content.DialogInterface;

import black.orange.background.changer.corner.ui.activity.BackgroundSelectActivity;

public class WatchVideoCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * The activity argument is accepted but not stored. A click only dismisses.
     */
    public WatchVideoCancelListener(BackgroundSelectActivity backgroundSelectActivity) {
    }
}
