package oracle.dbtools.plugin.api.logging;

/**
 * The log that the host hands to a plug-in's parts.
 */
public interface Log {

    void warning(Throwable t);
}
