package z1;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Creates the blank canvas a picture is drawn on. imageWidth and imageHeight hold the size the
 * picture is drawn at; the caller sets them to the picture's size before calling adapt.
 */
public final class BitmapAdapter {
    public static int imageWidth;
    public static int imageHeight;

    /**
     * Returns a white, mutable ARGB_8888 bitmap. With invert the bitmap is w x h and imageWidth and
     * imageHeight become the largest size with bmp's aspect ratio that fits inside it. Otherwise,
     * or when w or h is not positive, the bitmap has the picture's own size. The picture itself is
     * not drawn.
     */
    public static Bitmap adapt(boolean invert, Bitmap bmp, int w, int h) {
        // Without invert, or with a non-positive w or h, the canvas keeps the caller's picture
        // size.
        int width = imageWidth;
        int height = imageHeight;
        if (invert && w > 0 && h > 0) {
            // Long, so the cross products below cannot overflow int.
            long bw = bmp.getWidth();
            long bh = bmp.getHeight();
            // Compares aspect ratios without dividing: bw/bh <= w/h.
            if (bw * h <= bh * w) {
                // Height is the limit: 600x900 into 800x600 gives 400x600.
                imageHeight = h;
                imageWidth = (int) Math.max(1, (bw * h + bh / 2) / bh);
            } else {
                imageWidth = w;
                imageHeight = (int) Math.max(1, (bh * w + bw / 2) / bw);
            }
            // The canvas fills the whole target; the picture area inside it is imageWidth x
            // imageHeight.
            width = w;
            height = h;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.eraseColor(Color.WHITE);
        return result;
    }
}
