/* Stand-in for the photo-filter library's thumbnail item (obfuscated e.l.a.c.a_2): name a,
 * bitmap b, filter c. A new item holds an empty filter, so the "Normal" item leaves pictures
 * unchanged. */
package e.l.a.c;

import android.graphics.Bitmap;

public class a_2 {
    public String a;
    public Bitmap b;
    public e.l.a.b.a_2 c = new e.l.a.b.a_2();
}
