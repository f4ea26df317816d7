/*
 * Tests the coloring screen's palette under Robolectric. They check which swatch starts selected
 * and how frames move, the pager arrows at the first and last page, and a picked colour reaching
 * currentColor and the stored history. mark() returns the drawable resource a swatch ImageButton
 * was created from, which is how a selected frame is told apart.
 */
package com.Zallavik.coloringdinosaursnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import p2.PickerDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class PaletteTest {
    static int mark(View button) {
        return shadowOf(((ImageButton) button).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theFirstSwatchStartsSelectedAndAClickMovesTheMark() {
        ColoringActivity activity = Screens.coloring(1).get();
        View first = activity.firstFragment.getFirstSwatch();
        assertEquals(first, activity.currentColorButton);
        assertEquals(ResourcesCompat.getColor(activity.getResources(), R.color.pal_0_0, null), activity.currentColor);
        // The first swatch starts selected with the glitter variant of the frame.
        assertEquals(R.drawable.color_frame_glitter_selected, mark(first));

        View swatch = activity.firstFragment.getView().findViewById(R.id.color5);
        swatch.performClick();
        // A swatch's tag holds its colour, which becomes both currentColor and the paint colour.
        // The selected frame moves to it, and the first swatch falls back to the plain glitter
        // frame.
        assertEquals(swatch.getTag(), activity.currentColor);
        assertEquals(activity.currentColor, ((android.graphics.Paint) activity.getState().paint).getColor());
        assertEquals(R.drawable.color_frame_selected, mark(swatch));
        assertEquals(R.drawable.color_frame_glitter, mark(first));
    }

    @Test
    public void theArrowsHideAtBothEnds() {
        ColoringActivity activity = Screens.coloring(1).get();
        assertEquals(View.INVISIBLE, activity.paletteLeftArrow.getVisibility());
        activity.paletteRightArrow.performClick();
        assertEquals(1, activity.palettePager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.paletteLeftArrow.getVisibility());
        // From page 1, twelve more clicks stop at page 12, so page 12 is the last. The right arrow
        // hides there, as the left one does on page 0.
        for (int i = 0; i < 12; i++) {
            activity.paletteRightArrow.performClick();
        }
        assertEquals(12, activity.palettePager.getCurrentItem());
        assertEquals(View.INVISIBLE, activity.paletteRightArrow.getVisibility());
        activity.paletteLeftArrow.performClick();
        assertEquals(11, activity.palettePager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.paletteRightArrow.getVisibility());
    }

    @Test
    public void aPickedColourIsAppliedAndKeptInTheHistory() {
        ActivityController<ColoringActivity> controller = Screens.coloring(1);
        ColoringActivity activity = controller.get();
        activity.lastFragment.getPickerButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is shown under the tag "ContentValues".
        PickerDialogFragment picker = (PickerDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ContentValues");
        SeekBar[] bars = picker.bars;
        // setProgress calls onProgressChanged, so the picker's color is Color.rgb(10, 200, 30)
        // before OK is pressed.
        bars[0].setProgress(10);
        bars[1].setProgress(200);
        bars[2].setProgress(30);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int picked = Color.rgb(10, 200, 30);
        assertEquals(picked, activity.currentColor);
        assertEquals(picked, activity.lastFragment.getView().findViewById(R.id.colorHist0).getTag());

        // Destroying and reopening the screen shows that the history is stored. The pick sits in
        // slot 0 and is not repeated in slot 1.
        controller.pause().stop().destroy();
        ColoringActivity again = Screens.coloring(1).get();
        assertEquals(picked, again.lastFragment.getView().findViewById(R.id.colorHist0).getTag());
        assertNotEquals(picked, again.lastFragment.getView().findViewById(R.id.colorHist1).getTag());
    }
}
