/* Stand-in for the photo-filter library's sub-filter type (SubFilter; the app's code does not name
 * it): one pixel step of a filter. a(bitmap) changes the mutable bitmap in place
 * and returns it. */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public interface SubFilter {
    Bitmap a(Bitmap bitmap);
}
