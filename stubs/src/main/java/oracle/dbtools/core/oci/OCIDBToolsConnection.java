/*
 * Stand-in for the OCI SDK's Database Tools connection, which is not available here: the URL,
 * user and password it names.
 */
package oracle.dbtools.core.oci;

public final class OCIDBToolsConnection {

    final String url;
    final String user;
    final String password;

    OCIDBToolsConnection(String url, String user, String password) {
        this.url = url;
        this.user = user;
        this.password = password;
    }
}
