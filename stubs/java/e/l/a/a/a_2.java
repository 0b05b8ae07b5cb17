/* Stand-in for the photo-filter library's curve point (obfuscated e.l.a.a.a_2): x = a, y = b,
 * both 0..255. */
package e.l.a.a;

public class a_2 {
    public float a;
    public float b;

    public a_2(float x, float y) {
        this.a = x;
        this.b = y;
    }
}
