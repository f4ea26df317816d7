/*
 * Shows a colour preview strip above three sliders for red, green and blue, each running 0 to 255
 * and seeded from the colour passed in. Each slider change rebuilds color from all three bars and
 * repaints the preview. OK hands the current color to the host, applying it first and then saving
 * it to the history; Cancel has no listener. bars and preview exist only after onCreateDialog has
 * run.
 */
package p2;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Picks any colour with red, green and blue sliders over a preview; OK applies it and saves it to
 * the colour history.
 */
public class PickerDialogFragment extends DialogFragment implements SeekBar.OnSeekBarChangeListener {
    public final PaletteHost host;
    public int color;
    public View preview;
    public final SeekBar[] bars = new SeekBar[3];

    public PickerDialogFragment(PaletteHost host, int color) {
        this.host = host;
        this.color = color;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        preview = new View(requireContext());
        preview.setBackgroundColor(color);
        // The preview spans the full width and is 120 pixels tall.
        layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 120);
        int[] parts = {Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < 3; i++) {
            bars[i] = new SeekBar(requireContext());
            bars[i].setMax(255);
            bars[i].setProgress(parts[i]);
            // The listener is attached only after setProgress has seeded the bar. Seeding
            // therefore never calls onProgressChanged, which would read bars that are still null.
            bars[i].setOnSeekBarChangeListener(this);
            layout.addView(bars[i]);
        }
        return new AlertDialog.Builder(requireContext())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    host.applyColor(color);
                    host.saveColorToHistory(color);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads all three bars instead of using progress, so it does not matter which one moved.
        // Bars at 10, 200 and 30 give the opaque Color.rgb(10, 200, 30).
        color = Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
        preview.setBackgroundColor(color);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
