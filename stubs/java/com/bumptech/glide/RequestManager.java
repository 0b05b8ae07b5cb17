/* Stand-in for Glide's RequestManager: starts image requests. */
package com.bumptech.glide;

public class RequestManager {

    /** A request for model (file path, file:// URI or http(s) URL). */
    public RequestBuilder load(String model) {
        RequestBuilder request = new RequestBuilder();
        request.model = model;
        request.isModelSet = true;
        return request;
    }

    /** A bitmap request whose model the caller sets with load(Bitmap). */
    public RequestBuilder asBitmap() {
        return new RequestBuilder();
    }
}
