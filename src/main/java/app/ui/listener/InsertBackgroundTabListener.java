/*
 * On tab selection, takes the sticker category at the same index, derives a pack name from the
 * last path segment of its sticker value, and checks for a folder with that name. If it is absent,
 * a download arrow replaces the sticker list; otherwise every file in the folder becomes a path
 * bound to a new StickerAdapter.
 */
package app.ui.listener;

import android.view.View;

import black.orange.background.changer.corner.R;
import black.orange.background.changer.corner.beans.StickerCategory.StickerItem;
import black.orange.background.changer.corner.ui.activity.InsertBackgroundActivity;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;

public class InsertBackgroundTabListener implements TabLayout.OnTabSelectedListener {

    public final InsertBackgroundActivity activity;

    public InsertBackgroundTabListener(InsertBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The path list is replaced on every selection, so a tab whose pack is missing leaves it
        // empty.
        activity.stickerFilePaths = new ArrayList<>();
        activity.stickerFilePaths.clear();
        for (int i = 0; i < activity.stickerCategory.getStickerCategory().size(); i++) {

            // Only the category whose index equals the tab position is handled; a tab beyond the
            // category count does nothing.
            if (tab.getPosition() == i) {

                String[] parts = ((StickerItem) activity.stickerCategory.getStickerCategory().get(i)).getStickers().split("/");
                String stickerName = parts[parts.length - 1];
                // Example: a value ending in /hearts.zip gives last part hearts.zip and pack name
                // hearts; the cut is at the first dot, and a name with no dot throws
                // StringIndexOutOfBoundsException.
                String stickerPackName = stickerName.substring(0, stickerName.indexOf("."));

                File stickerFile = new File(c.r.Q.e(
                        activity.getString(R.string.download_folder_name))
                        + File.separator + stickerPackName +  stickerPackName);
                if (!stickerFile.exists()) {

                    activity.stickerDownloadArrow.setVisibility(View.VISIBLE);
                    activity.stickerList.setVisibility(View.GONE);
                    // The split parts go along so the download dialog can use the last segment.
                    activity.stickerDownloadArrow.setOnClickListener(new StickerDownloadClickListener(this, parts));

                } else {

                    File[] fileArray = new File(c.r.Q.e(
                            activity.getString(R.string.download_folder_name)
                                    + File.separator + stickerPackName + stickerPackName)).listFiles();

                    for (int fileListCount = 0; fileListCount < fileArray.length; fileListCount++) {
                        activity.stickerFilePaths.add(String.valueOf(fileArray[fileListCount]));
                    }

                    activity.stickerAdapter = activity.new StickerAdapter(activity, activity.stickerFilePaths);
                    activity.stickerList.setAdapter(activity.stickerAdapter);
                    activity.stickerList.setVisibility(View.VISIBLE);
                    activity.stickerDownloadArrow.setVisibility(View.GONE);

                }
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) { }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) { }

}
