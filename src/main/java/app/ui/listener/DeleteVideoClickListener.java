/*
 * Shows a YES/NO confirmation dialog over the share activity on click; YES hands off to
 * DeleteVideoConfirmListener, which reaches the activity through this object, and NO only
 * dismisses.
 */
package app.ui.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import black.orange.background.changer.corner.ui.activity.Share_Activity;

public class DeleteVideoClickListener implements View.OnClickListener {

    public final Share_Activity activity;

    public DeleteVideoClickListener(Share_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Are you sure to delete this video?");
        // Passing this lets the confirm listener read the activity's videoPath and progress dialog
        // through the public activity field.
        DeleteVideoConfirmListener listener = new DeleteVideoConfirmListener(this);
        builder.setPositiveButton("YES", listener);
        CancelDialogListener listener2 = new CancelDialogListener(this);
        builder.setNegativeButton("NO", listener2);
        builder.create().show();
    }
}
