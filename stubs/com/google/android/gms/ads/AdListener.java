// Stand-in for the ads SDK, which isn't available here.
package com.google.android.gms.ads;

/** Receives banner ad events. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
