/*
 * Maps each priority to a ConfigValue and computes retry delays from that entry and a clock.
 * Equality and hashing cover the clock and the map.
 */
package app.scheduling;

import pool.BoundedPool;

import java.util.HashMap;

import transport.Priority;

public final class SchedulerConfig {

    public final BoundedPool clock;

    public final HashMap values;

    public SchedulerConfig( BoundedPool clock, HashMap values ) {
        this.clock = clock;
        this.values = values;
    }

    public long retryDelay( Priority priority, long totalLength, int numberOfAttempts ) {
        long clockDiff = totalLength - clock.getTime();
        // values must hold an entry for every priority passed in, because its delta is read at
        // once.
        ConfigValue configValue = (ConfigValue) values.get( priority );
        long baseDelay = configValue.delta;
        // This floored delta only feeds the logarithm; the power term multiplies by baseDelay
        // itself.
        long delta = baseDelay > 1 ? baseDelay : 2;
        int powFactor = numberOfAttempts - 1;
        double factor = Math.max( 1.0d, Math.log( 10000.0d ) / Math.log( (double) (delta * powFactor) ) );
        double dm = (double) baseDelay;
        // Example with delta 1000: attempt 1 gives factor 1 (log of 0 makes the ratio
        // non-positive) and a delay of 1000. Attempt 2 gives about 4000, and attempt 3 roughly
        // 10900. The result is raised to totalLength minus the clock's current time, then capped
        // at maxAllowedDelay.
        return Math.min( Math.max( (long) (Math.pow( 3.0d, (double) powFactor ) * dm * factor ), clockDiff ), configValue.maxAllowedDelay );
    }

    @Override
    public boolean equals( Object o ) {
        if( o != this ) {
            if( o instanceof SchedulerConfig ) {
                SchedulerConfig other = (SchedulerConfig) o;
                return clock.equals( other.clock ) && values.equals( other.values );
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return ((clock.hashCode() ^ 1000003) * 1000003) ^ values.hashCode();
    }

    public String toString() {
        return "SchedulerConfig{clock=" + clock + ", values=" + values + "}";
    }
}
