/*
 * Binds image path strings to square RecyclerView cells that are always half the screen width less
 * 16 pixels. Each cell shows a download icon until its file exists under the folder built from
 * download_folder_name and the path's folder segment. Glide loads each thumbnail without a disk
 * cache. A BackgroundListClickListener forwards clicks to the ItemClickListener, with the position
 * and folder fixed at bind time. onDownloadComplete rebinds every row so the existence check runs
 * again.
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

public class BackgroundListAdapter extends RecyclerView.Adapter {

    public interface ItemClickListener {
        void onListItemSelected(View view, int position, String selectedFolder);

    }

    public Context context;
    public ItemClickListener listener;
    public ArrayList<String> items;
    /**
     * Overwritten on each bind, so it holds the folder of whichever item was bound last.
     */
    public String selectedFolder;

    public BackgroundListAdapter(Context context, ArrayList<String> bitmap, ItemClickListener itemClickListener) {
        this.context = context;
        this.items = bitmap;
        this.listener = itemClickListener;
    }

    /**
     * Called after a download, so the saved item is bound again without its download mark.
     */
    public void onDownloadComplete() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BackgroundViewHolder backgroundViewHolder = (BackgroundViewHolder) holder;
        DisplayMetrics metrics;
        // Casts the context to Activity, so this adapter throws if it is given any other context.
        metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // On a 1080-pixel screen this is 1080 / 2 - 16 = 524, and the height is then set to the
        // same value to make a square cell.
        int width = metrics.widthPixels / 2 - 16;
        android.view.ViewGroup.LayoutParams layoutParams = backgroundViewHolder.thumbImage
                .getLayoutParams();
        layoutParams.width = width;
        backgroundViewHolder.thumbImage
                .getLayoutParams().height = layoutParams.width;
        // The last path segment is the file name and the one before it is the folder; a path with
        // fewer than two segments makes these lookups throw.
        String[] split = this.items
                .get(position).split("/");
        this.selectedFolder = split[(split.length - 2)];
        File saveFolder = new File(Q.e(this.context.getString(R.string.download_folder_name) + File.separator + selectedFolder));
        File saveFile = new File(saveFolder + File.separator + split[(split.length - 1)]);
        if (!saveFile.exists()) {
            backgroundViewHolder.downloadIcon
                    .setVisibility(View.VISIBLE);
        } else {
            backgroundViewHolder.downloadIcon
                    .setVisibility(View.GONE);
        }
        Glide.with(this.context)
                .load(this.items.get(position))
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(backgroundViewHolder.thumbImage);
        // Built right after selectedFolder is assigned, because the listener copies that field
        // when it is constructed.
        backgroundViewHolder.itemView.setOnClickListener(new BackgroundListClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.background_select_item, parent, false);
        return new BackgroundViewHolder(itemView);
    }

    class BackgroundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView thumbImage;
        public ImageView downloadIcon;

        public BackgroundViewHolder(View view) {
            super(view);
            this.thumbImage = (ImageView) view.findViewById(R.id.thumbImage);
            this.downloadIcon = (ImageView) view.findViewById(R.id.imageDownload);
        }

        @Override
        public void onClick(View view) {
            listener.onListItemSelected(view, getLayoutPosition(), selectedFolder);
        }
    }

}
