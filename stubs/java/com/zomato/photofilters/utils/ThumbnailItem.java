/* Stand-in for the photo-filter library's thumbnail item (ThumbnailItem): name filterName, bitmap
 * image, filter filter. A new item holds an empty filter, so the "Normal" item leaves pictures
 * unchanged. */
package com.zomato.photofilters.utils;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class ThumbnailItem {
    public String filterName;
    public Bitmap image;
    public Filter filter = new Filter();
}
