/*
 * Cut-out screen built in code, with a title, an EraseView and a Done button. onCreate decodes the
 * picture from the extra into a mutable ARGB_8888 copy and ties bitmapCanvas and the CLEAR
 * erasePaint to it. EraseView converts each finger segment to picture pixels and calls erase,
 * which clears pixels straight in bitmap and redraws. done writes bitmap to a new cache file. Both
 * success and error results use the same extra key, with different result codes.
 */
package black.orange.background.changer.corner.cutout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import black.orange.background.changer.corner.view.PictureView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's cut-out screen. It shows the picture named by the "cutoutImageUri" extra; dragging a
 * finger over it erases (makes transparent) the pixels under the stroke. Done saves the result as a
 * PNG in the cache folder and returns its file Uri under "CUTOUT_EXTRA_RESULT".
 */
public class CutOutActivity extends Activity {

    public static final String EXTRA_IMAGE_URI = "cutoutImageUri";
    public static final String EXTRA_RESULT = "CUTOUT_EXTRA_RESULT";
    /**
     * Result code used only by finishWithError; it differs from RESULT_OK and RESULT_CANCELED.
     */
    public static final int RESULT_ERROR = 3680;
    /** Width of the eraser stroke in picture pixels. */
    public static final float STROKE_WIDTH = 40f;

    public Uri imageUri;
    /** The working picture: a mutable ARGB_8888 copy the eraser draws on. */
    public Bitmap bitmap;
    /**
     * Draws straight into bitmap, so every erase changes the picture that done later saves.
     */
    public Canvas bitmapCanvas;
    public final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextView titleView;
    public EraseView eraseView;
    public Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uriText = getIntent().getStringExtra(EXTRA_IMAGE_URI);
        try {
            // Any exception while parsing the text or reading the picture goes to finishWithError,
            // and onCreate stops before building views.
            imageUri = Uri.parse(uriText);
            Bitmap decoded = PictureView.readBitmap(getContentResolver(), imageUri);
            // The copy is mutable, which a Canvas needs; the decoded bitmap itself may not be.
            bitmap = decoded.copy(Bitmap.Config.ARGB_8888, true);
            // A picture without alpha (a camera JPEG) decodes as opaque; erased pixels must still save as transparent.
            bitmap.setHasAlpha(true);
        } catch (Exception e) {
            finishWithError(e);
            return;
        }
        bitmapCanvas = new Canvas(bitmap);
        // CLEAR makes every covered pixel fully transparent, whatever the paint's colour.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeWidth(STROKE_WIDTH);
        // Round caps and joins make a zero-length line a dot and leave no gaps where segments
        // meet.
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(this);
        titleView.setText("Erase the background");
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundColor(Color.BLACK);
        titleView.setTextSize(20);
        titleView.setPadding(24, 24, 24, 24);
        root.addView(titleView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Made only after bitmap exists, because its constructor passes activity.bitmap to
        // PictureView.
        eraseView = new EraseView(this, this);
        root.addView(eraseView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        doneButton = new Button(this);
        doneButton.setText("Done");
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        root.addView(doneButton, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    /** Erases a stroke from (x1, y1) to (x2, y2), in picture pixels. */
    public void erase(float x1, float y1, float x2, float y2) {
        // The line is drawn on bitmapCanvas and so changes bitmap itself; invalidate then redraws
        // the view that shows it.
        bitmapCanvas.drawLine(x1, y1, x2, y2, erasePaint);
        eraseView.invalidate();
    }

    /** The Done action: saves the picture as a PNG in the cache folder and returns its Uri. */
    public void done() {
        // A time-stamped name means each Done writes a new file and earlier results stay.
        File file = new File(getCacheDir(), "cutout_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // compress returning false is turned into an IOException, so it takes the same
                // error path as a thrown one.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("Cannot write " + file);
                }
            } finally {
                out.close();
            }
        } catch (Exception e) {
            finishWithError(e);
            return;
        }
        Intent data = new Intent();
        // Uri.fromFile gives a file Uri pointing at the cache file just written.
        data.putExtra(EXTRA_RESULT, Uri.fromFile(file));
        setResult(RESULT_OK, data);
        finish();
    }

    public void finishWithError(Exception error) {
        Intent data = new Intent();
        // The error goes under the same key as the success Uri, so only the result code tells the
        // two apart.
        data.putExtra(EXTRA_RESULT, error);
        setResult(RESULT_ERROR, data);
        finish();
    }

    /** Shows the working picture fitted and centred; a finger dragged over it erases. */
    public static class EraseView extends PictureView {

        public final CutOutActivity activity;
        public float lastX, lastY;

        public EraseView(Context context, CutOutActivity activity) {
            super(context, activity.bitmap);
            this.activity = activity;
            // Light grey shows through erased pixels and around the fitted picture.
            setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = toPictureX(event.getX());
            float y = toPictureY(event.getY());
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The down point starts the stroke, and each later move draws from here.
                    lastX = x;
                    lastY = y;
                    // A tap erases a round dot.
                    activity.erase(x, y, x, y);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Historical points batched into this move are replayed in order, so a fast
                    // stroke follows the finger's path instead of a straight chord.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        float hx = toPictureX(event.getHistoricalX(i));
                        float hy = toPictureY(event.getHistoricalY(i));
                        activity.erase(lastX, lastY, hx, hy);
                        lastX = hx;
                        lastY = hy;
                    }
                    // The last segment ends at the event's current point, which then becomes the
                    // start of the next move.
                    activity.erase(lastX, lastY, x, y);
                    lastX = x;
                    lastY = y;
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Lifting or cancelling erases nothing more; the stroke just ends.
                    return true;
            }
            return false;
        }
    }
}
