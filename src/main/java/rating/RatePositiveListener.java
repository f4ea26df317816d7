/*
 * Opens this package's store page, built by RateStore, with an ACTION_VIEW intent. It then clears
 * the show-dialog flag in the same preferences file and key that RateDialogListener uses.
 */
package rating;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import ratingoptions.RateStore;

/**
 * "Rate now": opens the app's store page and never asks again.
 */
public class RatePositiveListener implements DialogInterface.OnClickListener {
    public final RateStore options;
    public final Activity activity;

    public RatePositiveListener(RateStore options, Activity activity) {
        this.options = options;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(options.storeLink(activity))));
        // This runs after startActivity. If no app can open the link, the exception thrown there
        // skips this step and the flag stays set.
        activity.getSharedPreferences("android_rate_pref_file", 0).edit()
                .putBoolean("android_rate_is_agree_show_dialog", false).apply();
    }
}
