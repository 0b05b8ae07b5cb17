/* Stand-in for the photo-filter library's tone-curve sub-filter (ToneCurveSubFilter):
 * curves for all channels (master), then red, green and blue; a null curve is the identity.
 * Each curve becomes a 256-entry table by piecewise-linear interpolation between its points
 * (before the first point its y, after the last point its y). The master table is applied
 * first, then the channel's own. Alpha is kept. */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class ToneCurveSubFilter implements SubFilter {
    public int[] a;
    public int[] b;
    public int[] c;

    public ToneCurveSubFilter(Point[] master, Point[] red, Point[] green, Point[] blue) {
        int[] all = a(master);
        int[] r = a(red);
        int[] g = a(green);
        int[] bl = a(blue);
        a = new int[256];
        b = new int[256];
        c = new int[256];
        for (int i = 0; i < 256; i++) {
            a[i] = r[all[i]];
            b[i] = g[all[i]];
            c[i] = bl[all[i]];
        }
    }

    public static int[] a(Point[] points) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = i;
        }
        if (points == null || points.length == 0) {
            return table;
        }
        for (int i = 0; i < 256; i++) {
            Point first = points[0];
            Point last = points[points.length - 1];
            float y;
            if (i <= first.a) {
                y = first.b;
            } else if (i >= last.a) {
                y = last.b;
            } else {
                int k = 1;
                while (points[k].a < i) {
                    k++;
                }
                Point p0 = points[k - 1];
                Point p1 = points[k];
                y = p1.a == p0.a ? p1.b : p0.b + (p1.b - p0.b) * (i - p0.a) / (p1.a - p0.a);
            }
            table[i] = Filter.a(y);
        }
        return table;
    }

    @Override
    public Bitmap a(Bitmap bitmap) {
        return Filter.a(bitmap, a, b, c);
    }
}
