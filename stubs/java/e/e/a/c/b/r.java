/* Stand-in for Glide's DiskCacheStrategy (obfuscated e.e.a.c.b.r): a = ALL, b = NONE. This stand-in
 * keeps no disk cache, so every load reads its source afresh under either strategy. */
package e.e.a.c.b;

public class r {

    public static final r a = new r();
    public static final r b = new r();
}
