/*
 * Click handler for the sticker list on the insert screen: the clicked position picks a path from
 * stickerFilePaths, and that file is decoded to a bitmap and set on commonStickerView.
 */
package app.ui.listener;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import black.orange.background.changer.corner.ui.activity.InsertBackgroundActivity;

public class InsertItemClickListener implements AdapterView.OnItemClickListener {
    public final InsertBackgroundActivity activity;

    public InsertItemClickListener(InsertBackgroundActivity insertBackgroundActivity) {
        this.activity = insertBackgroundActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Decoding runs on the thread that delivers the click. If the file cannot be decoded,
        // decodeFile returns null, and that null is passed on as it is.
        this.activity.setStickerDrawable(this.activity.commonStickerView, BitmapFactory.decodeFile(this.activity.stickerFilePaths.get(i)));
    }
}
