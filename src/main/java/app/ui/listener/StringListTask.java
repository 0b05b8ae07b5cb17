/*
 * Gson TypeToken subclass that captures the generic type List<String>, so a JSON array can be read
 * back as a list of strings.
 */
package app.ui.listener;

import black.orange.background.changer.corner.ui.activity.BackgroundSelectActivity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StringListTask extends TypeToken<List<String>> {
    /**
     * The activity argument is ignored.
     */
    public StringListTask(BackgroundSelectActivity backgroundSelectActivity) {
    }
}
