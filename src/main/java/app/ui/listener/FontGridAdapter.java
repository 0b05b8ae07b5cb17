/*
 * Grid adapter showing 38 font thumbnails from assets, one per position 0 to 37; items have no
 * data object or id, so callers work from the position alone.
 */
package app.ui.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import black.orange.background.changer.corner.R;
import black.orange.background.changer.corner.ui.activity.EditText_Activity;

public class FontGridAdapter extends BaseAdapter {

    public final EditText_Activity activity;

    public FontGridAdapter(EditText_Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 38;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View gridView = LayoutInflater.from(parent.getContext()).inflate(R.layout.background_item, null);
        ImageView bgImageView = gridView.findViewById(R.id.imageFrame);
        // Thumbnail font_N.png pairs with fonts/font_ori_N.otf, which FontSelectListener loads for
        // the same position, so both asset sets must keep matching numbering.
        bgImageView.setImageBitmap(EditText_Activity.loadAssetBitmap(activity, "ThumbFonts/font_" + position + ".png"));
        bgImageView.setId(position);
        return gridView;
    }

}
