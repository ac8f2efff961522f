package oracle.dbtools.common;

import java.util.Objects;

import oracle.dbtools.core.secrets.TextSecret;

/**
 * A configuration value held either as plain text or as a secret. Two values are equal when their
 * plain text is, whichever form they are held in.
 */
public class TextOrTextSecret {

    private final TextSecret value;
    private final boolean secret;

    /**
     * A value held as plain text.
     */
    public TextOrTextSecret(String text) {
        this(new TextSecret(text.toCharArray()), false);
    }

    TextOrTextSecret(TextSecret value, boolean secret) {
        this.value = value;
        this.secret = secret;
    }

    /**
     * @return the value as a secret, whichever form it is held in.
     */
    public TextSecret getSecret() {
        return value;
    }

    public boolean isSecret() {
        return secret;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TextOrTextSecret)) return false;
        return Objects.equals(value, ((TextOrTextSecret) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }
}
