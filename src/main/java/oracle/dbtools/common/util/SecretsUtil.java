package oracle.dbtools.common.util;

import oracle.dbtools.core.secrets.TextSecret;

public final class SecretsUtil {

    /**
     * Written in front of a password that is already encrypted.
     */
    public static final String ENCRYPTED_PASSWORD_INDICATOR = "@";

    private SecretsUtil() {
    }

    /**
     * @return a secret holding the prefix followed by the secret's text.
     */
    public static TextSecret appendToTextSecret(String prefix, TextSecret secret) {
        return new TextSecret((prefix + String.valueOf(secret.chars())).toCharArray());
    }

    public static boolean startWith(TextSecret secret, char c) {
        char[] chars = secret.chars();
        return chars.length > 0 && chars[0] == c;
    }

    public static char[] toChar(TextSecret secret) {
        return secret.chars();
    }
}
