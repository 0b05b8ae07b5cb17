/* Stand-in for the photo-filter library's saturation sub-filter (SaturationSubfilter).
 * The level is a saturation factor: each of r, g, b becomes grey + (c - grey) * level, with
 * grey = 0.299 r + 0.587 g + 0.114 b. 1 leaves the image unchanged, above 1 is more colourful,
 * 0 or any negative level (the app's -1 and -100) gives grey. Alpha is kept. */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class SaturationSubfilter implements SubFilter {
    public float level;

    public SaturationSubfilter(float level) {
        this.level = level;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        float factor = Math.max(0f, level);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff;
            int g = (p >> 8) & 0xff;
            int b = p & 0xff;
            float grey = 0.299f * r + 0.587f * g + 0.114f * b;
            pixels[i] = (p & 0xff000000) | (Filter.clamp(grey + (r - grey) * factor) << 16)
                    | (Filter.clamp(grey + (g - grey) * factor) << 8)
                    | Filter.clamp(grey + (b - grey) * factor);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
