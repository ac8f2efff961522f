/*
 * Stand-in for the Oracle JDBC driver's data source type, which is not available here: only the
 * members this project calls.
 */
package oracle.jdbc.datasource;

import javax.sql.DataSource;

public interface OracleDataSource extends DataSource {

    String getURL();

    void setURL(String url);

    void setUser(String user);

    void setPassword(String password);
}
