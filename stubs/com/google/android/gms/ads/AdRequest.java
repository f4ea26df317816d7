// Stand-in for the ads SDK, which isn't available here.
package com.google.android.gms.ads;

/** An ad request; carries no options. */
public class AdRequest {

    /** Builds an {@link AdRequest}. */
    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
