package oracle.dbtools.common.pools;

import java.io.Closeable;
import java.io.IOException;

import oracle.dbtools.common.SecureConfiguration;
import oracle.dbtools.common.config.db.DataSourceIdentifier;

/**
 * Saves pool configuration: the defaults and each pool's own properties.
 */
public interface DataSourceConfigurationUpdates {

    DataSourceConfigurations confs();

    /**
     * Starts an update with the given defaults. Nothing is saved until the updater is closed.
     */
    Updater start(SecureConfiguration updatedDefaults) throws IOException;

    interface Updater extends Closeable {

        Updater store(DataSourceIdentifier id, SecureConfiguration conf) throws IOException;

        Updater remove(DataSourceIdentifier id) throws IOException;
    }
}
