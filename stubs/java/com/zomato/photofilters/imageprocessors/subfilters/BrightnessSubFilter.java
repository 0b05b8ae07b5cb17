/* Stand-in for the photo-filter library's brightness sub-filter (BrightnessSubFilter): adds
 * the offset to r, g and b, clamped to 0..255; alpha is kept. */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class BrightnessSubFilter implements SubFilter {
    public int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = Filter.clamp(i + brightness);
        }
        return Filter.applyTables(bitmap, table, table, table);
    }
}
