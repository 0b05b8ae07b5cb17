package app.background.picker;

import android.view.View;

/**
 * Reports a click with the position fixed when the row was bound; selectedFolder is read from the
 * adapter at click time.
 */
public class BackgroundListClickListener implements View.OnClickListener {

    public final int position;
    public final BackgroundListAdapter adapter;

    public BackgroundListClickListener(BackgroundListAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemSelected2(view, position, adapter.selectedFolder);
    }
}
