/*
 * Applies an OCIConnector's Database Tools connection to JDBC data source builders. The overloads
 * for a single OracleDataSource and for a universal connection pool builder both go through the
 * generic overload. That overload rethrows any DatabaseToolsConnectionEstablishmentException as
 * SQLException.
 */
package oracle.dbtools.common.config.db;

import java.sql.SQLException;

import javax.sql.DataSource;

import oracle.dbtools.common.SecureConfiguration;
import oracle.dbtools.common.ucp.UniversalConnectionPools;
import oracle.dbtools.common.util.Log;
import oracle.dbtools.core.jdbc.DataSourceBuilder;
import oracle.dbtools.core.jdbc.OracleDataSources;
import oracle.jdbc.datasource.OracleDataSource;

public class OCIPoolConfiguration {

    private final OCIConnector connector;

    /**
     * Builds the connector immediately, so construction already validates the configuration and
     * may contact OCI.
     */
    OCIPoolConfiguration(SecureConfiguration secureConfiguration) throws DatabaseToolsConnectionEstablishmentException {
        this(new OCIConnector.Builder().configuration(secureConfiguration).build());
    }

    OCIPoolConfiguration(OCIConnector connector) {
        this.connector = connector;
    }

    /**
     * Use credentials to configure data source
     *
     * @param dataSource that needs to be updated or added to
     * @return datasource
     * @throws SQLException
     */
    public <T extends DataSource> DataSourceBuilder<T> configure(DataSourceBuilder<T> dataSource) throws SQLException {
        try {
            return this.connector.connect(dataSource);
        }
        catch (DatabaseToolsConnectionEstablishmentException e) {
            throw new SQLException(e);
        }
    }

    // Configure a single oracle data source (e.g. used for non-pool)
    public OracleDataSource configure(OracleDataSource ods) throws SQLException {
        // A new OracleDataSources builder is configured through the connector and then applied to
        // the given data source.
        OracleDataSources.Builder odsBuilder = OracleDataSources.instance().builder();
        return this.configure(odsBuilder).configure(ods);
    }


    public UniversalConnectionPools.Builder configure(UniversalConnectionPools.Builder dataSource) throws SQLException {
        // The cast selects the generic overload, because without it this call would resolve to
        // this same method and recurse.
        this.configure((DataSourceBuilder<?>) dataSource);
        // The builder passed in is returned, not the value connect returned.
        return dataSource;
    }


    private static Log LOG = Log.get(OCIPoolConfiguration.class);
}
