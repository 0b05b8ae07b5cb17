/* Stand-in for Glide's RequestBuilder: model is what to load and isModelSet says it was set.
 * into(ImageView) shows the placeholder, then loads: a Bitmap model at once; a file path or file://
 * URI by decoding the file (a video file gives a frame from MediaMetadataRetriever); an http(s) URL
 * on a background thread (image bytes decoded, a video URL read by MediaMetadataRetriever) with the
 * result set on the main thread. On failure the error drawable is shown. There is no disk cache,
 * so the disk-cache strategy and options change nothing. */
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class RequestBuilder {

    /** The request last started on each view, so a late result for an older one is dropped. */
    private static final Map<ImageView, RequestBuilder> CURRENT = new WeakHashMap<>();
    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".webm", ".mkv", ".mov", ".avi"};

    /** The model: a String (path or URL) or a Bitmap. */
    Object model;
    /** Whether the model was set. */
    boolean isModelSet;
    public int placeholderId;
    public int errorId;

    /** A Bitmap as the model. */
    public RequestBuilder load(Bitmap bitmap) {
        model = bitmap;
        isModelSet = true;
        return this;
    }

    /** Placeholder drawable shown while loading. */
    public RequestBuilder placeholder(int drawableId) {
        placeholderId = drawableId;
        return this;
    }

    /** Error drawable shown when loading fails. */
    public RequestBuilder error(int drawableId) {
        errorId = drawableId;
        return this;
    }

    /**
     * The strategy is ignored here, unlike Glide, which applies it to how the request uses its
     * caches.
     */
    public RequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    /**
     * The options are ignored here, unlike Glide, which merges them into the request.
     */
    public RequestBuilder apply(RequestOptions options) {
        return this;
    }

    /** Loads the model into view. */
    public void into(final ImageView view) {
        // There is no main-thread check here, unlike Glide, which throws when into is called off
        // the main thread; there is also no memory cache, so every call reads its source again.
        synchronized (CURRENT) {
            CURRENT.put(view, this);
        }
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        if (!isModelSet || model == null) {
            deliver(view, null);
            return;
        }
        if (model instanceof Bitmap) {
            deliver(view, (Bitmap) model);
            return;
        }
        final String location = model.toString();
        if (location.startsWith("http://") || location.startsWith("https://")) {
            final Handler main = new Handler(Looper.getMainLooper());
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = loadUrl(location);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            deliver(view, bitmap);
                        }
                    });
                }
            }, "image-loader");
            worker.setDaemon(true);
            worker.start();
        } else {
            deliver(view, loadFile(location.startsWith("file://") ? location.substring("file://".length()) : location));
        }
    }

    private void deliver(ImageView view, Bitmap bitmap) {
        synchronized (CURRENT) {
            if (CURRENT.get(view) != this) {
                return;
            }
            CURRENT.remove(view);
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (errorId != 0) {
            view.setImageResource(errorId);
        }
    }

    private static boolean isVideo(String path) {
        String lower = path.toLowerCase();
        int query = lower.indexOf('?');
        if (query >= 0) {
            lower = lower.substring(0, query);
        }
        for (String extension : VIDEO_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    private static Bitmap loadFile(String path) {
        path = new File(path).getPath();
        if (!new File(path).isFile()) {
            return null;
        }
        if (isVideo(path)) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                return retriever.getFrameAtTime();
            } catch (RuntimeException e) {
                return null;
            } finally {
                release(retriever);
            }
        }
        // Read through a plain stream: BitmapFactory.decodeFile closes its file through libcore,
        // which Robolectric on a module JVM can refuse.
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap loadUrl(String url) {
        if (isVideo(url)) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(url, new HashMap<String, String>());
                return retriever.getFrameAtTime();
            } catch (RuntimeException e) {
                return null;
            } finally {
                release(retriever);
            }
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
            } finally {
                in.close();
            }
            byte[] data = bytes.toByteArray();
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
            // release() declares IOException on newer SDKs
        }
    }
}
