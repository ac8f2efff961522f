/*
 * Runs EnvironmentDescriptorLoader against pools built by target(), which records every warning
 * the loader logs. Connections come either from tools(), which opens them through
 * OCIConnectionFactory for a Database Tools OCID, or from fails(), which throws. The descriptor
 * supplier decides the environment type. A descriptor answering true gives CDB and false gives
 * PDB. A throwing supplier gives UNKNOWN, and the tests check which failures are logged and which
 * are quiet.
 */
package oracle.dbtools.url.mapping.db.targets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

import oracle.dbtools.common.TextOrTextSecret;
import oracle.dbtools.common.config.db.DataSourceIdentifier;
import oracle.dbtools.common.config.db.OCIConnectionFactory;
import oracle.dbtools.common.jdbc.ConfigurationIsTemplateException;
import oracle.dbtools.common.jdbc.provider.ConnectionSchemaType;
import oracle.dbtools.common.pools.ConnectionDescriptor;
import oracle.dbtools.common.pools.DataSourceTarget;
import oracle.dbtools.conf.ConfigurationMap;
import oracle.dbtools.plugin.api.logging.Log;
import oracle.dbtools.url.mapping.util.EnvironmentType;

class EnvironmentDescriptorLoaderTest {

    /**
     * Filled by the Log that target() hands out. JUnit makes a new instance for each test method,
     * so each test starts with an empty list.
     */
    private final List<Throwable> warnings = new ArrayList<>();

    /**
     * Works like a Supplier that may throw SQLException, so getConnection can pass the failure
     * straight on.
     */
    private interface Connections {
        Connection get() throws SQLException;
    }

    /**
     * A pool as the pool layer hands it on, whose warnings are recorded.
     */
    private DataSourceTarget target(Connections connections, Supplier<ConnectionDescriptor> descriptor) {
        // log() returns warnings::add, so each warning the loader logs lands in the list. id() is
        // "hr", which is why test messages end with "pool hr".
        return new DataSourceTarget() {
            public Log log() {
                return warnings::add;
            }

            public DataSourceIdentifier id() {
                return DataSourceIdentifier.of("hr");
            }

            public ConnectionDescriptor connectionDescriptor() {
                return descriptor.get();
            }

            public Connection getConnection() throws SQLException {
                return connections.get();
            }
        };
    }

    /**
     * Builds the factory once from a configuration holding the OCID as db.databaseToolsConnection.
     * Each get() then opens a new connection as the pool user.
     */
    private static Connections tools(String ocid) throws Exception {
        OCIConnectionFactory factory = new OCIConnectionFactory.Builder().properties(
                ConfigurationMap.builder().add("db.databaseToolsConnection", new TextOrTextSecret(ocid)).build()).build();
        return () -> factory.getConnection(ConnectionSchemaType.POOL_USER);
    }

    /**
     * Throws the same given exception on every getConnection call. The tests use it to make the
     * loader's database checks fail.
     */
    private static Connections fails(RuntimeException e) {
        return () -> {
            throw e;
        };
    }

    /**
     * Same as fails, but for the descriptor supplier, so the environment type check fails as well.
     */
    private static Supplier<ConnectionDescriptor> throwing(RuntimeException e) {
        return () -> {
            throw e;
        };
    }

    @Test
    void loadsApexAvailabilityAndType() throws Exception {
        Connections h2 = tools("ocid1.databasetoolsconnection.oc1.iad.hr");
        EnvironmentDescriptor cdb = new EnvironmentDescriptorLoader(target(h2, () -> () -> true)).call();
        assertFalse(cdb.apexAvailable());
        assertEquals(EnvironmentType.CDB, cdb.environmentType());
        // A descriptor answering false gives PDB. The empty warnings list on the next line shows
        // that neither successful call logged anything.
        assertEquals(EnvironmentType.PDB, new EnvironmentDescriptorLoader(target(h2, () -> () -> false)).call().environmentType());
        assertTrue(warnings.isEmpty());

        // No database here runs PL/SQL: the block is handed to H2 as a query that it runs.
        Connections runsBlock = () -> {
            // Every prepareStatement call is answered with "select 1 from dual", whatever SQL the
            // loader asked for. All other methods go through to the real H2 connection. With that,
            // the APEX check succeeds, where it gave false on the plain connection above.
            Connection connection = h2.get();
            return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Connection.class},
                    (proxy, method, args) -> method.getName().equals("prepareStatement")
                            ? connection.prepareStatement("select 1 from dual")
                            : method.invoke(connection, args));
        };
        assertTrue(new EnvironmentDescriptorLoader(target(runsBlock, () -> () -> true)).call().apexAvailable());
    }

    @Test
    void fallsBackQuietlyForTemplatesAndUnresolvedProfiles() throws Exception {
        // A descriptor that throws ConfigurationIsTemplateException gives UNKNOWN and no APEX, and
        // logs no warning.
        EnvironmentDescriptor template = new EnvironmentDescriptorLoader(target(tools("ocid1.databasetoolsconnection.oc1.iad.template"),
                throwing(new ConfigurationIsTemplateException("template")))).call();
        assertFalse(template.apexAvailable());
        assertEquals(EnvironmentType.UNKNOWN, template.environmentType());
        // NullPointerException from both the connection and the descriptor also falls back to
        // UNKNOWN without a warning.
        assertEquals(EnvironmentType.UNKNOWN,
                new EnvironmentDescriptorLoader(target(fails(new NullPointerException()), throwing(new NullPointerException()))).call().environmentType());
        assertTrue(warnings.isEmpty());
    }

    @Test
    void warnsOfUnexpectedFailures() throws Exception {
        // IllegalStateException from both sides is treated as unexpected. It logs two warnings,
        // first CannotCheckApexAvailabilityException and then
        // CannotDetermineEnvironmentTypeException.
        EnvironmentDescriptor descriptor = new EnvironmentDescriptorLoader(target(fails(new IllegalStateException("down")),
                throwing(new IllegalStateException("down")))).call();
        assertFalse(descriptor.apexAvailable());
        assertEquals(EnvironmentType.UNKNOWN, descriptor.environmentType());
        assertEquals(2, warnings.size());
        assertInstanceOf(EnvironmentDescriptorLoader.CannotCheckApexAvailabilityException.class, warnings.get(0));
        assertInstanceOf(EnvironmentDescriptorLoader.CannotDetermineEnvironmentTypeException.class, warnings.get(1));
        assertTrue(warnings.get(0).getMessage().endsWith("pool hr") && warnings.get(1).getMessage().endsWith("pool hr"));
    }
}
