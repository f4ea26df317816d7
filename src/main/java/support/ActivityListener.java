package support;

import androidx.viewpager.widget.ViewPager;

import com.Zallavik.coloringdinosaursnew.selection.SelectionActivity;

/**
 * Remembers the selection screen's page (kind 1, the only one the app makes), so onStart returns
 * to it.
 */
public class ActivityListener extends ViewPager.SimpleOnPageChangeListener {
    public final SelectionActivity activity;
    public final int kind;

    public ActivityListener(SelectionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        // kind is ignored; every page change is stored so onStart can reopen that page.
        activity.currentPage = position;
    }
}
