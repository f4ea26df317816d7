/*
 * Keeps the palette selection state for the colouring screen: the current and previous colour
 * swatch, whether glitter or the colour dropper is on, and the Paint colour of getState(). Each
 * handler flushes the pending task, updates its flags and changes the visuals through abstract
 * mark hooks that subclasses implement. applyColor is the shared step: it sets the colour, unmarks
 * the previous swatch, turns off the dropper and glitter, and tints the picker button. When
 * getMode returns 3, colour changes leave glitter on and restoreSelection selects with glitter;
 * the base getMode returns 1. The three palette fragments are saved and restored through the
 * fragment manager under fixed keys.
 */
package com.Zallavik.coloringdinosaursnew.coloringlib;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.ColoringScreenTask;
import androidx.viewpager.widget.ViewPager;

import com.Zallavik.coloringdinosaursnew.BaseActivity;
import com.Zallavik.coloringdinosaursnew.R;

import p2.CanvasState;
import p2.PaletteHost;
import p2.PickerDialogFragment;

import app.palette.PaletteFragmentBase;

public abstract class SelectionPalette extends BaseActivity implements PaletteHost {

    /**
     * getState returns this field unless a subclass overrides getState.
     */
    public CanvasState canvasState;

    public ViewPager palettePager;
    public ViewPager secondaryPager;

    public ImageView currentColorButton;
    public ImageView lastColorButton;

    public PaletteFragmentBase firstFragment;
    public PaletteFragmentBase glitterFragment;
    public PaletteFragmentBase lastFragment;

    public ImageView pickerButton;
    public ImageView glitterButton;

    /**
     * The last colour given to applyColor; pickerPal opens the picker with it.
     */
    public int currentColor;

    /**
     * Stays true until the first swatch is selected, so the automatic first selection from
     * restoreSelection does not flush the pending task.
     */
    public boolean firstSelection = true;

    public boolean glitterActive = false;
    /**
     * Records which style marked lastColorButton, so it is unmarked with the matching Inactive
     * hook.
     */
    public boolean glitterWithColor = false;
    public boolean dropperActive = false;

    public int tabIndex;
    public static final int defaultMode = 0;

    public abstract void setupPalette();

    public void setGlitterButton(View view) {}
    public void setColorDropperButton(View view) {}
    public void setColorPickerButton(View view) {}
    public abstract void markColorButtonActive(View view);
    public abstract void markColorButtonInactive(View view);
    public abstract void markGlitterActive(View view);
    public abstract void markGlitterInactive(View view);
    public abstract void markColorDropperActive(View view);
    public abstract void markColorDropperInactive(View view);

    /**
     * currentColorButton is set before applyColor so that applyColor unmarks the old button and
     * not the new one; glitterWithColor is cleared only after applyColor, which still needs the
     * old style.
     */
    public void setColorButton(View view) {
        if (!firstSelection)
            ColoringActivityLib.flushPending();
        currentColorButton = (ImageView) view;
        markColorButtonActive(currentColorButton);
        applyColor((Integer) currentColorButton.getTag());
        lastColorButton = currentColorButton;
        glitterWithColor = false;
        firstSelection = false;
    }

    /**
     * Same steps as setColorButton, except glitterWithColor keeps its current value.
     */
    public void setColorButtonFromRV(View view) {
        if (!firstSelection)
            ColoringActivityLib.flushPending();
        currentColorButton = (ImageView) view;
        markColorButtonActive(currentColorButton);
        applyColor((Integer) currentColorButton.getTag());
        lastColorButton = currentColorButton;
        firstSelection = false;
    }

    public void setGlitter(View view) {
        if (!firstSelection)
            ColoringActivityLib.flushPending();

        // Runs only when glitter is off and the mode is not 3; the last colour button is unmarked
        // with markColorButtonInactive whatever its style.
        if (!glitterActive && getMode() != 3) {
            glitterActive = true;
            markGlitterActive(glitterFragment.getGlitterButton());
            if (dropperActive) {
                dropperActive = false;
                markColorDropperInactive(lastFragment.getDropperButton());
            }
            if (lastColorButton != null) {
                markColorButtonInactive(lastColorButton);
            }
        }
    }

    public void setGlitterWithColor(View view) {
        if (!firstSelection)
            ColoringActivityLib.flushPending();
        currentColorButton = (ImageView) view;
        markGlitterActive(currentColorButton);
        applyColor((Integer) currentColorButton.getTag());
        lastColorButton = currentColorButton;
        // Set after applyColor so the previous button is still unmarked with its own style.
        glitterWithColor = true;
        firstSelection = false;
    }

    /**
     * The pager page that was showing at the last applyColor.
     */
    public int lastPageIndex = 0;

    public void enableColorDropper(View view) {

        // Unlike the swatch handlers, this flushes even before the first selection.
        ColoringActivityLib.flushPending();

        dropperActive = true;
        markColorDropperActive(lastFragment.getDropperButton());

        if (lastColorButton != null) {
            if (glitterWithColor) {
                markGlitterInactive(lastColorButton);
            } else {
                markColorButtonInactive(lastColorButton);
            }
        }
        if (glitterActive) {
            // In mode 3 the glitter button stays marked, but glitterWithColor is still cleared.
            if (getMode() != 3) {
                glitterActive = false;
                markGlitterInactive(glitterFragment.getGlitterButton());
            }
            glitterWithColor = false;
        }
    }

    public void nextPal(View view) {
        int item = this.palettePager.getCurrentItem();
        // prepareNextPage runs even on the last page; the pager moves forward only from pages 0 to
        // 11.
        prepareNextPage();
        if (item < 12) {
            this.palettePager.setCurrentItem(item + 1, true);
        }
    }

    public void prevPal(View view) {
        int item = this.palettePager.getCurrentItem();
        if (item > 0) {
            this.palettePager.setCurrentItem(item - 1, true);
        }
    }

    public void pickerPal(View view) {
        ColoringActivityLib.flushPending();
        Bundle bundle = new Bundle();
        // The picker opens with currentColor; the bundle passed as its arguments is empty.
        PickerDialogFragment picker = new PickerDialogFragment(this, this.currentColor);
        picker.setArguments(bundle);
        picker.show(getSupportFragmentManager(), "ContentValues");
    }

    public abstract void prepareNextPage();

    public int getMode() {
        return 1;
    }

    public CanvasState getState() {
        return this.canvasState;
    }

    public final void applyColor(int color) {
        Paint paint = getState().paint;
        paint.setColor(color);
        this.currentColor = color;

        // Tapping the already selected button again leaves its mark in place.
        if (lastColorButton != null && lastColorButton != currentColorButton) {
            if (glitterWithColor) {
                markGlitterInactive(lastColorButton);
            } else {
                markColorButtonInactive(lastColorButton);
            }
        }

        if (dropperActive) {
            dropperActive = false;
            markColorDropperInactive(this.lastFragment.getDropperButton());
        }
        if (glitterActive) {
            // In mode 3 glitter stays on while the colour changes.
            if (getMode() != 3) {
                glitterActive = false;
                markGlitterInactive(this.glitterFragment.getGlitterButton());
            }
        }

        this.lastPageIndex = this.palettePager.getCurrentItem();
        // lastFragment is checked for null here, but saveColorToHistory and the dropper handlers
        // use it unchecked.
        if (this.lastFragment != null) {
            this.lastFragment.getPickerButton().setBackgroundColor(color);
        }
    }

    /**
     * Puts a picked colour at the front of the last page's colour history.
     */
    public void saveColorToHistory(int color) {
        lastFragment.saveColorToHistory(color);
    }

    public final void restoreSelection() {
        PaletteFragmentBase firstFragment = this.firstFragment;
        if (firstFragment != null) {
            if (firstFragment.getFirstSwatch() != null) {
                // Selects the first swatch of the first palette page, with the glitter style in
                // mode 3, and returns without posting the callback.
                if (getMode() != 3) {
                    setColorButton(this.firstFragment.getFirstSwatch());
                } else {
                    setGlitterWithColor(this.firstFragment.getFirstSwatch());
                }
                return;
            }
        }
        // ColoringScreenTask with argument 15 is the delayed callback posted for the retry.
        new Handler().postDelayed(new ColoringScreenTask(this, 15), 100);
    }

    @Override public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String stringExtra = this.getString(R.string.shared_pref_filekey);
        getSharedPreferences(stringExtra, 0);

        // The fragments are restored only when the activity is recreated, using the keys that
        // onSaveInstanceState writes.
        if (bundle != null) {
            this.glitterFragment = (PaletteFragmentBase) getSupportFragmentManager().getFragment(bundle, "glitterFragment");
            this.lastFragment = (PaletteFragmentBase) getSupportFragmentManager().getFragment(bundle, "lastFragment");
            this.firstFragment = (PaletteFragmentBase) getSupportFragmentManager().getFragment(bundle, "firstFragment");
        }
    }

    @Override public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The three fragments are stored only outside mode 3, under the keys that onCreate reads
        // back.
        if (getMode() != 3) {
            getSupportFragmentManager().putFragment(bundle, "glitterFragment", this.glitterFragment);
            getSupportFragmentManager().putFragment(bundle, "lastFragment", this.lastFragment);
            getSupportFragmentManager().putFragment(bundle, "firstFragment", this.firstFragment);
        }
    }

}
