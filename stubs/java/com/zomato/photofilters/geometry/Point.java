/* Stand-in for the photo-filter library's curve point (Point): x = a, y = b, both 0..255. */
package com.zomato.photofilters.geometry;

public class Point {
    public float a;
    public float b;

    public Point(float x, float y) {
        this.a = x;
        this.b = y;
    }
}
