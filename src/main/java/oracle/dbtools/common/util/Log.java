/*
 * Adapts the plugin logging interface to java.util.logging. get wraps the JDK logger named by the
 * class's full name, and warning logs the throwable at WARNING with its own message.
 */
package oracle.dbtools.common.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A log named after a class, written through java.util.logging.
 */
public final class Log implements oracle.dbtools.plugin.api.logging.Log {

    private final Logger logger;

    private Log(Logger logger) {
        this.logger = logger;
    }

    public static Log get(Class<?> type) {
        return new Log(Logger.getLogger(type.getName()));
    }

    @Override
    public void warning(Throwable t) {
        logger.log(Level.WARNING, t.getMessage(), t);
    }
}
