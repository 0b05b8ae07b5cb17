/*
 * Runs one media scan of a single path through the activity's scanner connection. Once connected
 * it requests the scan, and when the scan completes it disconnects.
 */
package app.ui.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import black.orange.background.changer.corner.ui.activity.PhotoSelectActivity;

public class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {

    public final PhotoSelectActivity activity;
    public final String path;

    public MediaScanClient(PhotoSelectActivity photoSelectActivity, String path) {
        this.activity = photoSelectActivity;
        this.path = path;
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the file extension.
        activity.mediaScanner.scanFile(path, null);
        Log.i("msClient obj", "connection established");
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // The path and uri passed here are not used; the connection is closed once this scan ends.
        activity.mediaScanner.disconnect();
        Log.i("msClient obj", "scan completed");
    }
}
