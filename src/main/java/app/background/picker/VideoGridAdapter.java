/*
 * Shows a grid of video files from a list of path strings, each cell with the file name and a
 * thumbnail. On every getView a ThumbnailLoadTask builds the thumbnail off the main thread. It
 * scales the image with scaleBitmap to a square sized from the static screenWidth, then sets it on
 * the cell's image. Each cell gets a VideoClickListener carrying its index.
 */
package app.background.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import black.orange.background.changer.corner.R;
import black.orange.background.changer.corner.ui.activity.My_Video_Changer_Creation;

import java.io.File;
import java.util.ArrayList;

public class VideoGridAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<String> items;
    public LayoutInflater inflater = null;

    public VideoGridAdapter(Context context, ArrayList<String> bitmap) {
        this.context = context;
        this.items = bitmap;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = bitmap;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses the recycled row when one is given; its text and image are overwritten below, and
        // a new task is started for it.
        if (view == null) {
            view = this.inflater
                    .inflate(R.layout.my_item_list, null);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.grid_image);
        TextView textView = (TextView) view.findViewById(R.id.grid_text);
        textView.setText(new File(items.get(i))
                .getName());
        // Runs on each bind, including rebinds of the same row, so thumbnails are decoded again
        // rather than cached.
        new ThumbnailLoadTask(new File(items.get(i)).getPath(), imageView)
                .execute(new Void[0]);
        view.setOnClickListener(new VideoClickListener(this, i));
        return view;
    }

    @SuppressLint("NewApi")
    public class ThumbnailLoadTask extends AsyncTask<Void, Void, Void> {
        public Bitmap thumbnail;
        public String path;
        public ImageView imageView;

        public ThumbnailLoadTask(String path, ImageView imageView) {
            this.path = path;
            this.imageView = imageView;
        }

        public Void doInBackground(Void... params) {
            this.thumbnail = ThumbnailUtils.createVideoThumbnail(this.path,
                    3);
            // A null thumbnail is passed through, so onPostExecute clears the image; otherwise a
            // screenWidth of 1080 gives (int)(0.15 × 1080) = 162 pixels for both sides.
            this.thumbnail = thumbnail == null ? null : VideoGridAdapter.scaleBitmap(thumbnail,
                    (int) (0.15d * My_Video_Changer_Creation.screenWidth),
                    (int) (0.15d * My_Video_Changer_Creation.screenWidth));
            return null;
        }

        /**
         * Runs on the main thread once doInBackground returns, which is where the view may be
         * touched.
         */
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            imageView.setImageBitmap(thumbnail);
        }

        public void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }

    // the first size is applied to the height, the second to the width
    public static Bitmap scaleBitmap(Bitmap bitmap, int newHeight, int newWidth) {
        // The scale factor on each axis is the target size over the source size; a 320×240 frame
        // scaled to 162×162 gives 0.50625 across and 0.675 down, which stretches the image instead
        // of keeping its aspect ratio.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float targetWidth = (float) newWidth;
        float scaleWidth = targetWidth / ((float) width);
        float targetHeight = (float) newHeight;
        float scaleHeight = targetHeight / ((float) height);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, false);
        // The source bitmap is recycled after copying, so callers must not use the bitmap they
        // passed in once this returns.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return scaledBitmap;
    }

}
