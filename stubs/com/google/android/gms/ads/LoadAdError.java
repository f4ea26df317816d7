// Stand-in for the ads SDK, which isn't available here.
package com.google.android.gms.ads;

/** An error while loading an ad. */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
