/*
 * An immutable line/character pair with a shared origin. It is ordered by line, then by character,
 * and its equality and hashing over both fields agree with that order.
 */
package oracle.dbtools.syntax.server.core.text;

import java.util.Objects;

/**
 * A zero-based position in a text, mapping directly to <a href="https://microsoft.github.io/language-server-protocol/specification#position">LSP</a>:
 * a line, and a character within that line.
 */
public class Position implements Comparable<Position> {

    private static final Position ZERO = new Position(0, 0);

    private final int line;
    private final int character;

    private Position(int line, int character) {
        this.line = line;
        this.character = character;
    }

    public static Position zero() {
        return ZERO;
    }

    public static Position of(int line, int character) {
        return new Position(line, character);
    }

    /**
     * Orders by line, then by character.
     */
    @Override
    public int compareTo(Position other) {
        final int lineDiff = Integer.compare(line, other.line);
        // The character only breaks ties: 2:0 sorts after 1:99 because the lines differ, while 1:3
        // sorts before 1:7.
        return lineDiff == 0 ? Integer.compare(character, other.character) : lineDiff;
    }

    /**
     * Both helpers are inclusive, so a range check such as start.lessThanOrEqual(p) &&
     * p.lessThanOrEqual(end) accepts positions equal to either end.
     */
    public boolean lessThanOrEqual(Position other) {
        return compareTo(other) <= 0;
    }

    public boolean greaterThanOrEqual(Position other) {
        return compareTo(other) >= 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Position position = (Position) o;
        return line == position.line && character == position.character;
    }

    @Override
    public int hashCode() {
        return Objects.hash(line, character);
    }

    @Override
    public String toString() {
        return line + ":" + character;
    }
}
