/* Stand-in for the circular floating action menu library's default animation (obfuscated
 * e.i.a.a.a.a_2): no motion, each sub button goes straight to its place on open and straight off
 * the screen on close. */
package e.i.a.a.a;

import android.graphics.Point;

import e.i.a.a.c_2;

public class a_2 extends c_2 {
    @Override
    public void a(Point center) {
        for (e.i.a.a.a_2.b_2 item : a.e) {
            a(item, true);
        }
    }

    @Override
    public void b(Point center) {
        for (e.i.a.a.a_2.b_2 item : a.e) {
            a(item, false);
        }
    }
}
