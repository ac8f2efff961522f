package oracle.dbtools.common.jdbc;

import java.sql.SQLException;

/**
 * Thrown when a pool's configuration does not let it make connections.
 */
public class ConnectionPoolConfigurationException extends SQLException {
    private static final long serialVersionUID = 1L;
}
