/* Stand-in for Glide's RequestOptions (obfuscated e.e.a.g.f_2): the stand-in loader keeps no disk
 * cache, so the options hold nothing. */
package e.e.a.g;

import e.e.a.c.b.r;

public class f_2 {

    /** Options with the given disk-cache strategy (diskCacheStrategyOf). */
    public static f_2 b(r strategy) {
        return new f_2();
    }
}
