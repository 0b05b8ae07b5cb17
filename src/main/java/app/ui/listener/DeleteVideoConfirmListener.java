/*
 * Deletes the video at the activity's videoPath from disk and from the media store, then shows a
 * non-cancelable progress dialog, dismisses the confirmation and finishes the activity.
 */
package app.ui.listener;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.provider.MediaStore;

import java.io.File;

public class DeleteVideoConfirmListener implements DialogInterface.OnClickListener {

    public final DeleteVideoClickListener owner;

    public DeleteVideoConfirmListener(DeleteVideoClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        File file = new File(owner.activity.videoPath);
        // A missing file skips both deletions, but the closing steps below still run.
        if (file.exists()) {
            try {
                file.delete();

                // Removes the media store row whose DATA column equals the path; an exception here
                // or from the file delete is caught and ignored.
                owner.activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{owner.activity.videoPath});
            } catch (Exception e) {
            }
        }

        owner.activity.progressDialog = new ProgressDialog(owner.activity.context);
        owner.activity.progressDialog.setMessage("Deleting Video...");
        owner.activity.progressDialog.setCancelable(false);
        owner.activity.progressDialog.show();
        dialog.dismiss();
        owner.activity.finish();

    }
}
