package com.Zallavik.coloringdinosaursnew;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Opens screens as the app does and waits for the work that it posts or runs in the background.
 */
final class Screens {
    /** Runs the main looper, 100 ms at a time, until the condition holds (5 s at most). */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            // The looper's clock is simulated, so this real 20 ms pause gives background threads
            // time to post their results; 50 rounds wait at most 1 s of real time.
            LockSupport.parkNanos(20_000_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The colouring screen of picture picI, as the selection screen opens it, its first swatch selected. */
    static ActivityController<ColoringActivity> coloring(int picI) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColoringActivity.class)
                .putExtra("picI", picI).putExtra("sCategoryNumber", "1/pic_b/").putExtra("nCategoryNumber", 1);
        ActivityController<ColoringActivity> controller = Robolectric.buildActivity(ColoringActivity.class, intent).setup();
        // setup() returns before posted and background work finishes; after 50 rounds this goes on
        // even if the fields are still null.
        waitFor(() -> controller.get().currentColorButton != null && controller.get().lastFragment != null);
        return controller;
    }

    /** Taps the view where it shows the pixel (x, y) of the drawing. */
    static void tap(ColoringActivity activity, int x, int y) {
        // Aim at the pixel's centre so the matrix doesn't round onto a neighbour; e.g. pixel (3,
        // 7) becomes drawing point (3.5, 7.5).
        float[] point = {x + 0.5f, y + 0.5f};
        Matrix matrix = activity.touchImage.getImageMatrix();
        matrix.mapPoints(point);
        touch(activity.touchImage, MotionEvent.ACTION_DOWN, point[0], point[1]);
        touch(activity.touchImage, MotionEvent.ACTION_UP, point[0], point[1]);
    }

    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** The first pixel right of the middle of the picture that is dark: a point of the outline. */
    static int outlineX(Bitmap bitmap) {
        int y = bitmap.getHeight() / 2;
        int x = bitmap.getWidth() / 2;
        // Only the lowest (blue) byte is tested: 128 or less counts as dark. A row with no dark
        // pixel runs x past the width, and getPixel throws.
        while ((bitmap.getPixel(x, y) & 0xFF) > 128) {
            x++;
        }
        return x;
    }
}
