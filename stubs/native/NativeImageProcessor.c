/* Stand-in for the photo-filter library's native part (libNativeImageProcessor): the app only
 * loads it; the filter stand-in in stubs/java/com/zomato/photofilters does the pixel work in
 * Java. */
int native_image_processor_loaded(void) { return 1; }
