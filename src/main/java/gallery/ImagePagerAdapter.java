/*
 * Splits the picture set into fixed-size pages and gives each pager position a new
 * PicturePageFragment that knows only its page number.
 */
package gallery;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The selection screen's pages of picture thumbnails.
 */
public class ImagePagerAdapter extends FragmentPagerAdapter {
    public static final int PICTURES = 12;
    public static final int PER_PAGE = 6;

    public ImagePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        // Ceiling division, so a partial last page still counts, for example (12 + 5) / 6 = 2
        // pages.
        return (PICTURES + PER_PAGE - 1) / PER_PAGE;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putInt("page", position);
        PicturePageFragment fragment = new PicturePageFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
