package androidx.appcompat.widget;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.Zallavik.coloringdinosaursnew.ColoringActivity;

/**
 * Taps on the coloring view (kind 1, the only one the app makes): a tap, not a drag or a pinch,
 * is mapped through the view's image matrix to a pixel of the drawing, which the dropper picks or
 * a fill colours. It never consumes the touch, so the view still zooms and pans.
 */
public final class ColoringTouchListener implements View.OnTouchListener {
    public final ColoringActivity activity;
    public final int kind;
    public float downX;
    public float downY;
    public boolean tap;

    public ColoringTouchListener(ColoringActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // A new gesture counts as a tap until a second finger or movement rules it out.
                tap = true;
                break;
            // A second finger means a pinch, not a tap.
            case MotionEvent.ACTION_POINTER_DOWN:
                tap = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement beyond the touch slop from the down point makes it a drag. Tap then
                // stays false until the next down.
                if (Math.hypot(event.getX() - downX, event.getY() - downY)
                        > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    tap = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tap) {
                    onTap(event.getX(), event.getY());
                }
                break;
        }
        // Returning false lets TouchImageView still zoom and pan on the same touch.
        return false;
    }

    public void onTap(float x, float y) {
        // The image matrix maps bitmap to view, so its inverse maps a touch to a bitmap pixel.
        // With scale 2 and offset 10, view x 50 gives pixel 20.
        Matrix inverse = new Matrix();
        activity.touchImage.getImageMatrix().invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        // The cast truncates toward zero, so -0.5 becomes 0 and passes the bounds check below.
        int px = (int) point[0];
        int py = (int) point[1];
        Bitmap bitmap = activity.getState().getBitmap();
        // Taps outside the picture do nothing.
        if (px < 0 || py < 0 || px >= bitmap.getWidth() || py >= bitmap.getHeight()) {
            return;
        }
        // The dropper stores the pixel's colour in the history and makes it current; nothing is
        // filled.
        if (activity.dropperActive) {
            int color = bitmap.getPixel(px, py);
            activity.lastFragment.saveColorToHistory(color);
            activity.applyColor(color);
        } else {
            activity.onColoringStart();
            // Either glitter flag adds stars.
            activity.getState().fill(px, py, activity.glitterActive || activity.glitterWithColor);
            activity.onColoringEnd();
            activity.touchImage.invalidate();
        }
    }
}
