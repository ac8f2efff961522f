/*
 * Stand-in for the OCI SDK's authentication provider, which is not available here.
 */
package oracle.dbtools.core.oci;

/**
 * An identity that OCI requests are made as.
 */
public interface AuthenticationProvider {
}
