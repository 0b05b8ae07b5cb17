/* Stand-in for the photo-filter library's thumbnail lists (obfuscated e.l.a.c.b_2): a holds the
 * items to make, b the finished thumbnails; a() empties both. */
package e.l.a.c;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public static List<a_2> a = new ArrayList<>();
    public static List<a_2> b = new ArrayList<>();

    public static void a() {
        a.clear();
        b.clear();
    }
}
