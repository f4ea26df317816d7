/*
 * Gives the coloring screen's palette pager a new ColorPaletteFragment for each fixed position.
 * Each fragment gets its page index, the history size, the activity's palette layout and the
 * glitter and last flags as arguments.
 */
package coloring;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.Zallavik.coloringdinosaursnew.ColoringActivity;

import app.palette.ColorPaletteFragment;

/**
 * The 13 palette pages: swatch pages 0 to 10, the glitter page 11 and the last page 12 with the
 * picker, the dropper and the colour history.
 */
public class PaletteAdapter extends FragmentPagerAdapter {
    public static final int COLOR_HIST_NUM = 6;
    public final ColoringActivity activity;

    public PaletteAdapter(ColoringActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Must agree with the positions tested in getItem, 11 and 12, and with the last-page check
        // of PalettePageListener.
        return 13;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putInt("pageI", position);
        args.putInt("colorHistNum", COLOR_HIST_NUM);
        args.putInt("lPalette", activity.paletteFragmentLayout);
        // Only position 12 gets isLast and only 11 gets isGlitter; every other page gets both
        // false.
        args.putBoolean("isLast", position == 12);
        args.putBoolean("isGlitter", position == 11);
        ColorPaletteFragment fragment = new ColorPaletteFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
