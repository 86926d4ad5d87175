/*
 * Implements clamping and progression builders over int and long. Each coerce helper returns the
 * bound the value crosses, or else the value itself, and coerceIn also rejects a range whose
 * minimum exceeds maximum. The progression helpers hand their bounds and step to
 * IntProgression.fromClosedRange, which works out the actual last element. until turns a half-open
 * upper bound into a closed one.
 */
package ranges;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

abstract class RangesImpl {
    /**
     * Example: coerceAtLeast(-3, 0) returns 0 and coerceAtLeast(7, 0) returns 7.
     */
    public static int coerceAtLeast(int value, int minimum) {
        return value < minimum ? minimum : value;
    }

    public static long coerceAtLeast(long value, long minimum) {
        return value < minimum ? minimum : value;
    }

    public static int coerceAtMost(int value, int maximum) {
        return value > maximum ? maximum : value;
    }

    public static long coerceAtMost(long value, long maximum) {
        return value > maximum ? maximum : value;
    }

    public static int coerceIn(int value, int minimum, int maximum) {
        if (minimum <= maximum) {
            // With minimum 1 and maximum 10, 0 gives 1, 15 gives 10 and 5 stays 5; equal bounds
            // always return that bound.
            return value < minimum ? minimum : value > maximum ? maximum : value;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("Cannot coerce value to an empty range: maximum ");
            sb.append(maximum);
            sb.append(" is less than minimum ");
            sb.append(minimum);
            sb.append('.');
            throw new IllegalArgumentException(sb.toString());
        }
    }

    public static long coerceIn(long value, long minimum, long maximum) {
        if (minimum <= maximum) {
            return value < minimum ? minimum : value > maximum ? maximum : value;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("Cannot coerce value to an empty range: maximum ");
            sb.append(maximum);
            sb.append(" is less than minimum ");
            sb.append(minimum);
            sb.append('.');
            throw new IllegalArgumentException(sb.toString());
        }
    }

    public static IntProgression downTo(int from, int to) {
        // Step -1 makes downTo(5, 2) yield 5, 4, 3, 2; a from below to gives an empty progression.
        return IntProgression.Companion.fromClosedRange(from, to, -1);
    }

    public static IntProgression step(IntProgression progression, int step) {
        Intrinsics.checkNotNullParameter(progression, "<this>");
        // checkStepIsPositive throws IllegalArgumentException for a zero or negative step.
        RangesKt.checkStepIsPositive(step > 0, Integer.valueOf(step));
        // Direction is kept: when progression.getStep() is not positive, step 2 becomes -2.
        return IntProgression.Companion.fromClosedRange(progression.getFirst(), progression.getLast(), progression.getStep() > 0 ? step : -step);
    }

    public static IntRange until(int from, int to) {
        // to - 1 would overflow when to is Integer.MIN_VALUE, so that case returns the empty
        // range. Otherwise until(2, 5) is 2..4, and until(5, 5) is 5..4, which is empty.
        return to <= Integer.MIN_VALUE ? IntRange.Companion.getEMPTY() : new IntRange(from, to - 1);
    }
}
