/*
 * Backs a list of filter thumbnails, each showing a preview bitmap and the filter's name, with the
 * selected entry's name highlighted. A FilterClickListener on each thumbnail reports the chosen
 * Filter to the FilterSelectListener and updates selectedPosition, which getView reads to pick the
 * text colour.
 */
package app.background.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import black.orange.background.changer.corner.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;

import java.util.List;

public class FilterAdapter extends BaseAdapter {

    public List<ThumbnailItem> filters;
    public Context context;
    public FilterSelectListener listener;
    /**
     * Starts at 0, so the first thumbnail is highlighted before any click.
     */
    public int selectedPosition = 0;

    public interface FilterSelectListener{
        public void onFilterSelected(Filter filter);
    }
    public FilterAdapter(Context mContext, List<ThumbnailItem> filters, FilterSelectListener listener){
        this.context = mContext;
        this.filters = filters;
        this.listener = listener;
    }
    @Override
    public int getCount() {
        return filters.size();
    }

    /**
     * Returns no item object and id 0 for every row; rows are built from the filters list directly
     * in getView.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view is ignored, so no state
        // carries over from an earlier row.
        view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.thumbnail_list_item, viewGroup, false);
        ImageView thumbNail = (ImageView) view.findViewById(R.id.thumbnail1);
        TextView textView = (TextView) view.findViewById(R.id.filter_name);
        final ThumbnailItem fr = filters.get(i);
        RequestManager requestManager = Glide.with(context);
        Bitmap image = fr.image;
        RequestBuilder requestBuilder = requestManager.asBitmap();
        // the thumbnail bitmap is set directly as the request's model
        requestBuilder.load(image);
        requestBuilder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(thumbNail);


        thumbNail.setOnClickListener(new FilterClickListener(this, fr, i));
        textView.setText(fr.filterName);
        // Bold is set only on the selected row; the other branch needs no reset because every row
        // starts from a freshly inflated layout.
        if (selectedPosition == i){
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        }
        else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        }

        return view;
    }


}
