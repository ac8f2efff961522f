package oracle.dbtools.common.pools;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.dbtools.common.config.db.DataSourceIdentifier;
import oracle.dbtools.plugin.api.logging.Log;

/**
 * A pool as the pool layer hands it on: its name, its log, its connections and the descriptor of
 * the database they reach.
 */
public interface DataSourceTarget {

    Log log();

    DataSourceIdentifier id();

    ConnectionDescriptor connectionDescriptor();

    Connection getConnection() throws SQLException;
}
