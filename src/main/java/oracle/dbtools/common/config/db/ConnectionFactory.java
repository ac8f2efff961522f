package oracle.dbtools.common.config.db;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.dbtools.common.SecureConfiguration;
import oracle.dbtools.common.jdbc.provider.ConnectionSchemaType;
import oracle.dbtools.common.wallet.ServiceCredentials;
import oracle.dbtools.core.jdbc.DataSourceBuilder;

/**
 * Makes a pool's connections, and configures data source builders, from the pool's properties.
 */
public abstract class ConnectionFactory {

    protected final SecureConfiguration properties;

    /**
     * @param name
     *            the name of the service that connections are made to.
     * @param credentials
     *            the service's administrator credentials.
     * @param properties
     *            the pool's properties.
     */
    protected ConnectionFactory(String name, ServiceCredentials credentials, SecureConfiguration properties) {
        this.properties = properties;
    }

    public abstract void configure(DataSourceBuilder<?> builder) throws SQLException;

    public abstract Connection getConnection(ConnectionSchemaType userType) throws SQLException;

    protected abstract Connection _connection() throws SQLException;
}
