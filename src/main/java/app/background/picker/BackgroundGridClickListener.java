package app.background.picker;

import android.view.View;

/**
 * Reports a click with the position and folder fixed when the cell was bound.
 */
public class BackgroundGridClickListener implements View.OnClickListener  {

    public final int position;
    public final BackgroundGridAdapter adapter;
    public final String selectedFolder;

    public BackgroundGridClickListener(BackgroundGridAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
        this.selectedFolder = adapter.selectedFolder;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemSelected(view, position, selectedFolder);
    }
}
