/*
 * Media scanner client for one file path: once connected it asks for path to be scanned, and when
 * that scan completes it disconnects. It relies on activity.mediaScannerConnection being the
 * connection this client is registered with.
 */
package app.ui.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import black.orange.background.changer.corner.ui.activity.EditText_Activity;

public class MediaScanClientListener implements MediaScannerConnection.MediaScannerConnectionClient {

    public final EditText_Activity activity;
    public final String path;

    public MediaScanClientListener(EditText_Activity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the file extension.
        activity.mediaScannerConnection.scanFile(path, null);
        Log.i("msClient obj", "connection established");
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        activity.mediaScannerConnection.disconnect();
        Log.i("msClient obj", "scan completed");
    }

}
