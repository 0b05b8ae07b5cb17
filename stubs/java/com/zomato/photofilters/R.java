/* Stand-in for the photo-filter library's resource class (R): its thumbnail size is the app's
 * dimen thumbnail_size. */
package com.zomato.photofilters;

public final class R {
    public static final class dimen {
        public static final int thumbnail_size = black.orange.background.changer.corner.R.dimen.thumbnail_size;
    }
}
