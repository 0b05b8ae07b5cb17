/*
 * Holds one bitmap and draws it scaled by the largest factor at which both sides fit, centred with
 * equal margins. Every conversion recomputes the scale and offsets from the current view size, so
 * the results follow a resize. Before the first layout the scale is 1 and the offsets are 0, so
 * picture and view pixels coincide.
 */
package black.orange.background.changer.corner.view;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a picture fitted and centred in the view, with the helpers that turn view pixels into
 * picture pixels and back. The crop and cut-out screens draw and touch on top of it.
 */
public class PictureView extends View {

    public final Bitmap bitmap;
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public PictureView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    /** Decodes the picture at uri. */
    public static Bitmap readBitmap(ContentResolver resolver, Uri uri) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        // openInputStream may return null, which is turned into the same exception a missing file
        // gives.
        if (in == null) {
            throw new FileNotFoundException("Cannot open " + uri);
        }
        try {
            Bitmap b = BitmapFactory.decodeStream(in);
            if (b == null) {
                throw new IOException("Cannot decode " + uri);
            }
            return b;
        } finally {
            in.close();
        }
    }

    public float scale() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return 1f;
        }
        // Example: a 2000x1000 bitmap in a 1080x1920 view gives min(0.54, 1.92) = 0.54, so it is
        // drawn 1080x540.
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    public float offsetX() {
        return getWidth() <= 0 ? 0f : (getWidth() - bitmap.getWidth() * scale()) / 2f;
    }

    public float offsetY() {
        // For the same example this gives (1920 - 540) / 2 = 690, while offsetX is 0.
        return getHeight() <= 0 ? 0f : (getHeight() - bitmap.getHeight() * scale()) / 2f;
    }

    /** Picture x for a view x. */
    public float toPictureX(float viewX) {
        // The inverse of toViewX. Example: view x 540 with offset 0 and scale 0.54 gives picture x
        // 1000.
        return (viewX - offsetX()) / scale();
    }

    public float toPictureY(float viewY) {
        return (viewY - offsetY()) / scale();
    }

    /** View x for a picture x. */
    public float toViewX(float pictureX) {
        return offsetX() + pictureX * scale();
    }

    public float toViewY(float pictureY) {
        return offsetY() + pictureY * scale();
    }

    /** Where the picture is shown, in view pixels. */
    public RectF pictureRect() {
        // The rect spans picture pixels 0 to the bitmap's full size, mapped into view pixels.
        return new RectF(toViewX(0), toViewY(0), toViewX(bitmap.getWidth()), toViewY(bitmap.getHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A null source rect draws the whole bitmap, scaled into the fitted rect.
        canvas.drawBitmap(bitmap, null, pictureRect(), bitmapPaint);
    }
}
