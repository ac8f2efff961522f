package oracle.dbtools.common.config.db;

import oracle.dbtools.common.jdbc.ConfigurationIsTemplateException;

/**
 * Thrown when a connection's service name is the template's placeholder.
 */
public class ServiceNameIsTemplateException extends ConfigurationIsTemplateException {
    private static final long serialVersionUID = 1L;

    public ServiceNameIsTemplateException(String message) {
        super(message);
    }
}
