package p2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import coloring.ColoringSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import q2.UndoHistory;

/**
 * The picture being coloured: a working bitmap, the paint whose colour fills use, and the history
 * of fills. Region borders come from the dark lines of the original picture, so colours and stars
 * already on the working bitmap never change where a fill stops.
 */
public class CanvasState {
    /**
     * A mutable ARGB_8888 copy; all painting goes here.
     */
    public Bitmap bitmap;
    public Paint paint;
    public ColoringSettings settings = new ColoringSettings();
    /**
     * Each entry is {x, y, colour, glitter 1 or 0}, and toBitmap replays them in order.
     */
    public UndoHistory undo = new UndoHistory();
    /**
     * Null entries are skipped when stars are drawn.
     */
    public ArrayList<Bitmap> stars = new ArrayList<>();

    /** The blank picture, read again by clear(); never painted on. */
    private final Bitmap original;
    private final int width;
    private final int height;
    /** Pixels of the working bitmap at construction; toBitmap starts from these. */
    private final int[] startPixels;
    /** True where the original picture has a line pixel. */
    private final boolean[] lines;
    /** True for the pixels of the region found by the last flood. */
    private final boolean[] region;
    /**
     * One slot per pixel is enough, because a pixel is pushed only when it is first marked.
     */
    private final int[] stack;
    /**
     * Scratch buffer reused by the constructor and every fill.
     */
    private final int[] pixels;

    /**
     * working and original may be the same object; neither is painted on. original must have the
     * same size as working.
     */
    public CanvasState(Bitmap working, Bitmap original, int defaultColor) {
        this.original = original;
        // The copy leaves the given bitmaps unpainted and is mutable, as setPixels needs.
        bitmap = working.copy(Bitmap.Config.ARGB_8888, true);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        int size = width * height;
        startPixels = new int[size];
        // Snapshot of the picture as given, before any fills; redraws start from it.
        bitmap.getPixels(startPixels, 0, width, 0, 0, width, height);

        pixels = new int[size];
        original.getPixels(pixels, 0, width, 0, 0, width, height);
        lines = new boolean[size];
        for (int i = 0; i < size; i++) {
            int c = pixels[i];
            int r = (c >> 16) & 0xFF;
            int g = (c >> 8) & 0xFF;
            int b = c & 0xFF;
            // Luma below 128 counts as a line: grey 100,100,100 gives 100 and pure red about 76,
            // so both are lines. Alpha is ignored, so a transparent pixel with zero colour is a
            // line too.
            lines[i] = 0.299 * r + 0.587 * g + 0.114 * b < 128;
        }
        region = new boolean[size];
        stack = new int[size];

        paint = new Paint();
        paint.setAntiAlias(false);
        paint.setColor(defaultColor);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Fills the region around (x, y) with the paint colour, adding stars when glitter is set, and
     * records the fill in the history. Returns false, changing nothing, when (x, y) is outside the
     * picture or on a line.
     */
    @SuppressWarnings("unchecked")
    public boolean fill(int x, int y, boolean glitter) {
        // Rejected taps are not recorded, so the history holds only fills that painted.
        if (!paintRegion(x, y, glitter)) {
            return false;
        }
        // The colour is stored as set; paintRegion forces it opaque again on replay.
        undo.history.add(new int[]{x, y, paint.getColor(), glitter ? 1 : 0});
        return true;
    }

    /**
     * Redraws the working bitmap from its start pixels and every fill in the history, and returns
     * it. The history and the paint colour are left unchanged.
     */
    public Bitmap toBitmap() {
        // Saved because the replay changes the paint colour for each entry.
        int color = paint.getColor();
        // Replaying from the start pixels in order lets later fills overwrite earlier ones as they
        // did originally.
        bitmap.setPixels(startPixels, 0, width, 0, 0, width, height);
        for (Object item : undo.history) {
            int[] entry = (int[]) item;
            paint.setColor(entry[2]);
            // The region is found again from the fixed lines, so the same point always gives the
            // same region.
            paintRegion(entry[0], entry[1], entry[3] == 1);
        }
        paint.setColor(color);
        return bitmap;
    }

    /**
     * Puts the blank picture back as the start of the drawing, empties the history and returns the
     * redrawn bitmap.
     */
    public Bitmap clear() {
        // The blank picture replaces the start snapshot, dropping whatever the working bitmap
        // began with.
        original.getPixels(startPixels, 0, width, 0, 0, width, height);
        undo.history.clear();
        return toBitmap();
    }

    /**
     * Does the painting for fill and toBitmap, without touching the history.
     */
    private boolean paintRegion(int x, int y, boolean glitter) {
        // A point on a line has no region.
        if (x < 0 || y < 0 || x >= width || y >= height || lines[y * width + x]) {
            return false;
        }
        flood(x, y);
        // Alpha is forced to full, so 0x00FF0000 paints 0xFFFF0000.
        int color = paint.getColor() | 0xFF000000;
        // Read back first, so pixels outside the region, stars included, are kept.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            if (region[i]) {
                pixels[i] = color;
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        // Stars are drawn after the colour, so they sit on top of it.
        if (glitter) {
            drawStars(x, y);
        }
        return true;
    }

    /**
     * Marks in region every pixel 4-connected to (x, y) without crossing a line pixel.
     */
    private void flood(int x, int y) {
        // Cleared each time; isInside relies on region holding only this fill.
        Arrays.fill(region, false);
        int top = 0;
        int start = y * width + x;
        // Pixels are marked when pushed, not when popped, so none is pushed twice and the stack
        // cannot overflow.
        region[start] = true;
        stack[top++] = start;
        while (top > 0) {
            int p = stack[--top];
            // The px and py checks stop a step from wrapping across row ends.
            int px = p % width;
            int py = p / width;
            if (px > 0 && !lines[p - 1] && !region[p - 1]) {
                region[p - 1] = true;
                stack[top++] = p - 1;
            }
            if (px < width - 1 && !lines[p + 1] && !region[p + 1]) {
                region[p + 1] = true;
                stack[top++] = p + 1;
            }
            if (py > 0 && !lines[p - width] && !region[p - width]) {
                region[p - width] = true;
                stack[top++] = p - width;
            }
            if (py < height - 1 && !lines[p + width] && !region[p + width]) {
                region[p + width] = true;
                stack[top++] = p + width;
            }
        }
    }

    /**
     * Draws star bitmaps inside the region just flooded, near (x, y). The Random is seeded from
     * x and y, so the same fill always gives the same stars.
     */
    private void drawStars(int x, int y) {
        ArrayList<Bitmap> usable = new ArrayList<>();
        if (stars != null) {
            for (Bitmap star : stars) {
                if (star != null) {
                    usable.add(star);
                }
            }
        }
        if (usable.isEmpty()) {
            return;
        }
        // Tap (3, 7) gives seed 300016, so replay in toBitmap places the same stars.
        Random random = new Random(x * 100003L + y);
        Canvas canvas = new Canvas(bitmap);
        ArrayList<int[]> centres = new ArrayList<>();
        // A negative radius counts as 0, so only the tapped point is tried.
        int radius = Math.max(0, settings.outerRadius);
        // Distances are compared squared to avoid square roots; long keeps the squares from
        // overflowing.
        long minSq = (long) settings.minDistance * settings.minDistance;
        long maxSq = (long) settings.maxDistance * settings.maxDistance;

        // A fixed 300 tries bounds the work; small or crowded regions just get fewer stars.
        for (int i = 0; i < 300; i++) {
            // The first try is the tapped point itself.
            int cx = x;
            int cy = y;
            if (i > 0) {
                // Uniform over a square of side 2*radius+1; corners are rejected below, leaving a
                // disc.
                cx = x + random.nextInt(2 * radius + 1) - radius;
                cy = y + random.nextInt(2 * radius + 1) - radius;
                if (distSq(cx, cy, x, y) > (long) radius * radius) {
                    continue;
                }
            }
            if (!isInside(cx, cy)) {
                continue;
            }
            boolean spaced = true;
            // The first star needs no neighbour. Each later one must be within maxDistance of some
            // star, so the stars form one chain.
            boolean near = centres.isEmpty();
            for (int[] c : centres) {
                long d = distSq(cx, cy, c[0], c[1]);
                // One star that is too close is enough to reject the candidate.
                if (d < minSq) {
                    spaced = false;
                    break;
                }
                if (d <= maxSq) {
                    near = true;
                }
            }
            if (!spaced || !near) {
                continue;
            }
            centres.add(new int[]{cx, cy});
            // The same seed gives the same choice of star image.
            Bitmap star = usable.get(random.nextInt(usable.size()));
            // Centred with integer halves: a star 9 wide is drawn from cx - 4.
            canvas.drawBitmap(star, cx - star.getWidth() / 2, cy - star.getHeight() / 2, null);
        }
    }

    /**
     * True when (x, y) and the 8 points innerPadding away from it are all in the region.
     */
    private boolean isInside(int x, int y) {
        // With padding 0 all nine points are the centre itself.
        int d = settings.innerPadding;
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                int px = x + dx * d;
                int py = y + dy * d;
                if (px < 0 || py < 0 || px >= width || py >= height || !region[py * width + px]) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Squared distance as long, to compare with minSq and maxSq.
     */
    private static long distSq(int x1, int y1, int x2, int y2) {
        long dx = x1 - x2;
        long dy = y1 - y2;
        return dx * dx + dy * dy;
    }
}
