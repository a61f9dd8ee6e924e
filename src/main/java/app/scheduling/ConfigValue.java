/*
 * Holds a base delay, a maximum allowed delay and a flag set; equality and hashing use all three.
 */
package app.scheduling;

import java.util.Set;

public final class ConfigValue {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public ConfigValue( long delta, long maxAllowedDelay, Set flags ) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }

    public boolean equals( Object o ) {
        if( o == this ) {
            return true;
        }
        if( o instanceof ConfigValue ) {
            ConfigValue other = (ConfigValue) o;
            return this.delta == other.delta
                    && this.maxAllowedDelay == other.maxAllowedDelay
                    && this.flags.equals( other.flags );
        }
        return false;
    }

    /**
     * Each long is folded to an int by XOR-ing its high and low halves, so a delta of 1 folds to
     * 1. The parts are then mixed with the multiplier 1000003. flags must be non-null here and in
     * equals.
     */
    public int hashCode() {
        long delta = this.delta;
        long maxDelay = this.maxAllowedDelay;
        return ((((((int) (delta ^ (delta >>> 32))) ^ 1000003) * 1000003) ^ ((int) ((maxDelay >>> 32) ^ maxDelay))) * 1000003) ^ this.flags.hashCode();
    }

    public String toString() {
        return "ConfigValue{delta=" + this.delta + ", maxAllowedDelay=" + this.maxAllowedDelay + ", flags=" + this.flags + "}";
    }
}
