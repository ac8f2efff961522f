package oracle.dbtools.common.pools;

import oracle.dbtools.common.SecureConfiguration;

/**
 * The loaded pool configurations.
 */
public interface DataSourceConfigurations {

    SecureConfiguration defaults();
}
