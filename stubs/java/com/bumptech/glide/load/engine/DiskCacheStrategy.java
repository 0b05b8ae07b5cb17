/* Stand-in for Glide's DiskCacheStrategy (ALL, NONE). This stand-in keeps no disk cache, so every
 * load reads its source afresh under either strategy. */
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {

    /**
     * Only ALL and NONE exist here, unlike Glide, which also has DATA, RESOURCE and AUTOMATIC.
     */
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();
}
