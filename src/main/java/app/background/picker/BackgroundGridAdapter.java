/*
 * Binds image path strings to square RecyclerView thumbnail cells, one per row or two across
 * depending on fullWidth. For each cell it takes a folder name and a file name from the last two
 * path segments. The download mark shows only if that file is missing under a folder built from
 * the download_folder_name string. Glide loads the thumbnail, and a BackgroundGridClickListener
 * forwards clicks to the GridItemClickListener.
 */
package app.background.picker;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import black.orange.background.changer.corner.R;

import c.r.Q;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

public class BackgroundGridAdapter extends RecyclerView.Adapter {

    /**
     * Receives the clicked view, the adapter position and the folder name taken from that item's
     * path.
     */
    public interface GridItemClickListener {
        void onItemSelected(View view, int position, String selectedFolder);
    }

    public Context context;
    public GridItemClickListener listener;
    public ArrayList<String> items;
    public boolean fullWidth;
    /**
     * Overwritten on every bind, so it holds the folder of the most recently bound item rather
     * than any one cell's.
     */
    public String selectedFolder;

    public BackgroundGridAdapter(Context context, ArrayList<String> bitmap,
                                 GridItemClickListener itemClickListener, boolean fullWidthItem) {
        this.context = context;
        this.items = bitmap;
        this.fullWidth = fullWidthItem;
        this.listener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridViewHolder gridViewHolder = (GridViewHolder) holder;
        DisplayMetrics metrics;
        int width;
        // The context is cast to Activity, so any other context makes this throw; the screen width
        // in pixels sets the cell size.
        metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        // On a 1080-pixel screen, full width gives a 1072-pixel square; otherwise 1080 / 2 - 16
        // gives a 524-pixel square, with height copied from width in both branches.
        if (fullWidth) {
            int itemWidth = width - 8;
            android.view.ViewGroup.LayoutParams layoutParams = gridViewHolder.thumbImage
                    .getLayoutParams();
            layoutParams.width = itemWidth;
            gridViewHolder.thumbImage
                    .getLayoutParams().height = layoutParams.width;
        } else {
            int itemWidth = width / 2 - 16;
            android.view.ViewGroup.LayoutParams layoutParams = gridViewHolder.thumbImage
                    .getLayoutParams();
            layoutParams.width = itemWidth;
            gridViewHolder.thumbImage
                    .getLayoutParams().height = layoutParams.width;
        }

        // Needs at least two segments after splitting on '/', or the index lookups throw; for
        // "a/Nature/sea.jpg" the folder is "Nature" and the file name "sea.jpg".
        String[] split = this.items
                .get(position).split("/");
        this.selectedFolder = split[(split.length - 2)];
        File saveFolder = new File(Q.e(this.context.getString(R.string.download_folder_name) + File.separator + selectedFolder));
        File saveFile = new File(saveFolder + File.separator + split[(split.length - 1)]);
        if (!saveFile.exists()) {
            gridViewHolder.downloadIcon
                    .setVisibility(View.VISIBLE);
        } else {
            gridViewHolder.downloadIcon
                    .setVisibility(View.GONE);
        }

        // With DiskCacheStrategy.NONE Glide keeps no disk copy of the thumbnail; the placeholder
        // shows while loading and on failure.
        Glide.with(this.context)
                .load(this.items.get(position))
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(gridViewHolder.thumbImage);
        // Must stay after selectedFolder is assigned above, because the listener copies that field
        // in its constructor.
        gridViewHolder.itemView.setOnClickListener(new BackgroundGridClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.background_select_item, parent, false);
        return new GridViewHolder(itemView);
    }

    class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView thumbImage;
        public ImageView downloadIcon;

        public GridViewHolder(View view) {
            super(view);
            this.thumbImage = (ImageView) view.findViewById(R.id.thumbImage);
            this.downloadIcon = (ImageView) view.findViewById(R.id.imageDownload);
        }

        @Override
        public void onClick(View view) {
            listener.onItemSelected(view, getLayoutPosition(), selectedFolder);
        }
    }
}
