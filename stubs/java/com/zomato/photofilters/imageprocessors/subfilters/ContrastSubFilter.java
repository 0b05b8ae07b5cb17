/* Stand-in for the photo-filter library's contrast sub-filter (ContrastSubFilter): each of
 * r, g, b becomes (c - 128) * contrast + 128, clamped; 1.0 leaves the image unchanged. Alpha is
 * kept. */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class ContrastSubFilter implements SubFilter {
    public float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = Filter.clamp((i - 128) * contrast + 128);
        }
        return Filter.applyTables(bitmap, table, table, table);
    }
}
