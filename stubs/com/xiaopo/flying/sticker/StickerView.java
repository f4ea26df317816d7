// Stand-in for the sticker view library, which isn't available here.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** A layout that draws movable stickers on top of its children. */
public class StickerView extends FrameLayout {

    public final List<Sticker> stickers = new ArrayList<>();
    /** The selected sticker, drawn with a frame; null = none. */
    public Sticker A;
    /** Locked: stickers can't be moved. */
    public boolean B;
    /** Constrained: a moved sticker is kept inside the view. */
    public boolean C;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Radius of the delete corner; 0 until {@link #e()} is called. */
    private float deleteRadius;
    private float lastX, lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
    }

    /** Sets up the default handle: a delete corner at the selected sticker's top-left. */
    public void e() {
        deleteRadius = 12 * getResources().getDisplayMetrics().density;
        invalidate();
    }

    /** Centres the sticker in the view, adds it on top and selects it. */
    public void addSticker(Sticker sticker) {
        if (getWidth() > 0 && getHeight() > 0) {
            sticker.x = (getWidth() - sticker.bitmap.getWidth()) / 2f;
            sticker.y = (getHeight() - sticker.bitmap.getHeight()) / 2f;
        }
        stickers.add(sticker);
        A = sticker;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.drawBitmap(sticker.bitmap, sticker.x, sticker.y, null);
        }
        if (A != null) {
            canvas.drawRect(A.x, A.y, A.x + A.bitmap.getWidth(), A.y + A.bitmap.getHeight(),
                    framePaint);
            if (deleteRadius > 0) {
                canvas.drawCircle(A.x, A.y, deleteRadius, deletePaint);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (onDeleteCorner(event.getX(), event.getY())
                        || stickerAt(event.getX(), event.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float px = event.getX(), py = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (onDeleteCorner(px, py)) {
                    stickers.remove(A);
                    A = null;
                    invalidate();
                    return true;
                }
                A = stickerAt(px, py);
                invalidate();
                if (A == null) {
                    return false;
                }
                lastX = px;
                lastY = py;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (A == null) {
                    return false;
                }
                if (!B) {
                    A.x += px - lastX;
                    A.y += py - lastY;
                    if (C) {
                        A.x = Math.max(0, Math.min(A.x, getWidth() - A.bitmap.getWidth()));
                        A.y = Math.max(0, Math.min(A.y, getHeight() - A.bitmap.getHeight()));
                    }
                    invalidate();
                }
                lastX = px;
                lastY = py;
                return true;
            default:
                return A != null;
        }
    }

    private boolean onDeleteCorner(float px, float py) {
        return A != null && deleteRadius > 0 && Math.hypot(px - A.x, py - A.y) <= deleteRadius;
    }

    /** The topmost sticker under the point, or null. */
    private Sticker stickerAt(float px, float py) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(px, py)) {
                return stickers.get(i);
            }
        }
        return null;
    }
}
