/*
 * Runs six steps in order and prints what each returns. The steps are message lookup, reading auth
 * settings through reflection, saving pool configuration into target/conf, and opening a
 * connection from a factory given only a tools-connection id and an auth provider. The last two
 * are splitting script.sql into commands with two range checks, and loading a pool's environment.
 * Reflection stands in for the injector: setAccessible opens private fields and a non-public
 * constructor. Steps 4 and 6 share one factory, so step 6 connects exactly as step 4 does.
 */
package example;

import jakarta.inject.Named;

import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Stream;

import oracle.dbtools.auth.AuthMessages;
import oracle.dbtools.auth.settings.AuthSettings;
import oracle.dbtools.common.DbCommonMessages;
import oracle.dbtools.common.TextOrTextSecret;
import oracle.dbtools.common.config.db.DataSourceIdentifier;
import oracle.dbtools.common.config.db.DatabasePoolsConfigurationUpdates;
import oracle.dbtools.common.config.db.OCIConnectionFactory;
import oracle.dbtools.common.jdbc.provider.ConnectionSchemaType;
import oracle.dbtools.common.pools.ConnectionDescriptor;
import oracle.dbtools.common.pools.DataSourceConfigurationUpdates;
import oracle.dbtools.common.pools.DataSourceConfigurations;
import oracle.dbtools.common.pools.DataSourceTarget;
import oracle.dbtools.common.util.Log;
import oracle.dbtools.conf.ConfigurationMap;
import oracle.dbtools.conf.rest.ConfigurationSerializer;
import oracle.dbtools.plugin.api.conf.ConfigurationSetting;
import oracle.dbtools.syntax.server.common.bridge.scripts.SqlCommands;
import oracle.dbtools.syntax.server.core.text.Range;
import oracle.dbtools.url.mapping.db.targets.EnvironmentDescriptor;
import oracle.dbtools.url.mapping.db.targets.EnvironmentDescriptorLoader;

/**
 * Plays the part of the back end that calls this library: its injector, configuration host and
 * pool layer. The argument is the example's folder, which holds its inputs.
 */
public class Example {

    /**
     * It has the shape Validator.isValidDbToolsConnOcid accepts: the fixed prefix, then three
     * dot-separated parts, here oc1, iad and example.
     */
    private static final String TOOLS_CONNECTION = "ocid1.databasetoolsconnection.oc1.iad.example";

    /**
     * Reads the arguments as alternating key and value, and holds each value as plain text, not as
     * a secret. An odd count throws ArrayIndexOutOfBoundsException at keyValues[i + 1]. A repeated
     * key keeps its first position but takes the later value, so conf("a", "1", "a", "2") holds
     * a=2.
     */
    private static ConfigurationMap conf(String... keyValues) {
        ConfigurationMap.Builder builder = ConfigurationMap.builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            builder.add(keyValues[i], new TextOrTextSecret(keyValues[i + 1]));
        }
        return builder.build();
    }

    public static void main(String[] args) throws Exception {
        // With no argument this throws ArrayIndexOutOfBoundsException before any step runs.
        Path folder = Path.of(args[0]);

        System.out.println("1. Messages");
        System.out.println("   " + AuthMessages.get(AuthMessages.JWKS_MAX_SIZE));
        System.out.println("   " + DbCommonMessages.format(DbCommonMessages.MAX_RETRY_ATTEMPTS_REACHED, 3, 5, "timeout"));

        System.out.println("2. Auth settings, as the configuration host reads them");
        // getDeclaredFields includes private fields, hence setAccessible. get(null) only works for
        // static fields, and an instance field would throw NullPointerException.
        for (Field field : AuthSettings.class.getDeclaredFields()) {
            if (field.isAnnotationPresent(Named.class)) {
                field.setAccessible(true);
                ConfigurationSetting setting = (ConfigurationSetting) field.get(null);
                System.out.println("   " + field.getAnnotation(Named.class).value() + " = " + setting.defaultValue() + " (" + setting.description() + ")");
            }
        }

        System.out.println("3. Pool configuration, saved by the updates the injector makes");
        // ConfigurationSerializer creates folders only as it writes files, so Files.list below
        // throws NoSuchFileException if nothing was written here.
        Path confFolder = folder.resolve("target/conf");
        Constructor<DatabasePoolsConfigurationUpdates> injected = DatabasePoolsConfigurationUpdates.class
                .getDeclaredConstructor(DataSourceConfigurations.class, ConfigurationSerializer.class);
        injected.setAccessible(true);
        // Stands in for the loaded configuration. Its defaults say localhost, while the update
        // below starts from db.example.com and port 1521.
        DataSourceConfigurations loaded = () -> conf("db.hostname", "localhost");
        DataSourceConfigurationUpdates updates = injected.newInstance(loaded, new ConfigurationSerializer(confFolder));
        // Nothing is saved until the updater closes, so the listing below must come after this
        // block.
        try (DataSourceConfigurationUpdates.Updater updater = updates.start(conf("db.hostname", "db.example.com", "db.port", "1521"))) {
            updater.store(DataSourceIdentifier.of("apex"), conf("db.hostname", "db.example.com", "db.port", "1521", "db.username", "APEX_PUBLIC_USER", "db.password", "apex"));
            updater.store(DataSourceIdentifier.of("hr"), conf("db.hostname", "db.example.com", "db.port", "1522"));
        }
        try (Stream<Path> files = Files.list(confFolder)) {
            // The cast lets a for-each loop run over the sorted stream, while the outer try closes
            // the directory stream. Files.list gives only direct entries, and readString on a
            // subfolder would throw an IOException.
            for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                // (?m)^ matches at every line start, so each line of the file gets five spaces of
                // indent.
                System.out.println("   " + file.getFileName() + ":\n" + Files.readString(file).replaceAll("(?m)^", "     "));
            }
        }

        System.out.println("4. A connection through an OCI Database Tools connection");
        OCIConnectionFactory factory = new OCIConnectionFactory.Builder()
                .properties(conf("db.databaseToolsConnection", TOOLS_CONNECTION, "db.authProvider", "oci-profile")).build();
        try (Connection connection = factory.getConnection(ConnectionSchemaType.POOL_USER);
                ResultSet rs = connection.createStatement().executeQuery("select user from dual")) {
            // select user from dual yields one row, so the result of next is not checked.
            rs.next();
            System.out.println("   connected as " + rs.getString(1));
        }

        System.out.println("5. The commands of script.sql, and two ranges");
        try (Reader script = Files.newBufferedReader(folder.resolve("script.sql"))) {
            SqlCommands.stream(script).forEach(command -> System.out.println("   [" + command.getSql() + "]"));
        }
        Range outer = Range.of(1, 0, 3, 5);
        Range inner = Range.of(2, 0, 2, 4);
        System.out.println("   " + outer + " contains " + inner + ": " + outer.contains(inner));
        // TreeSet with no comparator needs Range to be Comparable, and it throws
        // ClassCastException otherwise.
        System.out.println("   in order: " + new TreeSet<>(List.of(inner, outer)));

        System.out.println("6. The environment of a pool whose connections come from that factory");
        DataSourceTarget target = new DataSourceTarget() {
            public Log log() {
                return Log.get(Example.class);
            }

            public DataSourceIdentifier id() {
                return DataSourceIdentifier.of("hr");
            }

            public ConnectionDescriptor connectionDescriptor() {
                // This descriptor always reports that the pool does not reach a container root.
                return () -> false;
            }

            public Connection getConnection() throws SQLException {
                // Each call opens a new connection from the step 4 factory, and the caller must
                // close it.
                return factory.getConnection(ConnectionSchemaType.POOL_USER);
            }
        };
        // Calling call directly runs the loader on this thread.
        EnvironmentDescriptor environment = new EnvironmentDescriptorLoader(target).call();
        System.out.println("   APEX available: " + environment.apexAvailable() + ", environment: " + environment.environmentType());
    }
}
