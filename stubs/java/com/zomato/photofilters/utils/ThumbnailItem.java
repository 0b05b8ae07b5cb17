/* Stand-in for the photo-filter library's thumbnail item (ThumbnailItem): name a,
 * bitmap b, filter c. A new item holds an empty filter, so the "Normal" item leaves pictures
 * unchanged. */
package com.zomato.photofilters.utils;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class ThumbnailItem {
    public String a;
    public Bitmap b;
    public Filter c = new Filter();
}
