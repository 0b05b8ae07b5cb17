/*
 * Comparator for File objects that orders them by their last-modified time. It uses raw Object
 * parameters and casts each one, so any argument that is not a File throws ClassCastException.
 */
package app.ui.listener;

import black.orange.background.changer.corner.ui.activity.BackgroundSelectActivity;

import java.io.File;
import java.util.Comparator;

public class BackgroundFileModifiedComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        long lastModified = ((File) obj).lastModified();
        long lastModified2 = ((File) obj2).lastModified();
        // Sorts ascending by lastModified, so the oldest file comes first and ties compare equal.
        // Explicit comparisons avoid overflow when casting a long difference to int.
        if (lastModified < lastModified2) {
            return -1;
        }
        return lastModified == lastModified2 ? 0 : 1;
    }

    /**
     * The activity argument is not kept, because comparing needs no state.
     */
    public BackgroundFileModifiedComparator(BackgroundSelectActivity backgroundSelectActivity) {
    }
}
