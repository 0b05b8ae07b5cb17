/*
 * Handles the LEFT button of the gravity dialog: it left-aligns the preview text and resets the
 * gravity icon.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.view.Gravity;

import black.orange.background.changer.corner.R;

public class GravityLeftListener implements DialogInterface.OnClickListener {

    public final GravityDialogClickListener owner;

    public GravityLeftListener(GravityDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        owner.activity.previewText.setGravity(Gravity.LEFT);
        // Restores the unpressed icon that GravityDialogClickListener swapped for the pressed one.
        owner.activity.gravityButton.setBackground(owner.activity.getDrawable(R.drawable.ic_gravity));
    }
}
