package app.ui.listener;

import java.util.ArrayList;

/**
 * Plain holder for one listed app. All fields start non-null.
 */
public class AppItem {
    public String category = "";
    public String title = "";
    public String packageName = "";
    public String name = "";
    public String iconUrl = "";

    static {
        new ArrayList<>();
        new ArrayList<>();
    }

    public void setCategory(String str) {
        this.category = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setPackageName(String str) {
        this.packageName = str;
    }

    public static void clearItems(ArrayList<AppItem> arrayList) {
    }

    public static void loadItems(ArrayList<AppItem> arrayList) {
    }
}
