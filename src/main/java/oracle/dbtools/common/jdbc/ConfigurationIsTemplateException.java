package oracle.dbtools.common.jdbc;

/**
 * Thrown when a configuration is a template, with placeholders in the place of real values, so no
 * connection is attempted.
 */
public class ConfigurationIsTemplateException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ConfigurationIsTemplateException(String message) {
        super(message);
    }
}
