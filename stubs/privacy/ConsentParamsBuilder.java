// Stand-in for the consent SDK, which isn't available here.
package privacy;

/** Builder fields for {@link gdpr.ConsentParams}. */
public final class ConsentParamsBuilder {

    public boolean tagForUnderAge;
}
