/* Stand-in for the photo-filter library's thumbnail lists (ThumbnailsManager): a holds the
 * items to make, b the finished thumbnails; a() empties both. */
package com.zomato.photofilters.utils;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailsManager {
    public static List<ThumbnailItem> a = new ArrayList<>();
    public static List<ThumbnailItem> b = new ArrayList<>();

    public static void a() {
        a.clear();
        b.clear();
    }
}
