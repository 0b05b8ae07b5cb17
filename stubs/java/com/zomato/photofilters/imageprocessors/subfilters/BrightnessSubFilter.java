/* Stand-in for the photo-filter library's brightness sub-filter (BrightnessSubFilter): adds
 * the offset to r, g and b, clamped to 0..255; alpha is kept. */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class BrightnessSubFilter implements SubFilter {
    public int a;

    public BrightnessSubFilter(int offset) {
        this.a = offset;
    }

    @Override
    public Bitmap a(Bitmap bitmap) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = Filter.a(i + a);
        }
        return Filter.a(bitmap, table, table, table);
    }
}
