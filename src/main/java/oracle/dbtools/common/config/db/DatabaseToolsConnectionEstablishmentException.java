package oracle.dbtools.common.config.db;

/**
 * Thrown when an OCI Database Tools connection cannot be resolved from a pool's properties.
 */
public class DatabaseToolsConnectionEstablishmentException extends Exception {
    private static final long serialVersionUID = 1L;

    public DatabaseToolsConnectionEstablishmentException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
