/*
 * Mirrors the edit field into the preview text on each change; the before and after callbacks do
 * nothing.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import black.orange.background.changer.corner.ui.activity.EditText_Activity;

public class EditTextWatcher implements TextWatcher {

    public final EditText_Activity activity;

    public EditTextWatcher(EditText_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the activity's editText rather than s, so the preview gets the field's whole
        // content, not just the changed span.
        activity.previewText.setText(activity.editText.getText());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
