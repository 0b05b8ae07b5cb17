/* Stand-in for the photo-filter library's thumbnail lists (ThumbnailsManager): filterThumbs holds
 * the items to make (addThumb adds one), processedThumbs the finished thumbnails; clearThumbs()
 * empties both. */
package com.zomato.photofilters.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing here fills processedThumbs; in the library, processThumbs(context) builds each thumbnail
 * there and runs its filter.
 */
public class ThumbnailsManager {
    public static List<ThumbnailItem> filterThumbs = new ArrayList<>();
    public static List<ThumbnailItem> processedThumbs = new ArrayList<>();

    public static void addThumb(ThumbnailItem thumbnailItem) {
        filterThumbs.add(thumbnailItem);
    }

    public static void clearThumbs() {
        filterThumbs.clear();
        processedThumbs.clear();
    }
}
