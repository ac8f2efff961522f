package oracle.dbtools.core.secrets;

import java.util.Arrays;

/**
 * A secret text, held as chars rather than as a String. Two secrets are equal when their chars
 * are.
 */
public final class TextSecret {

    private final char[] chars;

    public TextSecret(char[] chars) {
        this.chars = chars.clone();
    }

    /**
     * @return a copy of the secret's chars.
     */
    public char[] chars() {
        return chars.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Arrays.equals(chars, ((TextSecret) o).chars);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(chars);
    }
}
