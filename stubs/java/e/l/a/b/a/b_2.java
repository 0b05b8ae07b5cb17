/* Stand-in for the photo-filter library's contrast sub-filter (obfuscated e.l.a.b.a.b_2): each of
 * r, g, b becomes (c - 128) * contrast + 128, clamped; 1.0 leaves the image unchanged. Alpha is
 * kept. */
package e.l.a.b.a;

import android.graphics.Bitmap;

public class b_2 implements e.l.a.b.c_2 {
    public float a;

    public b_2(float contrast) {
        this.a = contrast;
    }

    @Override
    public Bitmap a(Bitmap bitmap) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = e.l.a.b.a_2.a((i - 128) * a + 128);
        }
        return e.l.a.b.a_2.a(bitmap, table, table, table);
    }
}
