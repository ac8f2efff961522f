/*
 * Writes data source pool configuration changes through one serializer update session, as a
 * defaults resource plus one resource per pool identifier. The updater compares the existing
 * defaults with the updated ones after turning both into plain-text maps, and writes the defaults
 * resource only when they differ. A pool configuration is stored as its difference from the
 * updated defaults. When the updated defaults set conf.use.wallet to true, every property ending
 * in ".password" is taken out of the written resources and collected in a wallet. close writes
 * that wallet as global/wallet/cwallet.sso and then finishes the session, so callers must close
 * the updater.
 */
package oracle.dbtools.common.config.db;

import jakarta.inject.Inject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import oracle.dbtools.common.SecretImpl;
import oracle.dbtools.common.SecureConfiguration;
import oracle.dbtools.common.TextOrTextSecret;
import oracle.dbtools.common.pools.DataSourceConfigurationUpdates;
import oracle.dbtools.common.pools.DataSourceConfigurations;
import oracle.dbtools.common.util.ConfigFiles;
import oracle.dbtools.common.util.Maps;
import oracle.dbtools.common.util.PrimitiveTypes;
import oracle.dbtools.common.util.SecretsUtil;
import oracle.dbtools.common.wallet.Wallet;
import oracle.dbtools.common.wallet.WalletException;
import oracle.dbtools.conf.ConfigurationMap;
import oracle.dbtools.conf.CredentialConfiguration;
import oracle.dbtools.conf.legacy.LegacyConfiguration;
import oracle.dbtools.conf.rest.ConfigurationSerializer;
import oracle.dbtools.core.secrets.TextSecret;
import oracle.dbtools.plugin.api.di.annotations.ApplicationScoped;
import oracle.dbtools.plugin.api.di.annotations.Provides;

@Provides
@ApplicationScoped
public class DatabasePoolsConfigurationUpdates implements DataSourceConfigurationUpdates {


    /**
     * Its defaults() supply the baseline that start compares the updated defaults against.
     */
    private final DataSourceConfigurations confs;
    private final ConfigurationSerializer serializer;


    @Inject
    DatabasePoolsConfigurationUpdates(DataSourceConfigurations confs, ConfigurationSerializer serializer) {
        this.confs = confs;
        this.serializer = serializer;
    }


    @Override
    public DataSourceConfigurations confs() {
        return confs;
    }




    @Override
    public DataSourceConfigurationUpdates.Updater start(SecureConfiguration updatedDefaults) throws IOException {
        // Each call opens a new serializer update session, and the updater's constructor may
        // already write the defaults resource, so an IOException can come from here.
        return new DatabasePoolsUpdater(confs.defaults(), updatedDefaults, serializer.startUpdate());
    }


    /**
     * Both sides go through plainText first, so the result depends on ConfigurationMap equality of
     * the converted values, not on the concrete SecureConfiguration types.
     */
    private boolean equals(SecureConfiguration expected, SecureConfiguration actual) {
        ConfigurationMap plainTextExpected = plainText(expected);
        ConfigurationMap plainTextActual = plainText(actual);
        return plainTextExpected.equals(plainTextActual);
    }


    /**
     * For each property, a key that a CredentialConfiguration marks as secret, or a key ending in
     * ".password", is wrapped in a SecretImpl built from getSecret. Every other key keeps its
     * getTextOrTextSecret value. The CredentialConfiguration check runs first, so it decides for a
     * key that meets both tests.
     */
    private ConfigurationMap plainText(SecureConfiguration input) {
        CredentialConfiguration secrets = input instanceof CredentialConfiguration
                ? (CredentialConfiguration) input
                : null;
        ConfigurationMap.Builder plainTextBuilder = ConfigurationMap.builder();
        for (String key : input.propertyNames()) {
            plainTextBuilder.add(key, secrets != null && secrets.isSecret(key)
                    ? new SecretImpl(secrets.getSecret(key))
                    : isPassword(key)
                    ? new SecretImpl(input.getSecret(key))
                    : input.getTextOrTextSecret(key));
        }
        return plainTextBuilder.build();
    }


    /**
     * A missing key gives false, and any present text is converted to Boolean by
     * PrimitiveTypes.valueOf.
     */
    private boolean useWallet(SecureConfiguration defaults) {
        String text = defaults.get("conf.use.wallet");
        if (text != null) {
            return PrimitiveTypes.valueOf(text, Boolean.class);
        }
        return false;
    }


    /**
     * Matches by suffix only, so "db.adminUser.password" matches and a bare "password" does not,
     * because it has no leading dot.
     */
    private static boolean isPassword(String name) {
        return name.endsWith(".password");
    }


    /**
     * difference returns this shared instance when no key differs.
     */
    private static final ConfigurationMap EMPTY = ConfigurationMap.empty();


    private class DatabasePoolsUpdater implements DataSourceConfigurationUpdates.Updater {


        private final SecureConfiguration updatedDefaults;
        private final ConfigurationSerializer.Updater updater;
        private final boolean useWallet;
        /**
         * Gathers the passwords stripped by every store call in this session, and close writes it
         * once.
         */
        private final Wallet.Builder wallet;


        DatabasePoolsUpdater(SecureConfiguration existingDefaults, SecureConfiguration updatedDefaults, ConfigurationSerializer.Updater updater) throws IOException {
            this.updatedDefaults = updatedDefaults;
            this.updater = updater;
            this.wallet = Wallet.builder();
            // Read from the updated defaults, so a change to conf.use.wallet already applies to
            // the session that makes it.
            this.useWallet = DatabasePoolsConfigurationUpdates.this.useWallet(updatedDefaults);
            // The defaults are stored before any pool, with a null id, so they go to the
            // "defaults" resource whole, without diffing.
            boolean defaultsModified = !DatabasePoolsConfigurationUpdates.this.equals(existingDefaults, updatedDefaults);
            if (defaultsModified) {
                store(null, updatedDefaults);
            }
        }


        @Override
        public void close() throws IOException {
            if (useWallet) {
                // Holds every alias set by stripSecrets during this session, the defaults'
                // passwords included.
                updater.storeConfigurationResource("global/wallet/cwallet.sso", wallet.build().asInputStream());
            }
            // Runs after the wallet is stored, so the wallet is part of the same update.
            updater.finish();
        }


        @Override
        public DataSourceConfigurationUpdates.Updater remove(DataSourceIdentifier id) throws IOException {
            // Uses the same name derivation as store, so it deletes the resource that store writes
            // for this id.
            String name = name(id);
            updater.removeConfigurationResource(name);
            return this;
        }


        @Override
        public DataSourceConfigurationUpdates.Updater store(DataSourceIdentifier id, SecureConfiguration conf) throws IOException {
            String name = name(id);
            // A null id means the defaults, which are written in full. A pool keeps only what
            // differs from the updated defaults.
            SecureConfiguration overridden = id == null
                    ? conf
                    : difference(updatedDefaults, conf);
            // Stripping runs after diffing, so only passwords that survive the difference reach
            // the wallet.
            SecureConfiguration withoutSecrets = stripSecrets(id, overridden);
            // try-with-resources closes the generated stream once the serializer has stored it.
            try (InputStream content = asInputStream(withoutSecrets)) {
                updater.storeConfigurationResource(name, content);
            }
            return this;
        }


        private InputStream asInputStream(SecureConfiguration conf) throws IOException {
            return ConfigFiles.toInputStream(conf);
        }


        private TextSecret cipherText(TextSecret secret) {
            return SecretsUtil.appendToTextSecret(SecretsUtil.ENCRYPTED_PASSWORD_INDICATOR, secret);
        }


        /**
         * Builds the plain-text difference with Maps.difference and returns EMPTY when it is
         * empty. For a password key whose value in actual starts with '@', the diff value is
         * passed through cipherText, which combines it with
         * SecretsUtil.ENCRYPTED_PASSWORD_INDICATOR. Other keys are copied unchanged.
         */
        private SecureConfiguration difference(SecureConfiguration expected, SecureConfiguration actual) {
            ConfigurationMap plainTextExpected = DatabasePoolsConfigurationUpdates.this.plainText(expected);
            ConfigurationMap plainTextActual = DatabasePoolsConfigurationUpdates.this.plainText(actual);

            ConfigurationMap plainTextDiff = ConfigurationMap.from(Maps.difference(plainTextExpected.toMap(), plainTextActual.toMap()));
            if (plainTextDiff.isEmpty()) {
                return EMPTY;
            }
            ConfigurationMap.Builder cipherText = ConfigurationMap.builder();
            for (Map.Entry<String, TextOrTextSecret> entry : plainTextDiff.toMap().entrySet()) {
                String key = entry.getKey();
                TextOrTextSecret value = entry.getValue();
                if (isPassword(key)) {
                    TextSecret actualValue = actual.getSecret(key);
                    if (isObfuscated(actualValue)) {
                        value = new SecretImpl(cipherText(value.getSecret()));
                    }
                }
                cipherText.add(key, value);
            }
            return cipherText.build();
        }


        private boolean isObfuscated(TextSecret secret) {
            return secret != null && SecretsUtil.startWith(secret, '@');
        }


        private String name(DataSourceIdentifier id) {
            // A null id maps to the "defaults" resource. Otherwise the pool type supplies the pool
            // name from id.pool().
            if (id == null) {
                return LegacyConfiguration.name("defaults");
            }
            return LegacyConfiguration.name(id.poolType().poolName(id.pool()));
        }


        private String prefixedAlias(DataSourceIdentifier id, String property) {
            // With an id, for example, "db.password" becomes the id's toString followed by
            // "|db.password". The defaults use the bare property name.
            return id == null ? property : (id.toString() + '|' + property);
        }


        /**
         * With the wallet on, it copies conf, puts each password into the wallet under its alias,
         * and removes that property from the copy. A WalletException is rethrown as IOException.
         * With the wallet off, conf comes back unchanged, passwords included.
         */
        private SecureConfiguration stripSecrets(DataSourceIdentifier id, SecureConfiguration conf) throws IOException {
            if (useWallet) {
                ConfigurationMap.Builder stripped = ConfigurationMap.builder().add(conf);
                for (String property : conf.propertyNames()) {
                    if (isPassword(property)) {
                        TextSecret secret = conf.getSecret(property);
                        String prefixedAlias = prefixedAlias(id, property);
                        try {
                            wallet.set(prefixedAlias, SecretsUtil.toChar(secret));
                        } catch (WalletException e) {
                            throw new IOException(e);
                        }
                        stripped.remove(property);
                    }
                }
                return stripped.build();
            }
            return conf;
        }
    }
}
