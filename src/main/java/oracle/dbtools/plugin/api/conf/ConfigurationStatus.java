package oracle.dbtools.plugin.api.conf;

/**
 * Whether a setting is offered in the documentation.
 */
public enum ConfigurationStatus {
    DOCUMENTED,
    UNDOCUMENTED
}
