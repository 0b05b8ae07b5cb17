/*
 * Orders File objects by last-modified time, oldest first, so a list sorted with it has the newest
 * files last.
 */
package app.ui.listener;

import black.orange.background.changer.corner.ui.activity.My_Video_Changer_Creation;

import java.io.File;
import java.util.Comparator;

public class FileModifiedComparator implements Comparator {

    public FileModifiedComparator(My_Video_Changer_Creation activity) {
    }

    @Override
    public int compare(Object first, Object second) {

        File firstFile = (File) first;
        File secondFile = (File) second;
        long firstModified = ((File) firstFile).lastModified();
        long secondModified = ((File) secondFile).lastModified();
        // Explicit comparisons avoid the overflow that a long subtraction cast to int could cause;
        // equal times give 0.
        return firstModified < secondModified ? -1 : (firstModified == secondModified ? 0 : 1);

    }

}
