package rating;

import android.content.Context;

import ratingoptions.RateStore;

/**
 * The rate dialog's settings: how many launches and days pass before it is shown.
 */
public final class RateHelper {
    public static RateHelper instance;
    public int installDays;
    public int launchTimes;
    public final Context context;
    public final RateStore options = new RateStore();

    public RateHelper(Context context) {
        // Holds the application context, so the shared instance never keeps an activity alive.
        this.context = context.getApplicationContext();
    }
}
