/* Stand-in for FancyGifDialog and its Builder: build() shows an AlertDialog with the title, the
 * message, the picture of the gif resource, and the positive button (its background colour given to
 * the button text) that calls the positive listener; isCancellable says whether back / outside touch
 * may cancel it. */
package com.shashank.sony.fancygifdialoglib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.ImageView;

public class FancyGifDialog {

    public static class Builder {
        public final Activity activity;
        private String title;
        private String message;
        private String positiveBtnText;
        /** Positive button colour, e.g. "#FF4081". */
        private String positiveBtnColor;
        /** Colour of the second (negative) button, which this app never gives text to. */
        private String negativeBtnColor;
        /** Called when the positive button is pressed. */
        private FancyGifDialogListener positiveListener;
        private boolean cancellable;
        /** Drawable shown in the dialog. */
        private int gifResource;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveBtnText(String positiveBtnText) {
            this.positiveBtnText = positiveBtnText;
            return this;
        }

        public Builder setPositiveBtnBackground(String color) {
            this.positiveBtnColor = color;
            return this;
        }

        public Builder setNegativeBtnBackground(String color) {
            this.negativeBtnColor = color;
            return this;
        }

        public Builder OnPositiveClicked(FancyGifDialogListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder isCancellable(boolean cancellable) {
            this.cancellable = cancellable;
            return this;
        }

        public Builder setGifResource(int gifResource) {
            this.gifResource = gifResource;
            return this;
        }

        /** Builds and shows the dialog. */
        public AlertDialog build() {
            // The resource is shown as a still image in a plain ImageView, where the library plays
            // the GIF.
            ImageView picture = new ImageView(activity);
            picture.setAdjustViewBounds(true);
            if (gifResource != 0) {
                picture.setImageResource(gifResource);
            }
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setView(picture)
                    .setCancelable(cancellable)
                    .setPositiveButton(positiveBtnText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            if (positiveListener != null) {
                                positiveListener.OnClick();
                            }
                        }
                    })
                    .create();
            dialog.show();
            // The library fills the positive button's background with this colour; here it colours
            // only the button's text.
            if (positiveBtnColor != null && dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(positiveBtnColor));
            }
            return dialog;
        }
    }
}
