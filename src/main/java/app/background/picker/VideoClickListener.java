/*
 * Forwards a tap on a video cell to openVideo with that cell's index; the adapter's context must
 * be a My_Video_Changer_Creation, or the cast throws.
 */
package app.background.picker;

import android.view.View;

import black.orange.background.changer.corner.ui.activity.My_Video_Changer_Creation;

public class VideoClickListener implements View.OnClickListener {

    public final int position;
    public final VideoGridAdapter adapter;

    public VideoClickListener(VideoGridAdapter adapter, int position){

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((My_Video_Changer_Creation) adapter.context).openVideo(position);
    }
}
