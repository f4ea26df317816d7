// Stand-in for the ads SDK, which isn't available here.
package com.google.android.gms.ads;

/** Receives full-screen ad events. */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
