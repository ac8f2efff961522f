/*
 * A single shared factory hands out builders that copy the inherited url, user and password fields
 * onto an Oracle data source the caller supplies.
 */
package oracle.dbtools.core.jdbc;

import oracle.jdbc.datasource.OracleDataSource;

/**
 * Builds Oracle JDBC data sources.
 */
public final class OracleDataSources {

    private static final OracleDataSources INSTANCE = new OracleDataSources();

    private OracleDataSources() {
    }

    public static OracleDataSources instance() {
        return INSTANCE;
    }

    public Builder builder() {
        return new Builder();
    }

    public static class Builder extends DataSourceBuilder<OracleDataSource> {

        private Builder() {
        }

        /**
         * Sets the three values on the given data source in place and returns that same object, so
         * a fresh driver instance can be passed in and used directly.
         */
        @Override
        public OracleDataSource configure(OracleDataSource dataSource) {
            dataSource.setURL(url);
            dataSource.setUser(user);
            dataSource.setPassword(password);
            return dataSource;
        }
    }
}
