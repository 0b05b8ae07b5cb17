/*
 * Handles the sticker toolbar button by toggling the sticker panel. When it opens the panel with a
 * working connection, it shows a blocking progress dialog, sometimes with a banner ad, and
 * requests the sticker category list. The callback for that request fills the tabs. The dialog is
 * stored on the activity so the callback can close it later.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import black.orange.background.changer.corner.util.ApiConfig;

import black.orange.background.changer.corner.R;
import black.orange.background.changer.corner.beans.RetrofitIntance;
import black.orange.background.changer.corner.beans.RetrofitInterface;
import black.orange.background.changer.corner.ui.activity.InsertBackgroundActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class StickerClickListener implements View.OnClickListener
{
    public final InsertBackgroundActivity activity;

    public StickerClickListener(InsertBackgroundActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Marks sticker as pressed and the other two buttons as normal before the toggle below,
        // which may reset the sticker highlight.
        activity.effectButton.setBackground(activity.getDrawable(R.drawable.ic_effects));
        activity.saveButton.setBackground(activity.getDrawable(R.drawable.ic_save));
        activity.stickerButton.setBackground(activity.getDrawable(R.drawable.ic_sticker_press));

        // Only one panel shows at a time. An open sticker panel closes together with the effect
        // panel, and its button returns to normal. Otherwise the sticker panel opens and the
        // effect panel closes.
        if (activity.stickerPanel.getVisibility() == View.VISIBLE)
        {
            activity.stickerButton.setBackground(activity.getDrawable(R.drawable.ic_sticker));
            activity.stickerPanel.setVisibility(View.GONE);
            activity.effectPanel.setVisibility(View.GONE);
        } else
        {
            activity.stickerButton.setBackground(activity.getDrawable(R.drawable.ic_sticker_press));
            activity.stickerPanel.setVisibility(View.VISIBLE);
            activity.effectPanel.setVisibility(View.GONE);

            // The two checks give separate messages: first for no connected network, then for a
            // connection without internet. The panel stays open even when the request is skipped.
            if (activity.hasConnectedNetwork(activity))
            {
                if (InsertBackgroundActivity.hasInternetCapability(activity))
                {
                    // Each opening creates a new dialog and replaces the activity's reference,
                    // which the callback later dismisses.
                    activity.processDialog = new Dialog(activity);
                    activity.processDialog.requestWindowFeature(1);
                    // Neither outside touches nor the back key can cancel the dialog, so only the
                    // callback closes it.
                    activity.processDialog.setCanceledOnTouchOutside(false);
                    activity.processDialog.setCancelable(false);
                    activity.processDialog.setContentView(R.layout.dialog_proccess);
                    LinearLayout adsLayout = activity.processDialog.findViewById(R.id.rl_ads);
                    activity.dialogTitleText = activity.processDialog.findViewById(R.id.dialog_title);
                    activity.dialogMessageText = activity.processDialog.findViewById(R.id.progress_text);
                    activity.dialogTitleText.setText("Sticker");
                    // A third network check decides whether the banner row is shown and an ad is
                    // loaded. If the check fails, the row keeps the visibility set in its layout.
                    if (activity.isNetworkAvailable())
                    {
                        adsLayout.setVisibility(View.VISIBLE);

                        AdView adView = activity.processDialog.findViewById(R.id.create_video_google_ad_banner);
                        adView.loadAd(new AdRequest.Builder().build());
                    }
                    activity.processDialog.show();
                    // Setting the window layout after show makes the dialog full width, with its
                    // height wrapping the content.
                    activity.processDialog.getWindow().setLayout(-1, -2);
                    // Loads the sticker categories; the dialog is dismissed in the callback
                    RetrofitIntance.createService(RetrofitInterface.class, (ApiConfig.hostName + "." + ApiConfig.domainName + "/"+ApiConfig.basePath)).getStickerCategory(ApiConfig.apiRoot+"/API/"+ApiConfig.stickerCategoryPath).enqueue(new StickerCategoryCallback(this));
                } else InsertBackgroundActivity.showMessageDialog(activity, "No Internet Available.");
            } else InsertBackgroundActivity.showMessageDialog(activity, "Please Connect To Internet.");
        }
    }
}
