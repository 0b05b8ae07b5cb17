/* Stand-in for the photo-filter library's sub-filter type (obfuscated e.l.a.b.c_2; the app's code
 * does not name it): one pixel step of a filter. a(bitmap) changes the mutable bitmap in place
 * and returns it. */
package e.l.a.b;

import android.graphics.Bitmap;

public interface c_2 {
    Bitmap a(Bitmap bitmap);
}
