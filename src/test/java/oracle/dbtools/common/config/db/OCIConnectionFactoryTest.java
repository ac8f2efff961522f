/*
 * Tests the factory that connects through the identifier in db.databaseToolsConnection, with the
 * auth provider taken from db.authProvider. The expected URL is an in-memory H2 database in Oracle
 * mode, so queries run locally. Builder failures are checked through the cause of
 * DatabaseToolsConnectionEstablishmentException. Requests for the administrator, or through a
 * template connection, must fail.
 */
package oracle.dbtools.common.config.db;

import static oracle.dbtools.common.config.db.DatabasePoolsConfigurationUpdatesTest.conf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.jupiter.api.Test;

import oracle.dbtools.common.DbCommonMessages;
import oracle.dbtools.common.SecureConfiguration;
import oracle.dbtools.common.jdbc.provider.ConnectionSchemaType;
import oracle.dbtools.core.jdbc.OracleDataSources;
import oracle.jdbc.datasource.OracleDataSource;

class OCIConnectionFactoryTest {

    static final String HR = "ocid1.databasetoolsconnection.oc1.iad.hr";
    static final String TEMPLATE = "ocid1.databasetoolsconnection.oc1.iad.template";

    private static int selectOne(Connection connection) throws SQLException {
        // Naming the connection in try-with-resources closes it as well as the result set, so each
        // connection a test opens is released after its one row is read.
        try (connection; ResultSet rs = connection.createStatement().executeQuery("select 1 from dual")) {
            rs.next();
            return rs.getInt(1);
        }
    }

    private static Throwable cause(String... keyValues) {
        // The builder wraps its failures, so the helper returns the cause for each test to check
        // type or message.
        return assertThrows(DatabaseToolsConnectionEstablishmentException.class,
                () -> new OCIConnectionFactory.Builder().properties(conf(keyValues)).build()).getCause();
    }

    @Test
    void connectsThroughTheToolsConnection() throws Exception {
        // Built once with the oci-profile provider and once with none, and both reach the same
        // database.
        OCIConnectionFactory profile = new OCIConnectionFactory.Builder()
                .properties(conf("db.databaseToolsConnection", HR, "db.authProvider", "oci-profile")).build();
        assertEquals(1, selectOne(profile.getConnection(ConnectionSchemaType.POOL_USER)));
        OCIConnectionFactory instancePrincipal = new OCIConnectionFactory.Builder()
                .properties(conf("db.databaseToolsConnection", HR)).build();
        assertEquals(1, selectOne(instancePrincipal.getConnection(ConnectionSchemaType.POOL_USER)));
    }

    @Test
    void configuresDataSourceBuilder() throws Exception {
        OCIConnectionFactory factory = new OCIConnectionFactory.Builder().properties(conf("db.databaseToolsConnection", HR)).build();
        OracleDataSources.Builder builder = OracleDataSources.instance().builder();
        // The factory writes its connection details into the builder, and configure then copies
        // them onto a new data source; the URL check shows what the factory supplied.
        factory.configure(builder);
        OracleDataSource dataSource = builder.configure(new oracle.jdbc.datasource.impl.OracleDataSource());
        assertEquals("jdbc:h2:mem:hr;MODE=Oracle", dataSource.getURL());
        assertEquals(1, selectOne(dataSource.getConnection()));
    }

    @Test
    void directConnectionUsesItsOwnCredentials() throws Exception {
        SecureConfiguration properties = conf("db.databaseToolsConnection", HR);
        try (Connection open = new OCIConnectionFactory.Builder().properties(properties).build().getConnection(ConnectionSchemaType.POOL_USER)) {
            OCIConnectionFactory.Builder direct = new OCIConnectionFactory.Builder().properties(properties).isDirect(true).username("hr");
            // With isDirect the given username and password are used: a wrong password fails with
            // SQLException, then the same builder succeeds once the password is set to hr.
            assertThrows(SQLException.class, () -> direct.password("wrong").build().getConnection(ConnectionSchemaType.POOL_USER));
            assertEquals(1, selectOne(direct.password("hr").build().getConnection(ConnectionSchemaType.POOL_USER)));
        }
    }

    @Test
    void namesEachConfigurationError() {
        assertInstanceOf(InvalidOCIConfigurationSettingException.class, cause());
        assertEquals(DbCommonMessages.get("BAD_DBTOOLS_CONFIGURATION"), cause("db.databaseToolsConnection", "ocid1.bad").getMessage());
        // The message is the catalogue text followed directly by the rejected provider name.
        assertEquals(DbCommonMessages.get("INVALID_AUTH_PROVIDER") + "other",
                cause("db.databaseToolsConnection", HR, "db.authProvider", "other").getMessage());
        assertInstanceOf(OCIProfileNotFoundException.class,
                cause("db.databaseToolsConnection", HR, "db.authProvider", "oci-profile", "db.ociProfile", "MISSING"));
        assertEquals(DbCommonMessages.get("NOT_RECOGNIZED_REGION"),
                cause("db.databaseToolsConnection", HR, "db.authProvider", "oci-profile", "db.ociProfile", "ELSEWHERE").getMessage());
        assertTrue(cause("db.databaseToolsConnection", HR + "x").getMessage().contains(HR + "x"));
    }

    @Test
    void refusesAdministratorAndTemplates() throws Exception {
        OCIConnectionFactory factory = new OCIConnectionFactory.Builder().properties(conf("db.databaseToolsConnection", HR)).build();
        // Only the pool user may connect; asking for the administrator is an illegal argument.
        assertThrows(IllegalArgumentException.class, () -> factory.getConnection(ConnectionSchemaType.ADMINISTRATOR));
        OCIConnectionFactory template = new OCIConnectionFactory.Builder().properties(conf("db.databaseToolsConnection", TEMPLATE)).build();
        assertThrows(ServiceNameIsTemplateException.class, () -> template.getConnection(ConnectionSchemaType.POOL_USER));
    }
}
