/*
 * Marks the gravity icon as pressed and resets the shadow and colour icons. It then shows a
 * three-button dialog. Each of its RIGHT, CENTER and LEFT listeners sets the preview's gravity and
 * resets the icon.
 */
package app.ui.listener;

import androidx.appcompat.app.AlertDialog;
import android.view.View;

import black.orange.background.changer.corner.R;
import black.orange.background.changer.corner.ui.activity.EditText_Activity;

public class GravityDialogClickListener implements View.OnClickListener {

    public final EditText_Activity activity;

    public GravityDialogClickListener(EditText_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shadowColorButton.setBackground(activity.getDrawable(R.drawable.ic_shadow));
        activity.textColorButton.setBackground(activity.getDrawable(R.drawable.ic_color));
        // Only one toolbar icon shows its pressed drawable at a time; the two lines above reset
        // the others.
        activity.gravityButton.setBackground(activity.getDrawable(R.drawable.ic_gravity_press));

        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setTitle("Text gravity");
        // AlertDialog has just positive, negative and neutral slots, which map here to RIGHT,
        // CENTER and LEFT; the label carries the meaning, not the slot.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "RIGHT", new GravityRightListener(this));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "CENTER", new GravityCenterListener(this));
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "LEFT", new GravityLeftListener(this));
        dialog.show();
    }
}
