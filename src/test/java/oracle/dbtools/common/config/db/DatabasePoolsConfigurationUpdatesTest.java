/*
 * Tests how pool configuration changes are saved as XML properties in a temporary folder. start
 * takes the new defaults, store and remove record per-pool changes, and nothing reaches disk until
 * close. When conf.use.wallet is set, passwords go into a PKCS12 wallet instead of the files.
 */
package oracle.dbtools.common.config.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.dbtools.common.SecretImpl;
import oracle.dbtools.common.TextOrTextSecret;
import oracle.dbtools.common.pools.DataSourceConfigurationUpdates;
import oracle.dbtools.common.util.SecretsUtil;
import oracle.dbtools.conf.ConfigurationMap;
import oracle.dbtools.conf.rest.ConfigurationSerializer;
import oracle.dbtools.core.secrets.TextSecret;

class DatabasePoolsConfigurationUpdatesTest {

    @TempDir
    Path folder;

    /**
     * Made as the injector makes it, on loaded defaults {db.hostname=h1}.
     */
    private DataSourceConfigurationUpdates updates(ConfigurationMap loadedDefaults) {
        // The supplier gives the defaults already loaded; unchangedDefaultsAreNotRewritten makes
        // them equal to the started ones.
        return new DatabasePoolsConfigurationUpdates(() -> loadedDefaults, new ConfigurationSerializer(folder));
    }

    /**
     * Takes alternating keys and values, so an odd count throws ArrayIndexOutOfBoundsException at
     * the last key. Every value is stored as plain text.
     */
    static ConfigurationMap conf(String... keyValues) {
        ConfigurationMap.Builder builder = ConfigurationMap.builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            builder.add(keyValues[i], new TextOrTextSecret(keyValues[i + 1]));
        }
        return builder.build();
    }

    private Properties file(String name) throws IOException {
        Properties properties = new Properties();
        try (InputStream in = Files.newInputStream(folder.resolve(name))) {
            properties.loadFromXML(in);
        }
        return properties;
    }

    @Test
    void savesDefaultsAndPoolDifferences() throws Exception {
        // old.xml is the only file before close, so a count of one proves nothing else was written
        // early, and its absence afterwards proves remove deleted it.
        Files.writeString(folder.resolve("old.xml"), "<properties/>");
        DataSourceConfigurationUpdates.Updater updater = updates(conf("db.hostname", "h1"))
                .start(conf("db.hostname", "h2", "db.port", "1521"))
                .store(DataSourceIdentifier.of("apex"), conf("db.hostname", "h2", "db.port", "1521", "db.username", "APEX_PUBLIC_USER", "db.password", "pw"))
                .store(DataSourceIdentifier.of("hr"), conf("db.hostname", "h2", "db.port", "1521"))
                .remove(DataSourceIdentifier.of("old"));
        try (Stream<Path> files = Files.list(folder)) {
            assertEquals(1, files.count(), "nothing is written before close");
        }
        updater.close();

        assertEquals(Map.of("db.hostname", "h2", "db.port", "1521"), file("defaults.xml"));
        // apex keeps only keys that differ from the new defaults: hostname h2 and port 1521 match
        // and are dropped, leaving username and password. hr matches entirely, so its file is
        // empty.
        assertEquals(Map.of("db.username", "APEX_PUBLIC_USER", "db.password", "pw"), file("apex.xml"));
        assertTrue(file("hr.xml").isEmpty());
        assertFalse(Files.exists(folder.resolve("old.xml")));
    }

    @Test
    void movesPasswordsIntoTheWallet() throws Exception {
        updates(conf("db.hostname", "h1"))
                .start(conf("db.hostname", "h1", "conf.use.wallet", "true", "db.password", "dpw"))
                .store(DataSourceIdentifier.of("apex"), conf("db.password", "pw"))
                .close();

        assertFalse(file("defaults.xml").containsKey("db.password"));
        assertTrue(file("apex.xml").isEmpty());
        KeyStore wallet = KeyStore.getInstance("PKCS12");
        // The wallet is a password-less PKCS12 store under global/wallet. A pool's password is
        // keyed as pool|key, here apex|db.password, and the defaults' password by the bare key.
        try (InputStream in = Files.newInputStream(folder.resolve("global/wallet/cwallet.sso"))) {
            wallet.load(in, new char[0]);
        }
        assertEquals("pw", new String(wallet.getKey("apex|db.password", new char[0]).getEncoded()));
        assertEquals("dpw", new String(wallet.getKey("db.password", new char[0]).getEncoded()));
    }

    @Test
    void unchangedDefaultsAreNotRewritten() throws Exception {
        // The loaded password is a secret and the started one is plain text with the same chars;
        // the missing defaults.xml shows they count as unchanged.
        ConfigurationMap loaded = ConfigurationMap.builder().add("db.hostname", new TextOrTextSecret("h1"))
                .add("db.password", new SecretImpl(new TextSecret("pw".toCharArray()))).build();
        updates(loaded).start(conf("db.hostname", "h1", "db.password", "pw")).close();

        assertFalse(Files.exists(folder.resolve("defaults.xml")));
    }

    @Test
    void obfuscatedPasswordIsMarked() throws Exception {
        updates(conf("db.hostname", "h1")).start(conf("db.hostname", "h1"))
                .store(DataSourceIdentifier.of("apex"), conf("db.password", "@abc")).close();

        // A password starting with @ is saved with the encrypted-password indicator in front of
        // it.
        assertEquals(SecretsUtil.ENCRYPTED_PASSWORD_INDICATOR + "@abc", file("apex.xml").getProperty("db.password"));
    }
}
