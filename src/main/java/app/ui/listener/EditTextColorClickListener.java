package app.ui.listener;

import android.view.View;

import black.orange.background.changer.corner.R;
import black.orange.background.changer.corner.ui.activity.EditText_Activity;

public class EditTextColorClickListener implements View.OnClickListener {
    public final EditText_Activity activity;

    public EditTextColorClickListener(EditText_Activity activity) {
        this.activity = activity;
    }

    /**
     * The three toolbar icons are set before the text colour dialog opens, with false passed to
     * it.
     */
    @Override
    public void onClick(View v) {

        activity.shadowColorButton.setBackground(activity.getDrawable(R.drawable.ic_shadow));
        activity.textColorButton.setBackground(activity.getDrawable(R.drawable.ic_color_press));
        activity.gravityButton.setBackground(activity.getDrawable(R.drawable.ic_gravity));
        activity.showTextColorDialog(false);
    }
}
