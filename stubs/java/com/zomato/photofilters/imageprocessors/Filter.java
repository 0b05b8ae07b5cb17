/* Stand-in for the photo-filter library's filter (Filter): a name and a list of sub-filters, the
 * sub-filters applied in list order. processFilter(bitmap)
 * works on the bitmap's own pixels and returns it; an immutable bitmap is first copied to a
 * mutable ARGB_8888 one, which is returned instead. With no sub-filters (the "Normal" item) the
 * bitmap comes back unchanged. */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Filter {
    private List<SubFilter> subFilters = new ArrayList<>();
    private String name;

    public Filter() {
    }

    public Filter(String name) {
        this.name = name;
    }

    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The library does its pixel work in native code; here every sub-filter runs in plain Java
     * over getPixels and setPixels.
     */
    public Bitmap processFilter(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        if (!bitmap.isMutable()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        for (SubFilter subFilter : subFilters) {
            bitmap = subFilter.process(bitmap);
        }
        return bitmap;
    }

    /** Shared by the sub-filters: maps r, g and b of every pixel through the three 256-entry
     * tables; alpha is kept (pixels are read unpremultiplied by getPixels). */
    public static Bitmap applyTables(Bitmap bitmap, int[] red, int[] green, int[] blue) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xff000000) | (red[(p >> 16) & 0xff] << 16)
                    | (green[(p >> 8) & 0xff] << 8) | blue[p & 0xff];
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static int clamp(float value) {
        return value < 0 ? 0 : value > 255 ? 255 : Math.round(value);
    }
}
