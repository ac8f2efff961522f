package oracle.dbtools.common;

import oracle.dbtools.core.secrets.TextSecret;

/**
 * A configuration value held as a secret.
 */
public class SecretImpl extends TextOrTextSecret {

    public SecretImpl(TextSecret secret) {
        super(secret, true);
    }
}
