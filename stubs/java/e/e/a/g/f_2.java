/* Stand-in for Glide's RequestOptions (obfuscated e.e.a.g.f_2): only the disk-cache strategy. */
package e.e.a.g;

import e.e.a.c.b.r;

public class f_2 {

    public r diskCacheStrategy;

    /** Options with the given disk-cache strategy (diskCacheStrategyOf). */
    public static f_2 b(r strategy) {
        f_2 options = new f_2();
        options.diskCacheStrategy = strategy;
        return options;
    }
}
