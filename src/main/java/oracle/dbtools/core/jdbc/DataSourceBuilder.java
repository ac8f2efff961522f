package oracle.dbtools.core.jdbc;

import javax.sql.DataSource;

/**
 * Collects the URL, user and password of a database, and applies them to data sources.
 */
public abstract class DataSourceBuilder<T extends DataSource> {

    protected String url;
    protected String user;
    protected String password;

    public DataSourceBuilder<T> url(String url) {
        this.url = url;
        return this;
    }

    public DataSourceBuilder<T> user(String user) {
        this.user = user;
        return this;
    }

    public DataSourceBuilder<T> password(String password) {
        this.password = password;
        return this;
    }

    /**
     * Applies the URL, user and password to the data source.
     *
     * @return the data source
     */
    public abstract T configure(T dataSource);
}
