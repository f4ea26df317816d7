package consent;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zzj;

/**
 * The first-launch consent check of the start screen (kind 8, the only one the app makes).
 */
public class ConsentHandler {
    public final int kind;
    /**
     * Must be set before onConsentDone runs.
     */
    public Activity activity;
    public zzj consentInformation;

    public ConsentHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Stores "already_viewed_gdpr", so the start screen does not ask again.
     */
    public final void onConsentDone() {
        // packageName + "_preferences" is the file the default shared preferences use. apply()
        // writes it in the background.
        activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("already_viewed_gdpr", true).apply();
    }
}
