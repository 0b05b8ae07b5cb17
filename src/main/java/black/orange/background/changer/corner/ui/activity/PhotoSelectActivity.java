/*
 * Lets the user pick a photo from the gallery or take one with the camera, sends it to a crop
 * screen and then to CutOutActivity, and saves the returned cut-out as a PNG before opening
 * InsertBackgroundActivity. onActivityResult drives the chain: each step is started with
 * startActivityForResult and one of the request codes below, and its result starts the next step,
 * in the order pick or capture, startCrop, CutOutActivity, ProcessImageTask. imagePath carries the
 * camera file between openCamera and the capture result, and cutoutPath carries the saved PNG path
 * from the background task to its completion step. onCreate also sets up two ad SDKs and loads a
 * native ad, which bindNativeAdView fills into its layout.
 */
package black.orange.background.changer.corner.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import black.orange.background.changer.corner.R;
import black.orange.background.changer.corner.cropimage.UCropActivity;
import black.orange.background.changer.corner.cutout.CutOutActivity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import app.ui.listener.OpenGalleryClickListener;
import app.ui.listener.OpenCameraClickListener;
import app.ui.listener.PhotoAdListener;
import app.ui.listener.PhotoSelectFinishListener;
import app.ui.listener.PhotoSelectProgressListener;
import app.ui.listener.MediaScanClient;

import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoSelectActivity extends AppCompatActivity {

    /**
     * Request code for the crop screen; its result carries the output URI that startCrop asked
     * for.
     */
    private static final int REQUEST_CROP = 69;

    /**
     * Request code for the gallery chooser started by openGallery.
     */
    private static final int REQUEST_GALLERY = 1111;

    /**
     * Request code for the camera started by openCamera; the photo is read from imagePath, not
     * from the result Intent.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 2222;

    /**
     * Request code for CutOutActivity, handled in the second switch of onActivityResult.
     */
    private static final int CUTOUT_REQUEST = 368;

    /**
     * Result code compared for a failed cut-out; the exception arrives under the same extra key as
     * a successful URI.
     */
    private static final int CUTOUT_RESULT_ERROR = 3680;

    public StartAppAd startAppAd = new StartAppAd(this);

    /**
     * Path of the saved cut-out PNG, written by ProcessImageTask on its worker thread and read in
     * onPostExecute; an empty string means the save failed.
     */
    public String cutoutPath = "";

    /**
     * Replaced by scanMediaFile on every save, so it holds only the latest connection.
     */
    public MediaScannerConnection mediaScanner;

    /**
     * Created and shown by the ProcessImageTask constructor and dismissed in its onPostExecute.
     */
    public ProgressDialog progressDialog;

    public ImageView openGalleryView, openCameraView;

    /**
     * Absolute path of the camera output file, set by createImageFile before the camera starts and
     * kept in the saved instance state.
     */
    public String imagePath;

    /**
     * Routes each returned result by request code, and nothing runs unless resultCode is
     * RESULT_OK. The first switch handles crop, capture and gallery results, each of which starts
     * the next screen. The second switch handles the cut-out result and hands the bitmap to
     * ProcessImageTask.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case REQUEST_CROP:
                    // The crop screen writes to the cache file named in startCrop and returns that
                    // URI here.
                    Uri resultUri = (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                    Intent mIntent = new Intent(this, CutOutActivity.class);
                    // String.valueOf turns a null URI into the text "null" rather than a null
                    // extra.
                    mIntent.putExtra("cutoutImageUri", String.valueOf(resultUri));
                    // Started for a result, so the CUTOUT_REQUEST branch below saves the cut-out.
                    startActivityForResult(mIntent, CUTOUT_REQUEST);
                    break;

                case REQUEST_IMAGE_CAPTURE:
                    // The camera writes to the file created by createImageFile, so the path comes
                    // from imagePath, not from data. imagePath is kept in the saved instance state.
                    startCrop(Uri.fromFile(new File(imagePath)));
                    break;

                case REQUEST_GALLERY:
                    // A pick that returns no Intent or no URI shows a prompt instead of starting
                    // the crop.
                    if (data != null && data.getData() != null) {
                        startCrop(data.getData());
                    } else {
                        Toast.makeText(this, "Select an image..!", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case UCropActivity.RESULT_ERROR:
                    final Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
                    if (cropError != null) {
                        Log.e("handleCropError", "handleCropError: ", cropError);
                    } else {
                        Toast.makeText(this, "toast_unexpected_error", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }

            switch (requestCode) {

                case CUTOUT_REQUEST:
                    switch (resultCode) {
                        case Activity.RESULT_OK:
                            // A missing result Intent leaves the URI null.
                            android.net.Uri imageUri = data != null ? (android.net.Uri) data.getParcelableExtra("CUTOUT_EXTRA_RESULT") : null;

                            // The URI is resolved to a file path so that BitmapFactory can decode
                            // the image from disk.
                            String path = getPathFromUri(imageUri);

                            Bitmap bitmap4 = BitmapFactory.decodeFile(path);
                            // With autoInsert false, onPostExecute opens InsertBackgroundActivity
                            // whether or not the save succeeded.
                            new ProcessImageTask(bitmap4, false).execute();

                            break;

                        case CUTOUT_RESULT_ERROR:
                            Exception cutError = null;
                            if (data != null) {
                                cutError = (Exception) data.getSerializableExtra("CUTOUT_EXTRA_RESULT");
                            }
                            break;

                        default:
                            System.out.print("User cancelled the CutOut screen");
                            break;
                    }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets a capture result still find its file if the activity is recreated while the camera
        // app is in front.
        outState.putString("imagePath", imagePath);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startAppAd.onBackPressed();
        finish();
    }

    /**
     * Restores imagePath, starts the StartApp and mobile ads SDKs, builds a native ad loader with
     * PhotoAdListener and PhotoSelectProgressListener, and wires the gallery and camera buttons.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_select);
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath");
        }

        StartAppSDK.init(this, getString(R.string.ApplicationID), false);
        StartAppAd.disableSplash();

        String mAdMobAppId = getResources().getString(R.string.admob_app_id);
        MobileAds.initialize(this, mAdMobAppId);

        String AD_UNIT_ID = getString(R.string.google_native_id);

        AdLoader.Builder loaderBuilder = new AdLoader.Builder(this, AD_UNIT_ID);
        PhotoAdListener adLoadedListener = new PhotoAdListener(this);

        // Each builder step has its own try, so a failure is logged and the later steps still run.
        try {
            loaderBuilder.forUnifiedNativeAd(adLoadedListener);
        } catch (Exception e) {
            Log.w("Ads", "Failed to add google native ad listener", e);
        }

        // Video in the native ad starts with sound on.
        VideoOptions videoOptions = (new VideoOptions.Builder()).setStartMuted(false).build();
        NativeAdOptions nativeAdOptions = (new NativeAdOptions.Builder()).setVideoOptions(videoOptions).build();

        try {
            loaderBuilder.withNativeAdOptions(nativeAdOptions);
        } catch (Exception e) {
            Log.w("Ads", "Failed to specify native ad options", e);
        }

        PhotoSelectProgressListener adListener = new PhotoSelectProgressListener(this);

        try {
            loaderBuilder.withAdListener(adListener);
        } catch (Exception e) {
            Log.w("Ads", "Failed to set AdListener.", e);
        }

        AdLoader adLoader = null;

        try {
            adLoader = loaderBuilder.build();
        } catch (Exception e) {
            Log.e("Ads", "Failed to build AdLoader.", e);
        }

        // If build failed, adLoader stays null and no ad request is made.
        if (adLoader != null) {
            adLoader.loadAd(new AdRequest.Builder().build());
        }

        openGalleryView = (ImageView) findViewById(R.id.iv_open_gallery);
        openCameraView = (ImageView) findViewById(R.id.iv_open_camera);

        openGalleryView.setOnClickListener(new OpenGalleryClickListener(this));
        openCameraView.setOnClickListener(new OpenCameraClickListener(this));
    }

    /**
     * Starts the crop screen with the given image as input and one fixed cache file as output, so
     * each crop overwrites the last one. The colours and the toolbar title travel in the same
     * extras bundle as the two URIs.
     */
    public final void startCrop(Uri uri) {
        Uri sourceUri = uri;
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "SampleCropImage"));
        Intent intent = new Intent();
        Bundle args = new Bundle();
        args.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
        args.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
        Bundle optionsBundle = new Bundle();

        optionsBundle.putInt("com.yalantis.ucrop.ToolbarColor", getResources().getColor(R.color.colorPrimary));
        optionsBundle.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", getResources().getColor(R.color.white));
        optionsBundle.putInt("com.yalantis.ucrop.UcropColorWidgetActive", getResources().getColor(R.color.colorPrimaryDark));
        optionsBundle.putInt("com.yalantis.ucrop.CropFrameColor", getResources().getColor(R.color.white));
        optionsBundle.putString("com.yalantis.ucrop.UcropToolbarTitleText", "Crop Image");
        // Same key as three lines up, so colorPrimary replaces the colorPrimaryDark value.
        optionsBundle.putInt("com.yalantis.ucrop.UcropColorWidgetActive", getResources().getColor(R.color.colorPrimary));

        args.putAll(optionsBundle);
        intent.setClass(this, UCropActivity.class);
        intent.putExtras(args);
        this.startActivityForResult(intent, REQUEST_CROP);
    }

    public final void openGallery() {
        // Picks from the shared external image collection through a chooser.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_GALLERY);
    }

    /**
     * Starts the camera only when some app handles the capture intent and the output file could be
     * created. In every other case nothing happens and no message is shown.
     */
    public final void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {

            }
            if (photoFile != null) {
                // The camera app receives a FileProvider content URI for the file; the authority
                // string has to match the provider the app registers.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "black.orange.background.changer.corner",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    /**
     * Creates an empty .jpg in the app's external pictures directory, named JPEG_ plus a
     * yyyyMMdd_HHmmss timestamp plus a random suffix from createTempFile. As a side effect it
     * records the file's path in imagePath.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
        );
        imagePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Reads the DATA column of the first row for the URI; when the resolver returns no cursor, the
     * URI's own path is used instead.
     */
    public String getPathFromUri(Uri imageUri) {
        Cursor cursor = getContentResolver().query(imageUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor == null) {
            return imageUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
            String filePath = cursor.getString(idx);
            cursor.close();
            return filePath;
        }
    }

    /**
     * Writes the bitmap as a PNG to one fixed file at the root of external storage, so each save
     * replaces the previous one, then asks the media scanner to index it. Returns that path, or an
     * empty string if opening or writing the file throws.
     */
    public String saveBitmapToStorage(Bitmap finalBitmap) {
        File myDir = new File(Environment.getExternalStorageDirectory(), "/" + "temporary_new_cut_out_tai" + ".png");

        try {
            FileOutputStream out = null;
            out = new FileOutputStream(myDir);
            try {
                // PNG is lossless, so the quality value of 100 has no effect.
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                scanMediaFile(myDir.toString());
                return myDir.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Opens a new scanner connection for the path; MediaScanClient gets the connection callbacks.
     */
    public void scanMediaFile(String outputpath) {
        mediaScanner = new MediaScannerConnection(this, new MediaScanClient(this, outputpath));
        mediaScanner.connect();
    }

    /**
     * Registers each asset view with the ad view and then fills it from the ad. A missing body,
     * button, price, store, rating or advertiser is made INVISIBLE and keeps its space, while a
     * missing icon is made GONE. The ad is attached only after every view is registered and
     * filled.
     */
    public final void bindNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText((nativeAd.getHeadline()));

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

        // Lifecycle callbacks are set only when the ad actually has video.
        VideoController vc = nativeAd.getVideoController();

        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new PhotoSelectFinishListener(this));
        }
    }

    /**
     * Saves the cut-out bitmap on a worker thread while a progress dialog is shown. The dialog
     * appears as soon as the task is constructed, before execute is called.
     */
    public class ProcessImageTask extends AsyncTask<Void, Void, Void> {

        public Bitmap sourceBitmap;

        /**
         * When false, the insert screen always opens after saving; when true, it opens only if the
         * save failed.
         */
        public boolean autoInsert;

        public ProcessImageTask(Bitmap bitmap, boolean autoInsert) {
            sourceBitmap = bitmap;
            this.autoInsert = autoInsert;
            progressDialog = new ProgressDialog(PhotoSelectActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            // The path goes into the activity's shared field rather than being returned from the
            // task.
            cutoutPath=saveBitmapToStorage(sourceBitmap);
            return null;
        }

        @Override
        public void onPostExecute(Void a) {
            super.onPostExecute(a);
            progressDialog.dismiss();
            if (cutoutPath.equals("") || !autoInsert) {
                startActivity(new Intent(PhotoSelectActivity.this, InsertBackgroundActivity.class));
            }
        }
    }
}
