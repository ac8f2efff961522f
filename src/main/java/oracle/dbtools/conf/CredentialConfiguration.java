package oracle.dbtools.conf;

import oracle.dbtools.core.secrets.TextSecret;

/**
 * A configuration that knows which of its properties are secrets.
 */
public interface CredentialConfiguration {

    boolean isSecret(String key);

    TextSecret getSecret(String key);
}
