/*
 * Abstract Fragment base declaring accessors for palette buttons and the first swatch, plus a hook
 * that records a chosen color in history.
 */
package app.palette;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public abstract class PaletteFragmentBase extends Fragment {

    public abstract ImageView getDropperButton();

    public abstract ImageView getGlitterButton();

    public abstract ImageView getPickerButton();

    public abstract ImageView getFirstSwatch();

    public abstract void saveColorToHistory(int color);

}
