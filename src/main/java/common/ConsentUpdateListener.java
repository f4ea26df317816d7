package common;

import com.google.android.gms.internal.consent_sdk.zzj;

import consent.ConsentHandler;

/**
 * The consent information is up to date and no form is to be shown: the check is done.
 */
public class ConsentUpdateListener implements zzj.OnConsentInfoUpdateSuccessListener {
    public final ConsentHandler handler;

    public ConsentUpdateListener(ConsentHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // Marks consent as done, so the start screen does not check again.
        handler.onConsentDone();
    }
}
