// Stand-in for com.margaritov.preference.colorpicker.ColorPickerDialog (android-color-picker): a plain
// dialog where the user picks a colour with hue, saturation and value sliders (and alpha, when its
// slider is visible), or types it as hex when that is enabled; OK reports it through
// OnColorChangedListener.onColorChanged.
package com.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialog extends Dialog {
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private int color;
    private OnColorChangedListener listener;
    private boolean alphaSliderVisible;
    private boolean hexValueEnabled;
    private View preview;
    private EditText hex;
    /** Hue (0..360), saturation and value (0..100) and alpha (0..255). */
    private final SeekBar[] bars = new SeekBar[4];
    private boolean updating;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        color = initialColor;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The alpha flag is read only when the dialog builds its views in onCreate, so it must be set
     * before the dialog is first shown; in the library, the setter updates the picker at once,
     * because that dialog already builds its layout in the constructor.
     */
    public void setAlphaSliderVisible(boolean visible) {
        alphaSliderVisible = visible;
    }

    /**
     * Like the alpha flag, this is read only in onCreate, so setting it after the first show
     * changes nothing in this stub; the library's setter takes effect on the picker that already
     * exists.
     */
    public void setHexValueEnabled(boolean enable) {
        hexValueEnabled = enable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        preview = new View(context);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3 * pad));
        int[] max = {360, 100, 100, 255};
        for (int i = 0; i < bars.length; i++) {
            bars[i] = new SeekBar(context);
            bars[i].setMax(max[i]);
            bars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (!updating) {
                        float[] hsv = {bars[0].getProgress(), bars[1].getProgress() / 100f, bars[2].getProgress() / 100f};
                        int alpha = alphaSliderVisible ? bars[3].getProgress() : Color.alpha(color);
                        show(Color.HSVToColor(alpha, hsv), seekBar);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            if (i < 3 || alphaSliderVisible) {
                root.addView(bars[i]);
            }
        }
        hex = new EditText(context);
        hex.setSingleLine();
        hex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String digits = s.toString().replace("#", "");
                if (!updating) {
                    try {
                        int typed = Color.parseColor("#" + digits);
                        show(digits.length() == 6 ? (typed & 0xFFFFFF) | (color & 0xFF000000) : typed, hex);
                    } catch (IllegalArgumentException ignored) {
                        // Not a whole colour yet.
                    }
                }
            }
        });
        if (hexValueEnabled) {
            root.addView(hex);
        }
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (listener != null) {
                listener.onColorChanged(color);
            }
            dismiss();
        });
        root.addView(ok);
        setContentView(root);
        show(color, null);
    }

    /** Shows colour c in the preview and in the controls but those the user is changing (source). */
    private void show(int c, View source) {
        color = c;
        updating = true;
        preview.setBackgroundColor(c);
        if (!(source instanceof SeekBar)) {
            float[] hsv = new float[3];
            Color.colorToHSV(c, hsv);
            int[] values = {Math.round(hsv[0]), Math.round(hsv[1] * 100), Math.round(hsv[2] * 100), Color.alpha(c)};
            for (int i = 0; i < bars.length; i++) {
                bars[i].setProgress(values[i]);
            }
        }
        if (hex != source) {
            hex.setText(alphaSliderVisible ? String.format("#%08X", c) : String.format("#%06X", c & 0xFFFFFF));
        }
        updating = false;
    }
}
