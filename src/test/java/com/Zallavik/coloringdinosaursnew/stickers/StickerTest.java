/*
 * Checks the sticker screen with Robolectric's native graphics, so bitmaps keep real pixels
 * through PNG encoding and decoding. open can first save a 30 x 40 blue drawing in the app's
 * bitmaps directory under a name tied to picture 4, then launches the screen with that index. The
 * tests read the background view, tap a sticker into the StickerView and drag it, and press
 * buttons in the screen's dialog to check the home and share intents.
 */
package com.Zallavik.coloringdinosaursnew.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.Zallavik.coloringdinosaursnew.R;
import com.Zallavik.coloringdinosaursnew.selection.SelectionActivity;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {
    StickerScreenActivity open(boolean withDrawing) throws Exception {
        if (withDrawing) {
            Bitmap drawing = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
            drawing.eraseColor(Color.BLUE);
            File dir = RuntimeEnvironment.getApplication().getDir("bitmaps", 0);
            try (FileOutputStream out = new FileOutputStream(new File(dir, "1_pic_4.png"))) {
                // PNG is lossless, so the quality argument has no effect and the blue pixels read
                // back exactly.
                drawing.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerScreenActivity.class).putExtra("picI", 4);
        return Robolectric.buildActivity(StickerScreenActivity.class, intent).setup().get();
    }

    @Test
    public void theSavedDrawingIsTheBackground() throws Exception {
        // This must run before open(true), because the file written there stays in the app
        // directory and would become the background here too. With no saved drawing, the view
        // still holds a BitmapDrawable, but one with a null bitmap.
        assertNull(background(open(false)));
        Bitmap shown = background(open(true));
        assertEquals(30, shown.getWidth());
        assertEquals(Color.BLUE, shown.getPixel(5, 5));
    }

    /**
     * The cast fails if the screen gives the background view any other kind of drawable.
     */
    static Bitmap background(StickerScreenActivity activity) {
        ImageView view = activity.findViewById(R.id.backPhotoView);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void aTappedStickerIsAddedAndDraggedUnlessLocked() throws Exception {
        StickerScreenActivity activity = open(false);
        RecyclerView row = activity.findViewById(R.id.rvHorizontalList);
        // Clicks the third item in the sticker row, which must add exactly one sticker to the
        // view.
        row.getChildAt(2).performClick();
        StickerView view = activity.stickerView;
        assertEquals(1, view.stickers.size());
        Sticker sticker = view.stickers.get(0);
        float x = sticker.x;
        drag(view, sticker, 10);
        // StickerView moves the selected sticker by the pointer's change between events, so a 10
        // px move to the left takes 10 from x.
        assertEquals(x - 10, sticker.x, 0.01);
        // B locks the stickers: MOVE events still update the last pointer position but leave the
        // sticker in place, so x stays at x - 10.
        view.B = true;
        drag(view, sticker, 10);
        assertEquals(x - 10, sticker.x, 0.01);
    }

    /**
     * Presses 20 px right of and below the sticker's top-left corner, about 28 px from the delete
     * circle centred on that corner. That point lies on the sticker when its bitmap is larger than
     * 20 px. The DOWN must hit the sticker so that the view intercepts the gesture and selects it;
     * the pointer then moves left by 'by' and lifts.
     */
    static void drag(StickerView view, Sticker sticker, float by) {
        float x = sticker.x + 20;
        float y = sticker.y + 20;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x - by, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x - by, y, 0));
    }

    @Test
    public void theDialogGoesHome() throws Exception {
        StickerScreenActivity activity = open(true);
        // Opens the screen's dialog without passing a view.
        activity.showDialog(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.homeButton).performClick();
        assertEquals(SelectionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDialogSharesTheSnapshotAsAPng() throws Exception {
        // Registers the FileProvider so that the content URI in the share intent can be opened
        // through the resolver below.
        Robolectric.setupContentProvider(FileProvider.class);
        StickerScreenActivity activity = open(true);
        activity.showDialog(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.rateButton).performClick();
        // The started activity is a chooser, and the send intent travels inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap shared = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri));
        assertNotNull(shared);
        // The shared image must match the sticker view's width, so it is a snapshot of that view.
        assertEquals(activity.stickerView.getWidth(), shared.getWidth());
    }
}
