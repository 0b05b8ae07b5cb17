package app.background.picker;

import android.view.View;

/**
 * Reports a click with the position fixed when the cell was bound; selectedFolder is read at click
 * time.
 */
public class BackgroundGridClickListener implements View.OnClickListener  {

    public final int position;
    public final BackgroundGridAdapter adapter;

    public BackgroundGridClickListener(BackgroundGridAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemSelected(view, position, adapter.selectedFolder);
    }
}
