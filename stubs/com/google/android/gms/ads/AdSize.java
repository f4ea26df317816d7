// Stand-in for the ads SDK, which isn't available here.
package com.google.android.gms.ads;

/** Size of a banner ad, in dp. */
public class AdSize {

    public static final AdSize BANNER = new AdSize();
}
