/*
 * Applies the font at the clicked grid position to the preview text, e.g. position 5 loads
 * fonts/font_ori_5.otf from assets.
 */
package app.ui.listener;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import black.orange.background.changer.corner.ui.activity.EditText_Activity;

public class FontSelectListener implements AdapterView.OnItemClickListener {

    public final EditText_Activity activity;

    public FontSelectListener(EditText_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // createFromAsset throws if the asset is missing, so each grid position needs a matching
        // font file.
        Typeface myTypeFace2 = Typeface.createFromAsset(activity.getAssets(), "fonts/font_ori_" + position + ".otf");
        activity.previewText.setTypeface(myTypeFace2);
    }

}
