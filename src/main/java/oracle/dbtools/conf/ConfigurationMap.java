/*
 * Holds properties in insertion order in an unmodifiable map that is fixed once built. Builder
 * collects entries in its own map, and build copies them, so later builder changes never reach
 * maps already built. Every read comes from the same TextOrTextSecret: get gives its text,
 * getSecret the secret and isSecret its flag.
 */
package oracle.dbtools.conf;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import oracle.dbtools.common.SecureConfiguration;
import oracle.dbtools.common.TextOrTextSecret;
import oracle.dbtools.core.secrets.TextSecret;

/**
 * An immutable configuration held in a map. A property is secret when its value is held as a
 * secret. Two maps are equal when they hold the same properties with equal values.
 */
public final class ConfigurationMap implements SecureConfiguration, CredentialConfiguration {

    /**
     * One shared instance is enough, since no method changes a ConfigurationMap.
     */
    private static final ConfigurationMap EMPTY = new ConfigurationMap(Map.of());

    private final Map<String, TextOrTextSecret> properties;

    private ConfigurationMap(Map<String, TextOrTextSecret> properties) {
        // Copying before wrapping cuts the link to the caller's map, which from and build both
        // rely on.
        this.properties = Collections.unmodifiableMap(new LinkedHashMap<>(properties));
    }

    public static Builder builder() {
        return new Builder();
    }

    public static ConfigurationMap empty() {
        return EMPTY;
    }

    public static ConfigurationMap from(Map<String, TextOrTextSecret> properties) {
        return new ConfigurationMap(properties);
    }

    /**
     * Returns the unmodifiable view, so put or remove on it throws UnsupportedOperationException.
     */
    public Map<String, TextOrTextSecret> toMap() {
        return properties;
    }

    @Override
    public Set<String> propertyNames() {
        return properties.keySet();
    }

    @Override
    public String get(String key) {
        return get(key, null);
    }

    @Override
    public String get(String key, String defaultValue) {
        TextOrTextSecret value = properties.get(key);
        // Gives the text of secret values too. A key that is absent, or mapped to null through
        // from, gives the default.
        return value == null ? defaultValue : String.valueOf(value.getSecret().chars());
    }

    @Override
    public TextSecret getSecret(String key) {
        TextOrTextSecret value = properties.get(key);
        return value == null ? null : value.getSecret();
    }

    @Override
    public TextOrTextSecret getTextOrTextSecret(String key) {
        return properties.get(key);
    }

    @Override
    public boolean isSecret(String key) {
        TextOrTextSecret value = properties.get(key);
        // False both when the key is absent and when its value is plain text.
        return value != null && value.isSecret();
    }

    @Override
    public boolean isEmpty() {
        return properties.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Values compare with TextOrTextSecret.equals, which ignores the secret flag. Map equality
        // also ignores entry order, so {a=1, b=2} equals {b=2, a=1}.
        if (o == null || getClass() != o.getClass()) return false;
        return properties.equals(((ConfigurationMap) o).properties);
    }

    @Override
    public int hashCode() {
        return properties.hashCode();
    }

    public static class Builder {
        private final Map<String, TextOrTextSecret> properties = new LinkedHashMap<>();

        private Builder() {
        }

        public Builder add(String key, TextOrTextSecret value) {
            // A repeated key keeps its first position with the new value: adding a=1, b=2, a=3
            // gives a=3, b=2.
            properties.put(key, value);
            return this;
        }

        /**
         * Adds every property of the given configuration.
         */
        public Builder add(SecureConfiguration conf) {
            for (String key : conf.propertyNames()) {
                // Copies each value in the form it is held in, so secrets stay secret.
                add(key, conf.getTextOrTextSecret(key));
            }
            return this;
        }

        public Builder remove(String key) {
            properties.remove(key);
            return this;
        }

        public ConfigurationMap build() {
            // Builds from a copy, so the builder can keep being changed and build again.
            return new ConfigurationMap(properties);
        }
    }
}
