/*
 * Stand-in for the OCI SDK's instance principal provider, which is not available here. It stands
 * for this machine's own identity, and asks no metadata service for it.
 */
package oracle.dbtools.core.oci;

public final class InstancePrincipalProvider implements AuthenticationProvider {

    private InstancePrincipalProvider() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        public AuthenticationProvider build() {
            return new InstancePrincipalProvider();
        }
    }
}
