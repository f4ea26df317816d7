// Stand-in for the sticker view library, which isn't available here.
package com.xiaopo.flying.sticker;

import android.graphics.Bitmap;

/** A bitmap placed at (x, y), its top-left corner in view coordinates. */
public class Sticker {

    public final Bitmap bitmap;
    public float x;
    public float y;

    public Sticker(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Whether the point (px, py) lies on the bitmap. */
    public boolean contains(float px, float py) {
        return px >= x && px <= x + bitmap.getWidth()
                && py >= y && py <= y + bitmap.getHeight();
    }
}
