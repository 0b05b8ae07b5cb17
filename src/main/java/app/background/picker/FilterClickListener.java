package app.background.picker;

import android.view.View;

public class FilterClickListener implements View.OnClickListener {

    public final int position;
    public final e.l.a.c.a_2 filter;
    public final FilterAdapter adapter;

    public FilterClickListener(FilterAdapter adapter, e.l.a.c.a_2 filter, int position){
        this.adapter = adapter;
        this.filter = filter;
        this.position = position;

    }

    @Override
    public void onClick(View view) {
        // The listener gets the filter first; notifyDataSetChanged then redraws every row so the
        // highlight moves to this position.
        adapter.listener.onFilterSelected(filter.c);
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
