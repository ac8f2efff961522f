package oracle.dbtools.common;

import java.util.Set;

import oracle.dbtools.core.secrets.TextSecret;

/**
 * A set of configuration properties whose values may be held as text or as secrets.
 */
public interface SecureConfiguration {

    Set<String> propertyNames();

    /**
     * @return the plain text of the property, or null when it is absent.
     */
    String get(String key);

    /**
     * @return the plain text of the property, or the given default when it is absent.
     */
    String get(String key, String defaultValue);

    /**
     * @return the property as a secret, or null when it is absent.
     */
    TextSecret getSecret(String key);

    TextOrTextSecret getTextOrTextSecret(String key);

    boolean isEmpty();
}
