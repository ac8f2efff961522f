/*
 * Stand-in for the check of the proxy that OCI requests go through. The OCI services stand-ins
 * answer locally, so there is no proxy.
 */
package oracle.dbtools.core.proxy;

public final class ProxyChecker {

    private ProxyChecker() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        public ProxyChecker build() {
            return new ProxyChecker();
        }
    }
}
