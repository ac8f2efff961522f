/*
 * Opens database connections through an OCI Database Tools connection. The builder requires
 * properties and turns a null isDirect into false. The constructor passes the admin credentials
 * read from those properties to the superclass and creates an OCIPoolConfiguration, whose
 * connector resolves the Database Tools connection right away. Each connection comes from a new
 * OracleDataSource that this configuration fills in. The builder's username and password are
 * passed only when isDirect is true.
 */
package oracle.dbtools.common.config.db;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.dbtools.common.SecureConfiguration;
import oracle.dbtools.common.jdbc.provider.ConnectionSchemaType;
import oracle.dbtools.common.wallet.ServiceCredentials;
import oracle.dbtools.common.wallet.WalletCredentials;
import oracle.dbtools.core.jdbc.DataSourceBuilder;
import oracle.dbtools.core.secrets.TextSecret;
import oracle.jdbc.datasource.impl.OracleDataSource;

public class OCIConnectionFactory extends ConnectionFactory {
    private final OCIPoolConfiguration conf;

    private final Boolean isDirect;
    private final String username;
    private final String password;

    public OCIConnectionFactory(Builder builder) throws DatabaseToolsConnectionEstablishmentException {
        // Construction can fail with DatabaseToolsConnectionEstablishmentException, because the
        // OCIPoolConfiguration created next contacts OCI to build its connector.
        super("", adminCredentials(builder.properties), builder.properties);
        conf = new OCIPoolConfiguration(builder.properties);
        this.isDirect = builder.isDirect;
        this.username = builder.username;
        this.password = builder.password;
    }


    @Override
    public void configure(DataSourceBuilder<?> pds) throws SQLException {
        // The connector fills the builder from the Database Tools connection.
        conf.configure(pds);
    }

    @Override
    public Connection getConnection(ConnectionSchemaType userType) throws SQLException {
        if (ConnectionSchemaType.ADMINISTRATOR == userType) {
            // OCI Databases do not support connecting as the administrator.
            throw new IllegalArgumentException(userType.toString());
        }
        return _connection();
    }

    @Override
    protected Connection _connection() throws SQLException {
        // A fresh data source is made on every call, so nothing is pooled here.
        OracleDataSource ods = new OracleDataSource();
        String placeHolder = properties.get("db.templateServiceName", "placeholder");
        oracle.jdbc.datasource.OracleDataSource configuredDataSource = conf.configure(ods);
        // This rejects a data source still pointing at the template service, comparing
        // case-insensitively. With the default "placeholder", a URL containing
        // "service_name=Placeholder" throws before any connection is attempted.
        if (configuredDataSource.getURL().toUpperCase().contains("SERVICE_NAME=" + placeHolder.toUpperCase())) {
            throw new ServiceNameIsTemplateException("Service Name is Template. Connection not attempted");
        }
        Connection conn;
        // After build this is never null, because build replaces null with FALSE, but a Builder
        // passed straight to the public constructor is not defaulted.
        if (isDirect) {
            conn = configuredDataSource.getConnection(username, password);
        } else {
            conn = configuredDataSource.getConnection();
        }
        return conn;
    }

    /**
     * Reads the PDB and CDB admin user names and their ".password" secrets. Any of these may be
     * absent from the properties.
     */
    private static ServiceCredentials adminCredentials(SecureConfiguration properties) {
        String adminUser = properties.get("db.adminUser");
        TextSecret adminPassword = properties.getSecret("db.adminUser.password");
        String cdbAdminUser = properties.get("db.cdb.adminUser");
        TextSecret cdbAdminPassword = properties.getSecret("db.cdb.adminUser.password");
        return WalletCredentials.credentials(
                adminUser,
                adminPassword,
                cdbAdminUser,
                cdbAdminPassword);
    }

    public static class Builder {
        private SecureConfiguration properties;
        private Boolean isDirect;
        private String username;
        private String password;

        public Builder properties(SecureConfiguration properties) {
            this.properties = properties;
            return this;
        }

        public Builder isDirect(Boolean isDirect) {
            this.isDirect = isDirect;
            return this;
        }

        public Builder username(String username) {
            this.username = username;
            return this;
        }

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        /**
         * Only properties is required, and username and password are not checked even when
         * isDirect is true.
         */
        public OCIConnectionFactory build() throws DatabaseToolsConnectionEstablishmentException {
            if (properties == null) {
                throw new IllegalStateException("Properties must be set");
            }

            if (isDirect == null) {
                isDirect = Boolean.FALSE;
            }

            return new OCIConnectionFactory(this);
        }
    }
}
