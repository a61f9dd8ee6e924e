/*
 * Draws uniform random ints with both bounds included, from one shared Random; randomBetween and
 * nextInt only call between.
 */
package util;

import java.util.Random;

/**
 * Random ints in a range that includes both ends.
 */
public final class RandomUtil {
    public static final Random random = new Random();

    private RandomUtil() {
    }

    public static int between(int from, int to) {
        // For between(1, 6), nextInt(6) gives 0 to 5, which the shift turns into 1 to 6.
        return from + random.nextInt(to - from + 1);
    }

    public static int randomBetween(int from, int to) {
        return between(from, to);
    }

    public static int nextInt(int from, int to) {
        return between(from, to);
    }
}
