/*
 * Lets the user style a line of text and saves it as an image. The text and its look are shown in
 * previewText, and each of these controls gets a listener holding this activity: size and shadow
 * seek bars, a text watcher, colour dialogs, a gravity button and a horizontal font list. The
 * static getters and setters let those listeners read and change the shadow fields and the saved
 * path. SaveImageTask writes a bitmap to a fixed PNG on external storage off the main thread, asks
 * the media scanner to index it, and finishes the activity when the save failed or when it was not
 * asked to stay open.
 */
package black.orange.background.changer.corner.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import black.orange.background.changer.corner.R;
import black.orange.background.changer.corner.view.HorizontalListView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listener.FontSelectListener;
import app.ui.listener.ShadowColorPickListener;
import app.ui.listener.EditTextDoneClickListener;
import app.ui.listener.MediaScanClientListener;
import app.ui.listener.FontGridAdapter;
import app.ui.listener.EditTextSizeListener;
import app.ui.listener.EditTextShadowRadiusListener;
import app.ui.listener.EditTextShadowOffsetXListener;
import app.ui.listener.EditTextShadowOffsetYListener;
import app.ui.listener.EditTextWatcher;
import app.ui.listener.EditTextShadowClickListener;
import app.ui.listener.EditTextColorClickListener;
import app.ui.listener.GravityDialogClickListener;
import app.ui.listener.TextColorPickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import yuku.ambilwarna.AmbilWarnaDialog;

@SuppressLint("NewApi")
public class EditText_Activity extends AppCompatActivity {
    public RelativeLayout textLayout;
    public TextView previewText;
    public EditText editText;
    public Button textColorButton;
    public Button shadowColorButton;
    public Button gravityButton;
    public Button doneButton;
    public SeekBar sizeSeekBar;
    public SeekBar radiusSeekBar;
    public SeekBar shadowX_SeekBar;
    public SeekBar shadowY_SeekBar;
    /**
     * These are starting values for the shadow and colour settings. The colour dialogs open with
     * shadowColor and textColor, while onCreate gives the preview its own starting look.
     */
    public int shadowColor = Color.BLACK;
    public int textColor = -5491902;
    public int shadowX = 5;
    public int shadowY = 5;
    public int shadowRadius = 3;
    /**
     * An empty string means no successful save; saveBitmapToFile returns "" on any failure, and
     * SaveImageTask tests for it.
     */
    public String savedImagePath = "";
    public MediaScannerConnection mediaScannerConnection;
    public ProgressDialog progressDialog;
    public BaseAdapter fontAdapter = new FontGridAdapter(this);

    /**
     * In this raw AsyncTask, doInBackground runs on a worker thread and onPostExecute runs back on
     * the main thread.
     */
    public class SaveImageTask extends AsyncTask {
        public Bitmap bitmap;
        public boolean keepOpen;

        /**
         * Must be constructed on the main thread, because the constructor creates and shows the
         * progress dialog. The dialog is kept in the outer field so that onPostExecute can dismiss
         * it.
         */
        public SaveImageTask(Bitmap bitmap, boolean z) {
            this.bitmap = bitmap;
            this.keepOpen = z;
            EditText_Activity.this.progressDialog = new ProgressDialog(EditText_Activity.this);
            EditText_Activity.this.progressDialog.setMessage("Saving..");
            EditText_Activity.this.progressDialog.show();
        }

        /**
         * Stores the path, or "" on failure, in the outer activity before onPostExecute reads it;
         * the returned result is always null.
         */
        public Object doInBackground(Object[] objArr) {
            EditText_Activity.setSavedImagePath(EditText_Activity.this, saveBitmapToFile(this.bitmap));
            return null;
        }

        public void onPostExecute(Object obj) {
            super.onPostExecute((Void) obj);
            EditText_Activity.this.progressDialog.dismiss();
            // A failed save finishes whatever keepOpen is, so a successful save with keepOpen true
            // is the only case that leaves the activity open.
            if (EditText_Activity.getSavedImagePath(EditText_Activity.this).equals("") || !this.keepOpen) {
                EditText_Activity.this.finish();
            }
        }
    }

    public static int getShadowRadius(EditText_Activity n) {
        return n.shadowRadius;
    }

    public static int getShadowX(EditText_Activity n) {
        return n.shadowX;
    }

    public static int getShadowY(EditText_Activity n) {
        return n.shadowY;
    }

    public static int getShadowColor(EditText_Activity n) {
        return n.shadowColor;
    }

    public static String getSavedImagePath(EditText_Activity n) {
        return n.savedImagePath;
    }


    /**
     * The view must already be laid out, because a zero width or height makes Bitmap.createBitmap
     * throw IllegalArgumentException. The background is painted first, or white (-1 as ARGB) when
     * there is none, and then view.draw paints the view on top at full size.
     */
    public static Bitmap captureView(View view) {
        Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(-1);
        }
        view.draw(canvas);
        return createBitmap;
    }


    /**
     * Setters return the value they store, so a caller can assign and use it in one expression.
     */
    public static int setShadowRadius(EditText_Activity n, int i) {
        n.shadowRadius = i;
        return i;
    }

    public static int setShadowX(EditText_Activity n, int i) {
        n.shadowX = i;
        return i;
    }

    public static int setShadowY(EditText_Activity n, int i) {
        n.shadowY = i;
        return i;
    }

    public static int setShadowColor(EditText_Activity n, int i) {
        n.shadowColor = i;
        return i;
    }

    public static String setSavedImagePath(EditText_Activity n, String str) {
        n.savedImagePath = str;
        return str;
    }


    /**
     * Try-with-resources closes the asset stream on both paths. The method returns null when the
     * asset cannot be opened and also when BitmapFactory cannot decode it.
     */
    public static Bitmap loadAssetBitmap(Context context, String str) {
        try (InputStream in = context.getAssets().open(str)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public String saveBitmapToFile(Bitmap bitmap) {
        // A fixed file name at the external storage root means every save overwrites the previous
        // image.
        File file = new File(Environment.getExternalStorageDirectory(), "/temporary_new_cut_out_text_tai.png");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality argument 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                // The scan is requested only after the stream is closed, so the scanner sees the
                // complete file.
                scanMediaFile(file.toString());
                return file.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return "";
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.edit_text_activity);
        previewText = (TextView) findViewById(R.id.final_txt);
        editText = (EditText) findViewById(R.id.edit_txt);
        textLayout = (RelativeLayout) findViewById(R.id.text_lay);
        textLayout.setBackgroundColor(Color.TRANSPARENT);
        textColorButton = (Button) findViewById(R.id.btn_text_color);
        shadowColorButton = (Button) findViewById(R.id.btn_shadow_color);
        gravityButton = (Button) findViewById(R.id.btn_text_gravity);
        doneButton = (Button) findViewById(R.id.btn_done);
        shadowX_SeekBar = (SeekBar) findViewById(R.id.shadow_x_seekbar);
        radiusSeekBar = (SeekBar) findViewById(R.id.radius_seekbar);
        shadowY_SeekBar = (SeekBar) findViewById(R.id.shadow_y_seekbar);
        sizeSeekBar = (SeekBar) findViewById(R.id.size_seekbar);
        previewText.setText("Variety Photo Video Editor");
        previewText.setTextSize(40.0f);
        previewText.setTextColor(Color.BLACK);
        previewText.setGravity(Gravity.CENTER);
        previewText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font_ori_0.ttf"));
        // The preview starts with a black shadow at radius 0 and offset 5,5; the shadowX and
        // shadowY fields hold the same offsets.
        previewText.setShadowLayer(0.0f, 5.0f, 5.0f, Color.BLACK);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Four buttons are sized as squares of a quarter of the screen width minus 20 px; for
        // example, 1080 px gives 270 - 20 = 250 px each. The changed layout params apply at the
        // first layout pass.
        int i = displayMetrics.widthPixels;
        textColorButton.getLayoutParams().width = (i / 4) - 20;
        textColorButton.getLayoutParams().height = (i / 4) - 20;
        shadowColorButton.getLayoutParams().width = (i / 4) - 20;
        shadowColorButton.getLayoutParams().height = (i / 4) - 20;
        gravityButton.getLayoutParams().width = (i / 4) - 20;
        gravityButton.getLayoutParams().height = (i / 4) - 20;
        doneButton.getLayoutParams().width = (i / 4) - 20;
        doneButton.getLayoutParams().height = (i / 4) - 20;
        sizeSeekBar.setOnSeekBarChangeListener(new EditTextSizeListener(this));
        radiusSeekBar.setOnSeekBarChangeListener(new EditTextShadowRadiusListener(this));
        shadowX_SeekBar.setOnSeekBarChangeListener(new EditTextShadowOffsetXListener(this));
        shadowY_SeekBar.setOnSeekBarChangeListener(new EditTextShadowOffsetYListener(this));
        editText.addTextChangedListener(new EditTextWatcher(this));
        textColorButton.setOnClickListener(new EditTextColorClickListener(this));
        shadowColorButton.setOnClickListener(new EditTextShadowClickListener(this));
        gravityButton.setOnClickListener(new GravityDialogClickListener(this));
        doneButton.setOnClickListener(new EditTextDoneClickListener(this));
        HorizontalListView horizontalListView = (HorizontalListView) findViewById(R.id.listview);
        horizontalListView.setOnItemClickListener(new FontSelectListener(this));
        // The adapter was created when the activity was constructed, and setting it here fills the
        // font list.
        horizontalListView.setAdapter(this.fontAdapter);
    }

    public void scanMediaFile(String str) {
        // The connection is kept in a field. connect returns at once, and the client listener,
        // given the path, is told later when the connection is ready.
        this.mediaScannerConnection = new MediaScannerConnection(this, new MediaScanClientListener(this, str));
        this.mediaScannerConnection.connect();
    }

    /**
     * The colour picker opens preselected with the current textColor. z is passed on as the
     * dialog's boolean option, and TextColorPickListener handles the chosen colour.
     */
    public void showTextColorDialog(boolean z) {
        new AmbilWarnaDialog(this, this.textColor, z, new TextColorPickListener(this)).show();
    }

    /**
     * Works the same way for the shadow, opening with the current shadowColor and reporting to
     * ShadowColorPickListener.
     */
    public void showShadowColorDialog(boolean z) {
        new AmbilWarnaDialog(this, this.shadowColor, z, new ShadowColorPickListener(this)).show();
    }
}
