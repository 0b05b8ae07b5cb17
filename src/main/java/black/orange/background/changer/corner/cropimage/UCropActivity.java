/*
 * Crop screen built entirely in code, with a title bar, a CropView and a Done button stacked
 * vertically. onCreate reads the input and output Uris and the optional colour and title extras.
 * It decodes the picture and starts the frame at the full picture size. CropView turns touches
 * into moves or corner resizes of cropRect, which is kept in picture pixels. done copies that
 * rectangle out of bitmap. Every failure, whether in reading or in writing, ends through
 * finishWithError with RESULT_ERROR and the exception.
 */
package black.orange.background.changer.corner.cropimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import black.orange.background.changer.corner.view.PictureView;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's crop screen. It reads the extras PhotoSelectActivity.startCrop puts, shows the picture
 * with a frame the user moves (drag inside) and resizes (drag near a corner), and on Done writes the
 * framed part of the picture as a PNG to the output Uri.
 */
public class UCropActivity extends Activity {

    /**
     * The caller must put the input and output Uris under exactly these key strings.
     */
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    /**
     * Result code used only by finishWithError; it differs from RESULT_OK (-1) and RESULT_CANCELED
     * (0).
     */
    public static final int RESULT_ERROR = 96;

    public Uri inputUri;
    public Uri outputUri;
    /** The picture as decoded from the input Uri. */
    public Bitmap bitmap;
    /** The crop frame in the picture's own pixels. */
    public Rect cropRect;

    public TextView titleView;
    public CropView cropView;
    public Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        inputUri = intent.getParcelableExtra(EXTRA_INPUT_URI);
        outputUri = intent.getParcelableExtra(EXTRA_OUTPUT_URI);

        // Any exception while reading ends the screen at once, and return stops onCreate before
        // any view is built.
        try {
            bitmap = PictureView.readBitmap(getContentResolver(), inputUri);
        } catch (Exception e) {
            finishWithError(e);
            return;
        }
        // The frame starts as the whole picture, so Done without a drag writes the full image.
        cropRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        // Each colour and the title are optional extras, and a default is used when one is absent.
        int toolbarColor = intent.getIntExtra("com.yalantis.ucrop.ToolbarColor", Color.BLACK);
        int widgetColor = intent.getIntExtra("com.yalantis.ucrop.UcropToolbarWidgetColor", Color.WHITE);
        int activeColor = intent.getIntExtra("com.yalantis.ucrop.UcropColorWidgetActive", Color.DKGRAY);
        int frameColor = intent.getIntExtra("com.yalantis.ucrop.CropFrameColor", Color.WHITE);
        String title = intent.getStringExtra("com.yalantis.ucrop.UcropToolbarTitleText");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(this);
        titleView.setText(title != null ? title : "Crop");
        titleView.setTextColor(widgetColor);
        titleView.setBackgroundColor(toolbarColor);
        titleView.setTextSize(20);
        titleView.setPadding(24, 24, 24, 24);
        root.addView(titleView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Built only after bitmap and cropRect are set, because its constructor reads
        // activity.bitmap and its drawing reads cropRect.
        cropView = new CropView(this, this, frameColor);
        // Height 0 with weight 1 gives the crop view all the space the title and the button leave.
        root.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        doneButton = new Button(this);
        doneButton.setText("Done");
        doneButton.setTextColor(widgetColor);
        doneButton.setBackgroundColor(activeColor);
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

    /** The Done action: writes the framed part as a PNG to the output Uri and returns it. */
    public void done() {
        try {
            // The rectangle is in picture pixels and update keeps it inside the bitmap, e.g. frame
            // (100, 50, 600, 450) gives a 500 by 400 crop.
            Bitmap cropped = Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top,
                    cropRect.width(), cropRect.height());
            // PhotoSelectActivity.startCrop always gives a file Uri in the cache folder.
            OutputStream out = new FileOutputStream(outputUri.getPath());
            try {
                // The stream is closed in finally even when compress throws; an exception from
                // either step reaches the outer catch.
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            finishWithError(e);
            return;
        }
        // On success the output Uri is returned under the same key it came in on.
        Intent data = new Intent();
        data.putExtra(EXTRA_OUTPUT_URI, outputUri);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Returns the Throwable under EXTRA_ERROR with RESULT_ERROR and closes the screen; it is used
     * by both onCreate and done.
     */
    public void finishWithError(Throwable error) {
        Intent data = new Intent();
        data.putExtra(EXTRA_ERROR, error);
        setResult(RESULT_ERROR, data);
        finish();
    }

    /** Shows the picture fitted and centred in the view, with the crop frame over it. */
    public static class CropView extends PictureView {

        /** How near (in view pixels) a touch must be to a corner to resize. */
        public static final float CORNER_TOUCH = 48f;
        /**
         * Smallest side of the frame in picture pixels; a corner drag stops this far from the
         * opposite edge.
         */
        public static final int MIN_SIZE = 10;

        public final UCropActivity activity;
        public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Semi-transparent black, painted over the part of the picture outside the frame.
         */
        public final Paint shadePaint = new Paint();

        /** -1 none, 0 move, 1 top-left, 2 top-right, 3 bottom-right, 4 bottom-left. */
        public int mode = -1;
        /**
         * Picture coordinates of the last point whose movement was applied to the frame.
         */
        public float lastX, lastY;

        public CropView(Context context, UCropActivity activity, int frameColor) {
            super(context, activity.bitmap);
            this.activity = activity;
            framePaint.setColor(frameColor);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(4f);
            shadePaint.setColor(0x88000000);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // pictureRect is the picture's area on screen, and the frame's corners are mapped from
            // picture to view pixels.
            RectF dst = pictureRect();
            Rect r = activity.cropRect;
            RectF f = new RectF(toViewX(r.left), toViewY(r.top), toViewX(r.right), toViewY(r.bottom));
            // Four bands shade outside the frame without overlap: full-width strips above and
            // below it, then side strips only between its top and bottom.
            canvas.drawRect(dst.left, dst.top, dst.right, f.top, shadePaint);
            canvas.drawRect(dst.left, f.bottom, dst.right, dst.bottom, shadePaint);
            canvas.drawRect(dst.left, f.top, f.left, f.bottom, shadePaint);
            canvas.drawRect(f.right, f.top, dst.right, f.bottom, shadePaint);
            canvas.drawRect(f, framePaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            Rect r = activity.cropRect;
            // Touches are converted to picture pixels first, so hit tests and drags use the same
            // units as cropRect.
            float x = toPictureX(event.getX());
            float y = toPictureY(event.getY());
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // near is CORNER_TOUCH divided by scale(): for scale() 2 it is 24, for 0.5 it
                    // is 96.
                    float near = CORNER_TOUCH / scale();
                    // Corners are tested in the order top-left, top-right, bottom-right,
                    // bottom-left, and before the inside; where circles overlap on a small frame,
                    // the earlier corner wins.
                    if (Math.hypot(x - r.left, y - r.top) <= near) {
                        mode = 1;
                    } else if (Math.hypot(x - r.right, y - r.top) <= near) {
                        mode = 2;
                    } else if (Math.hypot(x - r.right, y - r.bottom) <= near) {
                        mode = 3;
                    } else if (Math.hypot(x - r.left, y - r.bottom) <= near) {
                        mode = 4;
                    } else if (r.contains((int) x, (int) y)) {
                        mode = 0;
                    } else {
                        mode = -1;
                        // Returning false on a down outside the frame means this view gets no
                        // further events from that gesture.
                        return false;
                    }
                    lastX = x;
                    lastY = y;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (mode < 0) {
                        return false;
                    }
                    // The move is rounded to whole pixels and lastX and lastY advance only by the
                    // rounded amount, so leftover fractions carry over, e.g. two moves of 0.4 give
                    // dx 0 and then 1.
                    int dx = Math.round(x - lastX);
                    int dy = Math.round(y - lastY);
                    lastX += dx;
                    lastY += dy;
                    // The frame is changed first and then redrawn through invalidate, which calls
                    // onDraw later.
                    update(dx, dy);
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Ending the gesture resets mode, so a stray move afterwards is ignored.
                    mode = -1;
                    return true;
            }
            return false;
        }

        /** Moves or resizes the frame by (dx, dy) picture pixels, kept inside the picture. */
        public void update(int dx, int dy) {
            Rect r = activity.cropRect;
            int w = activity.bitmap.getWidth();
            int h = activity.bitmap.getHeight();
            if (mode == 0) {
                // The offset is clamped so the frame stays inside the picture, e.g. w 1000, right
                // 950 and dx 80 give dx 50.
                dx = Math.max(-r.left, Math.min(dx, w - r.right));
                dy = Math.max(-r.top, Math.min(dy, h - r.bottom));
                r.offset(dx, dy);
                return;
            }
            // Corners 1 and 4 move the left edge and 2 and 3 the right, e.g. with right 300 the
            // left edge stops at 290.
            if (mode == 1 || mode == 4) {
                r.left = Math.max(0, Math.min(r.left + dx, r.right - MIN_SIZE));
            } else {
                r.right = Math.min(w, Math.max(r.right + dx, r.left + MIN_SIZE));
            }
            // Corners 1 and 2 move the top edge and 3 and 4 the bottom, each clamped to the
            // picture and to MIN_SIZE from the opposite edge.
            if (mode == 1 || mode == 2) {
                r.top = Math.max(0, Math.min(r.top + dy, r.bottom - MIN_SIZE));
            } else {
                r.bottom = Math.min(h, Math.max(r.bottom + dy, r.top + MIN_SIZE));
            }
        }
    }
}
