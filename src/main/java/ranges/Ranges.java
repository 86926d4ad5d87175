/*
 * Public facade that forwards each call unchanged to RangesImpl: int and long clamping helpers,
 * plus IntProgression builders for descending, stepped and half-open ranges.
 */
package ranges;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

/**
 * RangesImpl is package-private, so callers outside this package reach these helpers only through
 * this class.
 */
public abstract class Ranges extends RangesImpl {
    public static int coerceAtLeast(int value, int minimum) {
        return RangesImpl.coerceAtLeast(value, minimum);
    }

    public static long coerceAtLeast(long value, long minimum) {
        return RangesImpl.coerceAtLeast(value, minimum);
    }

    public static int coerceAtMost(int value, int maximum) {
        return RangesImpl.coerceAtMost(value, maximum);
    }

    public static long coerceAtMost(long value, long maximum) {
        return RangesImpl.coerceAtMost(value, maximum);
    }

    /**
     * Throws IllegalArgumentException when minimum exceeds maximum, e.g. coerceIn(5, 10, 1).
     */
    public static int coerceIn(int value, int minimum, int maximum) {
        return RangesImpl.coerceIn(value, minimum, maximum);
    }

    public static long coerceIn(long value, long minimum, long maximum) {
        return RangesImpl.coerceIn(value, minimum, maximum);
    }

    public static IntProgression downTo(int from, int to) {
        return RangesImpl.downTo(from, to);
    }

    /**
     * step must be positive; the direction is taken from the given progression.
     */
    public static IntProgression step(IntProgression progression, int step) {
        return RangesImpl.step(progression, step);
    }

    /**
     * Half-open: until(0, 3) covers 0, 1 and 2.
     */
    public static IntRange until(int from, int to) {
        return RangesImpl.until(from, to);
    }
}
