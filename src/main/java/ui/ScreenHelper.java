package ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Keeps the screen from turning while the drawing is saved.
 */
public final class ScreenHelper {
    public static void prepare(Activity activity) {
        // Freezes the current orientation until another orientation request replaces it.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }
}
