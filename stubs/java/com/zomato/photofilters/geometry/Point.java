/* Stand-in for the photo-filter library's curve point (Point): x and y, both 0..255. */
package com.zomato.photofilters.geometry;

public class Point {
    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
