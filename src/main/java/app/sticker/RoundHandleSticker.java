/*
 * Control handle sticker drawn as a circle at (centerX, centerY) plus its icon drawable. It
 * forwards every tap, drag and finger-up event to the operation held in listener, so swapping
 * listener changes what the handle does without a new class.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import black.orange.background.changer.corner.sticker.StickerView;

public class RoundHandleSticker extends DrawableSticker implements StickerTouchListener {
    public float centerX;
    public float centerY;
    public float radius = 30.0F;
    public StickerTouchListener listener;
    public int type = 0;

    public RoundHandleSticker(Drawable drawable, int type) {
        super(drawable);
        this.type = type;
    }

    public void draw(Canvas canvas, Paint paint) {
        // The circle is drawn in view coordinates; the icon is drawn after concat in the sticker's
        // matrix space, and save/restore keeps that matrix from affecting later drawing.
        canvas.drawCircle(centerX, centerY, radius, paint);
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(drawableBounds);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onTap(StickerView view, MotionEvent event) {
        if (listener != null) {
            listener.onTap(view, event);
        }
    }

    @Override
    public void onDrag(StickerView view, MotionEvent event) {
        if (listener != null) {
            listener.onDrag(view, event);
        }
    }

    @Override
    public void onUp(StickerView view, MotionEvent event) {
        if (listener != null) {
            listener.onUp(view, event);
        }
    }

}
