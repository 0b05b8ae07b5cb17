/*
 * Done-button handler for the text editor. It puts the three option buttons back to their default
 * icons and captures the text layout as an image, which the activity's SaveImageTask then saves.
 * It then raises a static flag on InsertBackgroundActivity and stores the "edit_text" preference,
 * so other screens can see that edited text is waiting. Nothing in this handler clears either
 * signal.
 */
package app.ui.listener;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import black.orange.background.changer.corner.R;
import black.orange.background.changer.corner.ui.activity.EditText_Activity;
import black.orange.background.changer.corner.ui.activity.InsertBackgroundActivity;

/**
 * Saves the edited text and flags it for the background screen to pick up.
 */
public class EditTextDoneClickListener implements View.OnClickListener {

    public final EditText_Activity activity;

    public EditTextDoneClickListener(EditText_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Restores the default icons on all three option buttons.
        activity.shadowColorButton.setBackground(activity.getDrawable(R.drawable.ic_shadow));
        // The icons are reset before the capture, so they are already changed when textLayout is
        // captured.
        activity.textColorButton.setBackground(activity.getDrawable(R.drawable.ic_color));
        activity.gravityButton.setBackground(activity.getDrawable(R.drawable.ic_gravity));

        //Capture the text layout and save it
        activity.new SaveImageTask(EditText_Activity.captureView(activity.textLayout), false).execute();
        // Static flag; it stays set until other code clears it.
        InsertBackgroundActivity.textEditPending = true;

        //Update Shared Prefs

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The editor works on the app's default SharedPreferences, the same store
        // PreferenceManager returns to any other screen in this app.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // apply() writes asynchronously; a read right after still sees the in-memory value.
        editor.putBoolean("edit_text", true);
        editor.apply();

    }

}
