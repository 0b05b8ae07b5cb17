/*
 * Holds the icon URL, display name and package name of one listed app; the home screen dialogs
 * read name for their text and packageName to build store links.
 */
package app.ui.listener;

import java.util.ArrayList;

/**
 * Plain holder for one listed app. All fields start non-null.
 */
public class AppItem {
    public String iconUrl = "";
    public String name = "";
    public String packageName = "";

    static {
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Each setter stores its argument as given, so passing null replaces the empty-string default.
     */
    public void setIconUrl(String str) {
        this.iconUrl = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setPackageName(String str) {
        this.packageName = str;
    }

    public static void clearItems(ArrayList<AppItem> arrayList) {
    }

    public static void loadItems(ArrayList<AppItem> arrayList) {
    }
}
