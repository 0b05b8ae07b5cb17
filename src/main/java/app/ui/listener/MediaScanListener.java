/*
 * Scans one file path through the media scanner connection held by the activity. Scanning starts
 * once the connection is made, and the connection is closed after the scan completes.
 */
package app.ui.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import black.orange.background.changer.corner.ui.activity.InsertBackgroundActivity;

public class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient
{

    public final String path;
    public final InsertBackgroundActivity activity;

    public MediaScanListener(InsertBackgroundActivity activity, String path)
    {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onMediaScannerConnected()
    {
        // A null MIME type lets the scanner infer the type from the file extension.
        activity.mediaScanner.scanFile(path, null);
        Log.i("msClient obj", "connection established");
    }

    @Override
    public void onScanCompleted(String filepath, Uri uri)
    {
        // The connection is closed after this one file; the reported path and uri are not used.
        activity.mediaScanner.disconnect();
        Log.i("msClient obj", "scan completed");
    }
}
