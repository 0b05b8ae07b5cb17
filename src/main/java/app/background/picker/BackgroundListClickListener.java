package app.background.picker;

import android.view.View;

/**
 * Reports a click with the position and folder fixed when the row was bound.
 */
public class BackgroundListClickListener implements View.OnClickListener {

    public final int position;
    public final BackgroundListAdapter adapter;
    public final String selectedFolder;

    public BackgroundListClickListener(BackgroundListAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
        this.selectedFolder = adapter.selectedFolder;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onListItemSelected(view, position, selectedFolder);
    }
}
