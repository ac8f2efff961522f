/*
 * Stand-in for the OCI SDK's Database Tools client, which is not available here. It reads a tools
 * connection from the local services file's <ocid>.url, <ocid>.user and <ocid>.password
 * properties; an OCID that the file lacks is not found.
 */
package oracle.dbtools.core.oci;

import java.io.IOException;
import java.util.Properties;

import oracle.dbtools.core.jdbc.DataSourceBuilder;
import oracle.dbtools.core.proxy.ProxyChecker;

public final class OCIDatabaseClient {

    private OCIDatabaseClient() {
    }

    public static Builder builder(AuthenticationProvider provider) {
        return new Builder();
    }

    public OCIDBToolsConnection createDBToolsConnection(String ocid) throws IOException {
        Properties services = OCIServices.load();
        String url = services.getProperty(ocid + ".url");
        if (url == null) {
            throw new IOException("Database Tools connection not found: " + ocid);
        }
        return new OCIDBToolsConnection(url, services.getProperty(ocid + ".user"), services.getProperty(ocid + ".password"));
    }

    /**
     * Sets the tools connection's URL, user and password on the builder.
     */
    public <T extends DataSourceBuilder<?>> T createDataSource(T builder, OCIDBToolsConnection connection) {
        builder.url(connection.url).user(connection.user).password(connection.password);
        return builder;
    }

    public static class Builder {

        public Builder region(String region) {
            return this;
        }

        public Builder proxy(ProxyChecker proxy) {
            return this;
        }

        public OCIDatabaseClient build() {
            return new OCIDatabaseClient();
        }
    }
}
