/*
 * Edit-handle operation: a tap asks the view's operation listener to edit the current sticker, and
 * a drag zooms and rotates that sticker from the event.
 */
package app.sticker;

import android.view.MotionEvent;

import black.orange.background.changer.corner.sticker.StickerView;

public class EditStickerOperation implements StickerTouchListener {

    @Override
    public void onTap(StickerView view, MotionEvent event) {
        // Without a listener the tap does nothing.
        if (view.getOnStickerOperationListener() != null) {
            view.getOnStickerOperationListener().onEditSticker(view.getCurrentSticker());
        }
    }

    @Override
    public void onDrag(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onUp(StickerView view, MotionEvent event) { }

}
