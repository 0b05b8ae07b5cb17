package app.ui.listener;

import android.view.View;

import black.orange.background.changer.corner.R;
import black.orange.background.changer.corner.ui.activity.EditText_Activity;

public class EditTextShadowClickListener implements View.OnClickListener {

    public final EditText_Activity activity;

    public EditTextShadowClickListener(EditText_Activity activity) {
        this.activity = activity;
    }

    /**
     * The three toolbar icons are set before the shadow colour dialog opens, with true passed to it.
     */
    @Override
    public void onClick(View arg0) {
        activity.shadowColorButton.setBackground(activity.getDrawable(R.drawable.ic_shadow_press));
        activity.textColorButton.setBackground(activity.getDrawable(R.drawable.ic_color));
        activity.gravityButton.setBackground(activity.getDrawable(R.drawable.ic_gravity));
        activity.showShadowColorDialog(true);
    }
}
