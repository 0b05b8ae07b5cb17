/*
 * Sticker backed by a Drawable, sized by the drawable's intrinsic width and height.
 */
package app.sticker;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {

    public Drawable drawable;
    public Rect drawableBounds;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // Bounds are taken once, at construction, from the drawable's intrinsic size.
        drawableBounds = new Rect(0, 0, getWidth(), getHeight());
    }

    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

}
