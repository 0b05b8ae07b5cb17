/* Stand-in for the photo-filter library's sub-filter type (SubFilter): one pixel step of a filter.
 * process(bitmap) changes the mutable bitmap in place and returns it. */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/**
 * The library's interface also has getTag and setTag.
 */
public interface SubFilter {
    Bitmap process(Bitmap inputImage);
}
