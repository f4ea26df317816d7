package callbacks;

import android.util.Log;

import com.google.android.gms.internal.consent_sdk.zzj;

/**
 * The consent check failed: nothing is stored, so the next launch asks again.
 */
public class ConsentErrorListener implements zzj.OnConsentInfoUpdateFailureListener {
    @Override
    public void onConsentInfoUpdateFailure(String message) {
        // Only logs; no retry is made here.
        Log.w("Consent", message);
    }
}
