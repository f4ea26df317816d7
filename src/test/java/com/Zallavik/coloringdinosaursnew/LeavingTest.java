/*
 * Tests leaving the coloring screen of picture 2 under Robolectric. Back and the sticker button
 * both save the drawing to the app's "bitmaps" directory before the next screen starts, and the
 * banner keeps its placeholder when no ad loads. JUnit builds a fresh instance per test, so every
 * field, including the opened screen, is new each time.
 */
package com.Zallavik.coloringdinosaursnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.Zallavik.coloringdinosaursnew.selection.SelectionActivity;
import com.Zallavik.coloringdinosaursnew.stickers.StickerScreenActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeavingTest {
    ColoringActivity activity = Screens.coloring(2).get();
    int x = activity.canvasState2.getBitmap().getWidth() / 2;
    int y = activity.canvasState2.getBitmap().getHeight() / 2;
    /**
     * The file these tests expect the drawing of picture 2 to be saved as.
     */
    File saved = new File(activity.getDir("bitmaps", 0), "1_pic_2.png");

    Intent next() {
        ShadowActivity shadow = shadowOf(activity);
        // Polls until an activity has been started instead of expecting it at once.
        Screens.waitFor(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    @Test
    public void backSavesTheDrawingAndReturnsToTheSelection() {
        Screens.tap(activity, x, y);
        Bitmap drawing = activity.canvasState2.getBitmap().copy(Bitmap.Config.ARGB_8888, false);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(saved.exists());
        Intent intent = next();
        assertEquals(SelectionActivity.class.getName(), intent.getComponent().getClassName());
        // The flags must be exactly CLEAR_TOP plus SINGLE_TOP, so an existing selection screen is
        // reused.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());

        ColoringActivity reopened = Screens.coloring(2).get();
        // Reopening picture 2 loads the saved file, so the new canvas matches the copy pixel for
        // pixel.
        assertTrue(drawing.sameAs(reopened.canvasState2.getBitmap()));
    }

    @Test
    public void theStickerButtonSavesAndOpensTheStickerScreen() {
        activity.stickerScreen(null);
        Intent intent = next();
        assertTrue(saved.exists());
        assertEquals(StickerScreenActivity.class.getName(), intent.getComponent().getClassName());
        // The picture number travels to the sticker screen under "picI".
        assertEquals(2, intent.getIntExtra("picI", 0));
    }

    @Test
    public void theBannerPlaceholderStaysWithoutAnAd() {
        shadowOf(Looper.getMainLooper()).idle();
        // With no ad loaded, txtAds stays visible and rl_banner stays gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtAds).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_banner).getVisibility());
    }
}
