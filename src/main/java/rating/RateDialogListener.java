/*
 * Records the answer in the "android_rate_pref_file" preferences. Kind 0 stores the current time
 * in milliseconds under the remind-interval key; any other kind sets the show-dialog flag to
 * false. apply() writes the change in the background.
 */
package rating;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * The rate dialog's other buttons: 0 "later" asks again a day from now, 1 "no" never asks again.
 */
public class RateDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public RateDialogListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("android_rate_pref_file", 0).edit();
        if (kind == 0) {
            editor.putLong("android_rate_remind_interval", new Date().getTime());
        } else {
            editor.putBoolean("android_rate_is_agree_show_dialog", false);
        }
        editor.apply();
    }
}
