// Stand-in for the consent SDK, which isn't available here.
package gdpr;

import privacy.ConsentParamsBuilder;

/** Parameters of a consent info update. */
public final class ConsentParams {

    public final boolean tagForUnderAge;

    public ConsentParams(ConsentParamsBuilder builder) {
        this.tagForUnderAge = builder.tagForUnderAge;
    }
}
