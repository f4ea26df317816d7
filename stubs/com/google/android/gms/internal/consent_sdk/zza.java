// Stand-in for the consent SDK, which isn't available here.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

/** Entry point of the consent SDK: gives the consent information. */
public class zza {

    private final Context context;
    private final zzj consentInformation = new zzj();

    private zza(Context context) {
        this.context = context;
    }

    public static zza zza(Context context) {
        return new zza(context);
    }

    /** Returns the consent information. */
    public zzj zzb() {
        return consentInformation;
    }
}
