package ratingoptions;

import android.content.Context;

/**
 * Where the app is rated: its page in the store.
 */
public final class RateStore {
    public String storeLink(Context context) {
        // The id is the running package's name, not a fixed string.
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }
}
