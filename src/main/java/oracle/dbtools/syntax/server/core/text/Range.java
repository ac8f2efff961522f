/*
 * Holds an immutable pair of start and end positions, built through a small builder that the of
 * and none factories wrap. Ranges sort by start and then by end. They are equal only when both
 * positions match, and their hash comes from the same two fields, so they work in both sorted and
 * hashed collections.
 */
package oracle.dbtools.syntax.server.core.text;

import java.util.Objects;

/**
 * Models a text range between two positions, mapping directly to <a href="https://microsoft.github.io/language-server-protocol/specification#range">LSP</a>.
 */
public class Range implements Comparable<Range> {

    private final Position start;
    private final Position end;


    private Range(Builder builder) {
        this.start = builder.start;
        this.end = builder.end;
    }

    public static Range none() {
        return of(Position.zero(), Position.zero());
    }

    public static Range of(Position start, Position end) {
        return Range.builder().start(start).end(end).build();
    }

    public static Range of(int startLine, int startCharacter, int endLine, int endCharacter) {
        return of(Position.of(startLine, startCharacter), Position.of(endLine, endCharacter));
    }

    public static Builder builder() {
        return new Builder();
    }

    public Position start() {
        return start;
    }

    public Position end() {
        return end;
    }

    @Override
    public String toString() {
        return start + "->" + end;
    }

    @Override
    public int compareTo(Range other) {
        // Example: 2:0->2:4 sorts before 2:0->3:0 because the starts tie and the end decides;
        // otherwise the smaller start wins whatever the ends are.
        final int startDiff = start.compareTo(other.start);
        if (startDiff == 0) {
            return end.compareTo(other.end);
        } else {
            return startDiff;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because this uses getClass rather than instanceof, a subclass instance never equals a
        // plain Range.
        if (o == null || getClass() != o.getClass()) return false;
        Range range = (Range) o;
        return start.equals(range.start) && end.equals(range.end);
    }

    public boolean contains(Range contained) {
        // Both bounds are inclusive, so a range contains itself; 1:0->3:0 contains 1:0->2:5 but
        // not 0:9->2:0.
        return start.lessThanOrEqual(contained.start) && end.greaterThanOrEqual(contained.end);
    }

    @Override
    public int hashCode() {
        return Objects.hash(start, end);
    }

    public static class Builder {
        private Position start = Position.of(0, 0);
        private Position end = Position.of(0, 0);

        private Builder() {
        }

        public Builder start(Position start) {
            this.start = start;
            return this;
        }

        public Builder end(Position end) {
            this.end = end;
            return this;
        }

        public Range build() {
            return new Range(this);
        }
    }
}
