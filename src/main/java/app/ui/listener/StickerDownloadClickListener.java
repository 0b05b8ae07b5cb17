/*
 * Click handler that asks for confirmation before downloading a sticker pack: Download starts the
 * download for the pack's file and dismisses the dialog, while Cancel only dismisses it.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import black.orange.background.changer.corner.ui.activity.InsertBackgroundActivity;

public class StickerDownloadClickListener implements View.OnClickListener {

    public final InsertBackgroundTabListener tab;
    public final String[] parts;

    public StickerDownloadClickListener(InsertBackgroundTabListener tab, String[] parts) {
        this.tab = tab;
        this.parts = parts;
    }

    @Override
    public void onClick(View view) {
        AlertDialog alert;
        alert = new AlertDialog.Builder(tab.activity).create();
        alert.setMessage("Do you want to download this sticker pack?");
        alert.setButton(DialogInterface.BUTTON_POSITIVE, "Download",
                (dialog, which) -> {
                    // The last path segment is passed whole, extension included, e.g. hearts.zip,
                    // unlike the tab listener's folder name hearts.
                    InsertBackgroundActivity.startStickerDownload(tab.activity, parts[parts.length - 1]);
                    dialog.dismiss();
                });
        alert.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                (dialog, which) -> dialog.dismiss());
        alert.show();
    }

}
