/*
 * Drives the selection screen under Robolectric and checks three things. A thumbnail tap must
 * start the colouring screen with the picture's index and category extras. The pager must keep its
 * page across stop and restart. The rate dialog must appear only once both a launch count and an
 * age are reached, and each of its buttons must record a choice. Each rate test writes the rate
 * preference file before building the activity, so the screen starts from the state the test set.
 */
package com.Zallavik.coloringdinosaursnew.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;

import com.Zallavik.coloringdinosaursnew.ColoringActivity;
import com.Zallavik.coloringdinosaursnew.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import rating.RateHelper;

@RunWith(RobolectricTestRunner.class)
public class SelectionTest {
    /**
     * Milliseconds in a day, typed long so that daysAgo * DAY in open is computed in long
     * arithmetic.
     */
    static final long DAY = 24 * 60 * 60 * 1000L;
    SharedPreferences rate;

    @Before
    public void setUp() {
        // Clears the static helper so that an instance from an earlier test is not reused.
        RateHelper.instance = null;
        rate = RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", 0);
    }

    /** Launches the screen as if it had been launched launches-1 times before, the first daysAgo days ago. */
    SelectionActivity open(int launches, int daysAgo) {
        // commit writes synchronously, so the values are in place before the activity below is
        // created; for example, open(3, 3) stores 2 launches and an install time three days back.
        rate.edit().putInt("android_rate_launch_times", launches - 1)
                .putLong("android_rate_install_date", System.currentTimeMillis() - daysAgo * DAY).commit();
        return Robolectric.buildActivity(SelectionActivity.class).setup().get();
    }

    /**
     * Presses a button of the most recent dialog, then idles the main looper so that work the
     * click posts has run before the test reads the preferences.
     */
    static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aThumbnailOpensItsPicture() {
        SelectionActivity activity = open(1, 0);
        // Takes the grid on the first page; its second thumbnail is clicked, and that thumbnail's
        // tag must equal the picI extra.
        ViewGroup grid = activity.pager.getChildAt(0).findViewById(R.id.grid);
        grid.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ColoringActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(grid.getChildAt(1).getTag(), intent.getIntExtra("picI", 0));
        // These are the same category extras that Screens.coloring passes when it opens a picture.
        assertEquals("1/pic_b/", intent.getStringExtra("sCategoryNumber"));
        assertEquals(1, intent.getIntExtra("nCategoryNumber", 0));
    }

    @Test
    public void theScreenComesBackToItsPage() {
        ActivityController<SelectionActivity> controller = Robolectric.buildActivity(SelectionActivity.class).setup();
        controller.get().pager.setCurrentItem(1);
        // Stops and restarts the same activity rather than recreating it, so the page must survive
        // these lifecycle calls.
        controller.pause().stop().restart().start().resume();
        assertEquals(1, controller.get().pager.getCurrentItem());
    }

    @Test
    public void rateDialogNeedsThreeLaunchesAndThreeDays() {
        // Five days but only two launches, then five launches but only two days: neither shows a
        // dialog, and three of each does.
        open(2, 5);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        open(5, 2);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        open(3, 3);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void rateDialogButtons() {
        SelectionActivity activity = open(3, 3);
        click(AlertDialog.BUTTON_NEUTRAL);
        // 'Later' stores a time from within the last day and leaves showing allowed, so the next
        // launch, also at 3 launches and 3 days, must stay silent.
        assertTrue(rate.getLong("android_rate_remind_interval", 0) > System.currentTimeMillis() - DAY);
        assertTrue(rate.getBoolean("android_rate_is_agree_show_dialog", true));
        // Drops the recorded dialog so that a null below means no new dialog was shown.
        ShadowAlertDialog.reset();
        open(3, 3);
        assertNull("asked again within a day of 'later'", ShadowAlertDialog.getLatestAlertDialog());

        // Clearing the file lets each button start from the same untouched state.
        rate.edit().clear().commit();
        activity = open(3, 3);
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(rate.getBoolean("android_rate_is_agree_show_dialog", true));

        rate.edit().clear().commit();
        activity = open(3, 3);
        click(AlertDialog.BUTTON_POSITIVE);
        assertFalse(rate.getBoolean("android_rate_is_agree_show_dialog", true));
        // 'Rate' turns showing off and starts an intent whose data ends with id= and this app's
        // package.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("id=" + activity.getPackageName()));
    }
}
