/*
 * Builds a PKCS12 key store in memory and writes it out as bytes. Builder loads an empty store,
 * set adds or replaces one secret-key entry per alias, and build hands that same store to the
 * Wallet. So set calls made after build still change what asInputStream writes later.
 */
package oracle.dbtools.common.wallet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.spec.SecretKeySpec;

/**
 * An auto-login wallet: a PKCS12 key store, stored with an empty password, holding one secret
 * key entry per alias.
 */
public final class Wallet {

    private static final char[] NO_PASSWORD = new char[0];

    private final KeyStore store;

    private Wallet(KeyStore store) {
        this.store = store;
    }

    public static Builder builder() {
        return new Builder();
    }

    public InputStream asInputStream() throws IOException {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        try {
            // The whole store is written to memory first. A GeneralSecurityException is wrapped so
            // that callers only deal with IOException.
            store.store(content, NO_PASSWORD);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        return new ByteArrayInputStream(content.toByteArray());
    }

    public static class Builder {
        private final KeyStore store;

        private Builder() {
            try {
                store = KeyStore.getInstance("PKCS12");
                // load initializes the store; without it, setEntry would throw KeyStoreException
                // because the store is not initialized.
                store.load(null, NO_PASSWORD);
            } catch (GeneralSecurityException | IOException e) {
                // Turned into an unchecked exception, so builder() declares no checked exceptions.
                throw new IllegalStateException("PKCS12 key stores are not available", e);
            }
        }

        /**
         * Stores the secret's UTF-8 bytes under the alias, replacing any earlier value.
         */
        public Builder set(String alias, char[] secret) throws WalletException {
            // SecretKeySpec does not check the bytes against "AES", so any length passes except
            // zero. An empty secret throws IllegalArgumentException, which is not wrapped in
            // WalletException.
            SecretKeySpec key = new SecretKeySpec(new String(secret).getBytes(StandardCharsets.UTF_8), "AES");
            try {
                store.setEntry(alias, new KeyStore.SecretKeyEntry(key), new KeyStore.PasswordProtection(NO_PASSWORD));
            } catch (GeneralSecurityException e) {
                throw new WalletException("Could not store " + alias + " in the wallet", e);
            }
            return this;
        }

        public Wallet build() {
            return new Wallet(store);
        }
    }
}
