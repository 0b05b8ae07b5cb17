/*
 * Handles a tap on a filter thumbnail. It passes the thumbnail's Filter to the adapter's listener,
 * records the tapped position, then refreshes the list so the highlight moves to that row.
 */
package app.background.picker;

import android.view.View;

import com.zomato.photofilters.utils.ThumbnailItem;

public class FilterClickListener implements View.OnClickListener {

    public final int position;
    public final ThumbnailItem filter;
    public final FilterAdapter adapter;

    public FilterClickListener(FilterAdapter adapter, ThumbnailItem filter, int position){
        this.adapter = adapter;
        this.filter = filter;
        this.position = position;

    }

    @Override
    public void onClick(View view) {
        adapter.listener.onFilterSelected(filter.filter);
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
