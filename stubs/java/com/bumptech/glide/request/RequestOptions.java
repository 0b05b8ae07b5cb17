/* Stand-in for Glide's RequestOptions: the stand-in loader keeps no disk cache, so the options hold
 * nothing. */
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestOptions {

    /** Options with the given disk-cache strategy. */
    public static RequestOptions diskCacheStrategyOf(DiskCacheStrategy strategy) {
        // The strategy is dropped, unlike Glide, whose options keep it.
        return new RequestOptions();
    }
}
