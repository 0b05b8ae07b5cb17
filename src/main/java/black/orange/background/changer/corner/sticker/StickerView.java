/*
 * Keeps an ordered list of stickers plus a current one, draws each DrawableSticker through its own
 * matrix in list order, and moves stickers by touch. A down touch first tries the handles around
 * the current sticker; findIcon repositions them from the sticker's mapped corners. Failing that,
 * it picks the topmost sticker under the finger. Later moves either go to the handle's onDrag or
 * translate the sticker by the finger's step since the last event. The scratch arrays and center
 * are reused by every call, so a result must be read before the next call overwrites it.
 */
package black.orange.background.changer.corner.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import app.sticker.DrawableSticker;
import app.sticker.RoundHandleSticker;
import app.sticker.Sticker;
import app.sticker.StickerSelectRunnable;

/**
 * Holds stickers, each drawn through its own matrix, later ones on top. The current sticker shows
 * the handle icons at its corners (unless the view is locked); a handle gets the touches that start
 * on it, any other touch on a sticker selects and drags that sticker.
 */
public class StickerView extends View {

    /**
     * The placement placeSticker knows: centred, shrunk to fit when larger than the view.
     */
    public static final int POSITION_CENTER = 1;

    public interface OnStickerOperationListener {
        void onEditSticker(Sticker sticker);
    }

    /**
     * Index 0 is drawn first and so lies at the bottom; findSticker walks from the end so a touch
     * goes to the sticker drawn on top.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    /**
     * Each handle's type is used as a corner index into cornerPoints, so it must be 0 to 3.
     */
    public final List<RoundHandleSticker> icons = new ArrayList<>();
    /**
     * Null means nothing is selected; handles are then neither drawn nor hit-tested.
     */
    public Sticker currentSticker;
    /** The handle the current gesture started on, or null. */
    public RoundHandleSticker currentIcon;
    public boolean locked;

    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Largest finger travel, in pixels, for which an up on a handle still counts as a tap.
     */
    public final int touchSlop;
    /**
     * downX and downY keep where the gesture began, for the tap test.
     */
    public float downX;
    public float downY;
    /**
     * lastX and lastY keep the previous event, so each move translates by the step since then.
     */
    public float lastX;
    public float lastY;

    // scratch buffers
    public final float[] boundPoints = new float[8];
    /**
     * Holds boundPoints after mapping through a sticker's matrix, four x,y pairs, so corner i sits
     * at [2i] and [2i + 1].
     */
    public final float[] cornerPoints = new float[8];
    /**
     * The single x,y pair handed to Sticker.contains.
     */
    public final float[] touchPoint = new float[2];
    public final float[] src = new float[2];
    public final float[] dst = new float[2];
    public final PointF center = new PointF();

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaled to screen density, so the tap test covers the same physical distance on every
        // device.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        iconPaint.setColor(Color.WHITE);
    }

    /**
     * Adds the sticker on top and makes it current. It is placed now when the view has a size,
     * otherwise once it has been laid out.
     */
    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
        currentSticker = sticker;
        // With a zero size placeSticker would skip scaling and translate by minus half the
        // sticker, pushing it off the top-left, so placement is deferred.
        if (getWidth() > 0 && getHeight() > 0) {
            placeSticker(sticker, POSITION_CENTER);
        } else {
            post(new StickerSelectRunnable(this, sticker, POSITION_CENTER));
        }
        invalidate();
    }

    /**
     * Sets the sticker's matrix so it sits in the middle of the view, scaled down to fit when it is
     * larger than the view. POSITION_CENTER is the only placement; other values place it the same.
     */
    public void placeSticker(Sticker sticker, int position) {
        // Example: an 800x400 sticker in a 400x600 view gives scale min(1, min(0.5, 1.5)) = 0.5, a
        // 400x200 result and a translation of (0, 200).
        float width = sticker.getWidth();
        float height = sticker.getHeight();
        float scale = 1.0F;
        if (width > 0 && height > 0 && getWidth() > 0 && getHeight() > 0) {
            scale = Math.min(1.0F, Math.min(getWidth() / width, getHeight() / height));
        }
        // Resetting also drops any earlier flip from the matrix, so both flags are cleared to
        // match it.
        sticker.matrix.reset();
        sticker.flippedHorizontally = false;
        sticker.flippedVertically = false;
        // Scaling comes before the translation, so the offset is in view pixels and is not scaled
        // again.
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - width * scale) / 2.0F, (getHeight() - height * scale) / 2.0F);
        invalidate();
    }

    public void clearStickers() {
        stickers.clear();
        currentSticker = null;
        // Dropping the handle too means a gesture still in progress no longer drives one.
        currentIcon = null;
        invalidate();
    }

    public void removeCurrentSticker() {
        // The handles vanish with it, since onDraw and findIcon both require a current sticker.
        if (currentSticker != null) {
            stickers.remove(currentSticker);
            currentSticker = null;
            invalidate();
        }
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /** No listener is ever set. */
    public OnStickerOperationListener getOnStickerOperationListener() {
        return null;
    }

    public void setIcons(List<RoundHandleSticker> icons) {
        // Copies the elements into the view's own list, so later changes to the caller's list are
        // not seen.
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /**
     * A locked view draws no handles and ignores touches.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /**
     * Mirrors the current sticker in place, about its own centre: 1 horizontally, 2 vertically.
     */
    public void flipCurrentSticker(int direction) {
        Sticker sticker = currentSticker;
        if (sticker == null) {
            return;
        }
        sticker.getCenter(center);
        // Direction 3 has both bits set and flips both ways.
        if ((direction & 1) != 0) {
            // preScale applies the mirror before the existing matrix, in the sticker's own
            // coordinates; each flip toggles its flag, so two flips cancel.
            sticker.matrix.preScale(-1.0F, 1.0F, center.x, center.y);
            sticker.flippedHorizontally = !sticker.flippedHorizontally;
        }
        if ((direction & 2) != 0) {
            sticker.matrix.preScale(1.0F, -1.0F, center.x, center.y);
            sticker.flippedVertically = !sticker.flippedVertically;
        }
        invalidate();
    }

    /**
     * Scales and rotates the current sticker about its centre so the corner of the handle being
     * dragged (bottom-right when none) moves to the finger.
     */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        Sticker sticker = currentSticker;
        if (sticker == null) {
            return;
        }
        // The handle's type doubles as the corner index; 3, the bottom-right, is used when no
        // handle started the gesture.
        int corner = currentIcon != null ? currentIcon.type : 3;
        sticker.mapCenter(center, dst, src);
        sticker.getBoundPoints(boundPoints);
        sticker.matrix.mapPoints(cornerPoints, boundPoints);
        // Example: a corner at (100, 0) from the centre and the finger at (0, 200) give scale 200
        // / 100 = 2 and 90 - 0 = 90 degrees, so that corner lands under the finger.
        float cornerDx = cornerPoints[corner * 2] - center.x;
        float cornerDy = cornerPoints[corner * 2 + 1] - center.y;
        float fingerDx = event.getX() - center.x;
        float fingerDy = event.getY() - center.y;
        float cornerDistance = (float) Math.hypot(cornerDx, cornerDy);
        float fingerDistance = (float) Math.hypot(fingerDx, fingerDy);
        // a finger on the centre would shrink the sticker to nothing
        if (cornerDistance < 1.0F || fingerDistance < 1.0F) {
            return;
        }
        float scale = fingerDistance / cornerDistance;
        float degrees = (float) Math.toDegrees(Math.atan2(fingerDy, fingerDx) - Math.atan2(cornerDy, cornerDx));
        // Both steps pivot on the mapped centre, so the centre stays fixed while the sticker grows
        // and turns.
        sticker.matrix.postScale(scale, scale, center.x, center.y);
        sticker.matrix.postRotate(degrees, center.x, center.y);
        invalidate();
    }

    /**
     * Puts each handle centred on its corner of the current sticker (type 0 top-left, 1 top-right,
     * 2 bottom-left, 3 bottom-right).
     */
    public void updateIconPositions() {
        // With no current sticker the handles keep their last positions.
        if (currentSticker == null) {
            return;
        }
        currentSticker.getBoundPoints(boundPoints);
        currentSticker.matrix.mapPoints(cornerPoints, boundPoints);
        for (RoundHandleSticker icon : icons) {
            icon.centerX = cornerPoints[icon.type * 2];
            icon.centerY = cornerPoints[icon.type * 2 + 1];
            icon.matrix.reset();
            // The handle's matrix is only a translation that puts its top-left corner so that its
            // middle lands on the sticker's corner.
            icon.matrix.postTranslate(icon.centerX - icon.getWidth() / 2.0F, icon.centerY - icon.getHeight() / 2.0F);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            // Only DrawableSticker instances are drawn here.
            if (sticker instanceof DrawableSticker) {
                DrawableSticker drawableSticker = (DrawableSticker) sticker;
                // save and restore keep each sticker's matrix from accumulating onto the next
                // sticker and onto the handles.
                canvas.save();
                canvas.concat(sticker.matrix);
                drawableSticker.drawable.setBounds(drawableSticker.drawableBounds);
                drawableSticker.drawable.draw(canvas);
                canvas.restore();
            }
        }
        if (!locked && currentSticker != null) {
            // Recomputed every frame so the handles follow a sticker moved, scaled or flipped
            // since the last draw.
            updateIconPositions();
            for (RoundHandleSticker icon : icons) {
                icon.draw(canvas, iconPaint);
            }
        }
    }

    public RoundHandleSticker findIcon(float x, float y) {
        if (currentSticker == null) {
            return null;
        }
        updateIconPositions();
        // When hit areas overlap, the first handle in list order wins.
        for (RoundHandleSticker icon : icons) {
            // Example: radius 30 on a 48x48 handle gives reach max(30, 24) = 30 pixels.
            float reach = Math.max(icon.radius, Math.max(icon.getWidth(), icon.getHeight()) / 2.0F);
            if (Math.hypot(x - icon.centerX, y - icon.centerY) <= reach) {
                return icon;
            }
        }
        return null;
    }

    /** The topmost sticker under the point, or null. */
    public Sticker findSticker(float x, float y) {
        touchPoint[0] = x;
        touchPoint[1] = y;
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(touchPoint)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    /**
     * A touch on nothing clears the selection and is not consumed, so a view below can take it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            // Returning false lets the touches pass through to whatever lies below.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                // A handle hit keeps the current sticker selected.
                currentIcon = findIcon(x, y);
                if (currentIcon == null) {
                    // Otherwise the topmost sticker under the finger becomes current, or null,
                    // which deselects.
                    currentSticker = findSticker(x, y);
                }
                invalidate();
                // Returning false on a miss means no further events of this gesture arrive here.
                return currentIcon != null || currentSticker != null;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    currentIcon.onDrag(this, event);
                } else if (currentSticker != null) {
                    // Translating after the matrix moves the sticker by the finger's screen step,
                    // whatever its scale or rotation.
                    currentSticker.matrix.postTranslate(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    RoundHandleSticker icon = currentIcon;
                    icon.onUp(this, event);
                    // Example: with a slop of 24, an up 10 pixels from the down calls onTap after
                    // onUp.
                    if (Math.hypot(x - downX, y - downY) < touchSlop) {
                        icon.onTap(this, event);
                    }
                    // Cleared so the next gesture does not reuse this handle.
                    currentIcon = null;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                currentIcon = null;
                invalidate();
                return true;
            default:
                // Other actions, such as extra pointers, are consumed and ignored.
                return true;
        }
    }

}
