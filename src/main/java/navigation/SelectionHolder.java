package navigation;

import android.app.Activity;

/**
 * The screen that goes back to the selection screen.
 */
public class SelectionHolder {
    /**
     * The activity leaving for the selection screen.
     */
    public final Activity activity;

    public SelectionHolder(Activity activity) {
        this.activity = activity;
    }
}
