package com.Zallavik.coloringdinosaursnew.coloringlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import p2.CanvasStateHolder;

/**
 * An ImageView that shows its whole picture at zoom 1 and zooms with a pinch (between minZoom and
 * maxZoom) and pans with one finger. Its own gestures run in onTouchEvent, so a touch listener
 * added by the screen does not stop them.
 */
public class TouchImageView extends ImageView {
    /**
     * Multiplier on the fit scale; 1 shows the whole picture.
     */
    public float zoom = 1f;
    public float minZoom = 1f;
    public float maxZoom = 3f;
    /**
     * Offset in view pixels of the picture's centre from the view's centre; applyZoom clamps it.
     */
    public float panX;
    public float panY;
    public float lastX;
    public float lastY;
    public CanvasStateHolder listener;
    public final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        // Each pinch step multiplies the current zoom, so scaling is relative.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setZoom(zoom * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setOnTouchImageViewListener(CanvasStateHolder listener) {
        this.listener = listener;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public float getCurrentZoom() {
        return zoom;
    }

    public void setZoom(float newZoom) {
        float old = zoom;
        // Clamped first, so the pan scales by the ratio actually applied.
        zoom = Math.max(minZoom, Math.min(maxZoom, newZoom));
        // The point in the middle of the view stays where it is.
        panX *= zoom / old;
        panY *= zoom / old;
        applyZoom();
    }

    /**
     * Keeps zoom within its bounds and the picture on screen, sets the image matrix and tells the
     * listener.
     */
    public void applyZoom() {
        // Clamped again because minZoom or maxZoom may have changed since the last setZoom.
        zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
        Drawable drawable = getDrawable();
        // With no picture or before layout, the matrix is left alone; setImageBitmap and
        // onSizeChanged call this again.
        if (drawable == null || getWidth() == 0) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        // Fit scale times zoom. A 1000x500 picture in a 500x500 view fits at 0.5, so zoom 2 gives
        // 1.0.
        float scale = Math.min(getWidth() / width, getHeight() / height) * zoom;
        // Half the overhang beyond the view, so no gap shows at an edge. At scale 1.0 above,
        // spareX = 250 and spareY = 0.
        float spareX = Math.max(0, (width * scale - getWidth()) / 2);
        float spareY = Math.max(0, (height * scale - getHeight()) / 2);
        panX = Math.max(-spareX, Math.min(spareX, panX));
        panY = Math.max(-spareY, Math.min(spareY, panY));
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Centres the scaled picture, then shifts it by the pan.
        matrix.postTranslate((getWidth() - width * scale) / 2 + panX, (getHeight() - height * scale) / 2 + panY);
        setImageMatrix(matrix);
        if (listener != null) {
            // Called on every matrix change, including each pan step.
            listener.initLayout();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        applyZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, including those that end a pinch.
        scaleDetector.onTouchEvent(event);
        // The pointer that drives panning; by default the highest index.
        int last = event.getPointerCount() - 1;
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // Go on from a finger that stays down.
            last = event.getActionIndex() == 0 ? 1 : 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
            panX += event.getX(last) - lastX;
            panY += event.getY(last) - lastY;
            applyZoom();
        }
        // Stored on every event, including down, so the first move pans only by its own distance.
        lastX = event.getX(last);
        lastY = event.getY(last);
        // Consuming the touch keeps the rest of the gesture coming to this view.
        return true;
    }
}
