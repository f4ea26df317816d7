/*
 * Tests the coloring screen of picture 1 under Robolectric, with native graphics so that canvas
 * pixels are real. It covers outline-bounded fills, recolour and undo, the confirm-before-clear
 * dialog, the dropper, glitter, and pinch zoom. setUp keeps the canvas bitmap that later checks
 * read and uses its centre as the tap point. history() exposes the undo list so each test can
 * count recorded fills.
 */
package com.Zallavik.coloringdinosaursnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColoringTest {
    ColoringActivity activity;
    Bitmap bitmap;
    int x;
    int y;

    @Before
    public void setUp() {
        activity = Screens.coloring(1).get();
        bitmap = activity.canvasState2.getBitmap();
        x = bitmap.getWidth() / 2;
        y = bitmap.getHeight() / 2;
        // plain swatches from here on; the glitter test selects glitter again
        activity.findViewById(R.id.color3).performClick();
    }

    List history() {
        return activity.canvasState2.undo.history;
    }

    @Test
    public void aTapFillsTheShapeUpToItsOutline() {
        // line is an x on the outline, which later stays black. A tap there fills nothing and
        // records no fill.
        int line = Screens.outlineX(bitmap);
        Screens.tap(activity, line, y);
        assertEquals(Color.WHITE, bitmap.getPixel(x, y));
        assertEquals(0, history().size());

        Screens.tap(activity, x, y);
        assertEquals(activity.currentColor, bitmap.getPixel(x, y));
        // The fill reaches the pixel just before the outline, the outline pixel stays black, and
        // the corner outside the shape stays white.
        assertEquals(activity.currentColor, bitmap.getPixel(line - 1, y));
        assertEquals(Color.BLACK, bitmap.getPixel(line, y));
        assertEquals(Color.WHITE, bitmap.getPixel(2, 2));
        assertEquals(1, history().size());
    }

    @Test
    public void recolourAndUndo() {
        Screens.tap(activity, x, y);
        int first = activity.currentColor;
        activity.findViewById(R.id.color9).performClick();
        assertNotEquals(first, activity.currentColor);
        Screens.tap(activity, x, y);
        assertEquals(activity.currentColor, bitmap.getPixel(x, y));

        // revert with a null view undoes only the last fill. That restores the first colour and
        // leaves one entry.
        activity.revert(null);
        assertEquals(first, bitmap.getPixel(x, y));
        assertEquals(1, history().size());
    }

    @Test
    public void clearAsksFirst() {
        Screens.tap(activity, x, y);
        activity.clean(null);
        // Negative keeps the drawing. Positive, further down, restores the blank canvas and
        // empties the history.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(activity.currentColor, bitmap.getPixel(x, y));

        activity.clean(null);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.WHITE, bitmap.getPixel(x, y));
        assertEquals(0, history().size());
    }

    /** Two fingers, the second mirrored around the middle of the view. */
    void pinch(int action, float x, float y) {
        // Pointer 0 sits at (x, y) and pointer 1 at (width - x, y). DOWN and UP carry one pointer,
        // every other action two. Each event is 20 ms later than the one before.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        ids[1].id = 1;
        at[0].x = x;
        at[0].y = y;
        at[1].x = activity.touchImage.getWidth() - x;
        at[1].y = y;
        int count = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP ? 1 : 2;
        activity.touchImage.dispatchTouchEvent(MotionEvent.obtain(0, time += 20, action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    long time;

    void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs the work that the click posted, so its effect is visible before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDropperTakesAColourIntoTheHistory() {
        Screens.tap(activity, x, y);
        int filled = activity.currentColor;
        // A different swatch is selected first, so the dropper's result shows in currentColor. The
        // dropper picks up the filled colour, puts it in history slot 0, switches itself off and
        // records no fill.
        activity.findViewById(R.id.color0).performClick();
        activity.findViewById(R.id.colorDropperButton).performClick();
        assertTrue(activity.dropperActive);
        Screens.tap(activity, x, y);
        assertEquals(filled, activity.currentColor);
        assertEquals(filled, activity.lastFragment.getView().findViewById(R.id.colorHist0).getTag());
        assertFalse(activity.dropperActive);
        assertEquals(1, history().size());
    }

    @Test
    public void glitterDrawsStarsThatAReplayDrawsAgain() {
        // In glitter mode, any pixel that is neither the fill colour, white nor black counts as a
        // star.
        activity.setGlitterWithColor(activity.findViewById(R.id.color3));
        Screens.tap(activity, x, y);
        int stars = 0;
        for (int i = 0; i < bitmap.getWidth(); i++) {
            for (int j = 0; j < bitmap.getHeight(); j++) {
                int c = bitmap.getPixel(i, j);
                stars += c != activity.currentColor && c != Color.WHITE && c != Color.BLACK ? 1 : 0;
            }
        }
        assertTrue(stars > 0);
        Bitmap before = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        // toBitmap must equal the canvas, so rebuilding from the history draws the same stars
        // again.
        assertTrue(before.sameAs(activity.canvasState2.toBitmap()));
    }

    @Test
    public void aPinchZoomsWithoutFillingAndTheZoomButtonFitsThePicture() {
        View zoom = activity.findViewById(R.id.zoomBtn);
        float cx = activity.touchImage.getWidth() / 2f;
        float cy = activity.touchImage.getHeight() / 2f;
        pinch(MotionEvent.ACTION_DOWN, cx - 100, cy);
        pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 100, cy);
        for (int step = 1; step <= 10; step++) {
            pinch(MotionEvent.ACTION_MOVE, cx - 100 - 20 * step, cy);
        }
        // Moving from cx - 100 to cx - 300 spreads the mirrored fingers from 200 to 600 px apart,
        // a threefold pinch, hence a zoom above 2.
        pinch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 300, cy);
        pinch(MotionEvent.ACTION_UP, cx - 300, cy);
        assertTrue(activity.touchImage.getCurrentZoom() > 2f);
        // The zoom records no fill. The zoom button shows while zoomed; a click restores zoom 1
        // and hides the button.
        assertEquals(0, history().size());
        assertEquals(View.VISIBLE, zoom.getVisibility());
        zoom.performClick();
        assertEquals(1f, activity.touchImage.getCurrentZoom(), 0f);
        assertEquals(View.INVISIBLE, zoom.getVisibility());
    }
}
