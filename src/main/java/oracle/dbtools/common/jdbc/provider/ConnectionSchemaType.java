package oracle.dbtools.common.jdbc.provider;

/**
 * The database user that a connection is made as.
 */
public enum ConnectionSchemaType {
    /**
     * The pool's own database user.
     */
    POOL_USER,
    /**
     * The database administrator.
     */
    ADMINISTRATOR
}
