/* Stand-in for the photo-filter library's brightness sub-filter (obfuscated e.l.a.b.a.a_2): adds
 * the offset to r, g and b, clamped to 0..255; alpha is kept. */
package e.l.a.b.a;

import android.graphics.Bitmap;

public class a_2 implements e.l.a.b.c_2 {
    public int a;

    public a_2(int offset) {
        this.a = offset;
    }

    @Override
    public Bitmap a(Bitmap bitmap) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = e.l.a.b.a_2.a(i + a);
        }
        return e.l.a.b.a_2.a(bitmap, table, table, table);
    }
}
