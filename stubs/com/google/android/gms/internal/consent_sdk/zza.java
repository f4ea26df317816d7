// Stand-in for the consent SDK, which isn't available here.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

/** Entry point of the consent SDK: gives the consent information. */
public class zza {

    private final zzj consentInformation = new zzj();

    public static zza zza(Context context) {
        return new zza();
    }

    /** Returns the consent information. */
    public zzj zzb() {
        return consentInformation;
    }
}
