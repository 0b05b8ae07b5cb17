/* Stand-in for the AmbilWarna colour-picker dialog; show() shows it. The user picks a colour from a row of swatches or with hue / saturation / value (and, when alpha is
 * supported, alpha) bars; the preview shows it. OK reports the colour to the listener, Cancel or
 * back reports the cancel. */
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Builds an AlertDialog whose view holds a preview, a row of swatches and labelled hue,
 * saturation, brightness and, with alpha, opacity seek bars. setColor moves the bars while
 * updatingBars is set, so their change callbacks don't rebuild the colour; a user drag rebuilds it
 * through colorFromBars. A swatch keeps the current alpha when alpha is supported. OK hands the
 * listener the current colour, while Cancel and back both call onCancel, and each is skipped when
 * the listener is null. The AmbilWarna library itself picks with a hue strip and a
 * saturation-value square and has no swatch row.
 */
public class AmbilWarnaDialog {

    /** Told about OK (with the colour) or cancel. */
    public interface OnAmbilWarnaListener {
        void onOk(AmbilWarnaDialog dialog, int color);

        void onCancel(AmbilWarnaDialog dialog);
    }

    private static final int[] SWATCHES = {
            Color.BLACK, Color.WHITE, Color.GRAY, Color.RED, 0xFFFF9800, Color.YELLOW,
            Color.GREEN, Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA};

    final AlertDialog dialog;
    public final boolean supportsAlpha;
    /** The colour chosen so far. */
    public int color;

    private final View preview;
    private final SeekBar hueBar, saturationBar, valueBar, alphaBar;
    private boolean updatingBars;

    public AmbilWarnaDialog(Context context, int color, boolean supportsAlpha, final OnAmbilWarnaListener listener) {
        this.supportsAlpha = supportsAlpha;
        this.color = supportsAlpha ? color : (color | 0xFF000000);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);

        preview = new View(context);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        LinearLayout swatchRow = new LinearLayout(context);
        swatchRow.setOrientation(LinearLayout.HORIZONTAL);
        for (final int swatchColor : SWATCHES) {
            View swatch = new View(context);
            swatch.setBackgroundColor(swatchColor);
            swatch.setClickable(true);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setColor(AmbilWarnaDialog.this.supportsAlpha ? (swatchColor & 0x00FFFFFF) | (AmbilWarnaDialog.this.color & 0xFF000000) : swatchColor);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (32 * density), 1f);
            params.setMargins(2, (int) (8 * density), 2, (int) (8 * density));
            swatchRow.addView(swatch, params);
        }
        layout.addView(swatchRow);

        SeekBar.OnSeekBarChangeListener barListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!updatingBars) {
                    colorFromBars();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        hueBar = addBar(context, layout, "Hue", 360, barListener);
        saturationBar = addBar(context, layout, "Saturation", 100, barListener);
        valueBar = addBar(context, layout, "Brightness", 100, barListener);
        alphaBar = supportsAlpha ? addBar(context, layout, "Opacity", 255, barListener) : null;
        setColor(this.color);

        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onOk(AmbilWarnaDialog.this, AmbilWarnaDialog.this.color);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel(AmbilWarnaDialog.this);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onCancel(AmbilWarnaDialog.this);
                        }
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    private static SeekBar addBar(Context context, LinearLayout layout, String label, int max,
                                  SeekBar.OnSeekBarChangeListener barListener) {
        TextView text = new TextView(context);
        text.setText(label);
        layout.addView(text);
        SeekBar bar = new SeekBar(context);
        bar.setMax(max);
        bar.setOnSeekBarChangeListener(barListener);
        layout.addView(bar);
        return bar;
    }

    /** Makes newColor the chosen colour and moves the bars to it. */
    private void setColor(int newColor) {
        color = newColor;
        float[] hsv = new float[3];
        Color.colorToHSV(newColor, hsv);
        updatingBars = true;
        hueBar.setProgress(Math.round(hsv[0]));
        saturationBar.setProgress(Math.round(hsv[1] * 100));
        valueBar.setProgress(Math.round(hsv[2] * 100));
        if (alphaBar != null) {
            alphaBar.setProgress(Color.alpha(newColor));
        }
        updatingBars = false;
        preview.setBackgroundColor(newColor);
    }

    /** The colour the bars show, after the user moved one. */
    private void colorFromBars() {
        float[] hsv = {hueBar.getProgress(), saturationBar.getProgress() / 100f, valueBar.getProgress() / 100f};
        int alpha = alphaBar != null ? alphaBar.getProgress() : 255;
        color = Color.HSVToColor(alpha, hsv);
        preview.setBackgroundColor(color);
    }
}
