/*
 * A holder that cannot be instantiated. Its Builder leaves configure abstract, to apply URL, user
 * and password to a DataSource.
 */
package oracle.dbtools.common.ucp;

import javax.sql.DataSource;

import oracle.dbtools.core.jdbc.DataSourceBuilder;

/**
 * Universal Connection Pool data sources.
 */
public final class UniversalConnectionPools {

    private UniversalConnectionPools() {
    }

    public abstract static class Builder extends DataSourceBuilder<DataSource> {
    }
}
