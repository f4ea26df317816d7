package coloring;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.Zallavik.coloringdinosaursnew.ColoringActivity;

/**
 * Hides the palette's left arrow on the first page and its right arrow on the last (kind 0, the
 * only one the app makes).
 */
public class PalettePageListener extends ViewPager.SimpleOnPageChangeListener {
    public final ColoringActivity activity;
    public final int kind;

    public PalettePageListener(ColoringActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        // INVISIBLE rather than GONE keeps the arrows' space, so the layout does not shift.
        activity.paletteLeftArrow.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        // 12 is the last index of PaletteAdapter's 13 pages; change both together.
        activity.paletteRightArrow.setVisibility(position == 12 ? View.INVISIBLE : View.VISIBLE);
    }
}
