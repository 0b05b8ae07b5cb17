/* Stand-in for the photo-filter library's tone-curve sub-filter (ToneCurveSubFilter):
 * curves for all channels (rgb), then red, green and blue; a null curve is the identity.
 * Each curve becomes a 256-entry table by piecewise-linear interpolation between its points
 * (before the first point its y, after the last point its y). The rgb table is applied
 * first, then the channel's own. Alpha is kept. */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class ToneCurveSubFilter implements SubFilter {
    public int[] redTable;
    public int[] greenTable;
    public int[] blueTable;

    public ToneCurveSubFilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots, Point[] blueKnots) {
        int[] all = curveTable(rgbKnots);
        int[] r = curveTable(redKnots);
        int[] g = curveTable(greenKnots);
        int[] b = curveTable(blueKnots);
        redTable = new int[256];
        greenTable = new int[256];
        blueTable = new int[256];
        for (int i = 0; i < 256; i++) {
            redTable[i] = r[all[i]];
            greenTable[i] = g[all[i]];
            blueTable[i] = b[all[i]];
        }
    }

    /**
     * Draws straight lines between the points, where the library fits a Bézier spline through
     * them, so curves come out less smooth here.
     */
    public static int[] curveTable(Point[] points) {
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
            if (i <= first.x) {
                y = first.y;
            } else if (i >= last.x) {
                y = last.y;
            } else {
                int k = 1;
                while (points[k].x < i) {
                    k++;
                }
                Point p0 = points[k - 1];
                Point p1 = points[k];
                y = p1.x == p0.x ? p1.y : p0.y + (p1.y - p0.y) * (i - p0.x) / (p1.x - p0.x);
            }
            table[i] = Filter.clamp(y);
        }
        return table;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        return Filter.applyTables(bitmap, redTable, greenTable, blueTable);
    }
}
