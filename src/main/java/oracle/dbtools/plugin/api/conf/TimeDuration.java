package oracle.dbtools.plugin.api.conf;

import java.util.concurrent.TimeUnit;

/**
 * A length of time. Two durations are equal when they are as long, whatever their units.
 */
public final class TimeDuration {

    private final long duration;
    private final TimeUnit unit;

    public TimeDuration(long duration, TimeUnit unit) {
        this.duration = duration;
        this.unit = unit;
    }

    /**
     * @return -1 seconds, the value that switches a check off.
     */
    public static TimeDuration disabled() {
        return new TimeDuration(-1, TimeUnit.SECONDS);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return unit.toNanos(duration) == ((TimeDuration) o).unit.toNanos(((TimeDuration) o).duration);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(unit.toNanos(duration));
    }

    @Override
    public String toString() {
        return duration + " " + unit.name().toLowerCase();
    }
}
