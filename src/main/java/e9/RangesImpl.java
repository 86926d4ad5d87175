package e9;

import kotlin.jvm.internal.Intrinsics;

abstract class RangesImpl extends k_2 {
    public static int coerceAtLeast(int value, int minimum) {
        // Example: coerceAtLeast(3, 5) is 5, coerceAtLeast(8, 5) is 8.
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
            // Example: coerceIn(15, 0, 10) is 10 and coerceIn(-3, 0, 10) is 0.
            return value < minimum ? minimum : value > maximum ? maximum : value;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("Cannot coerce value to an empty range: maximum ");
            sb.append(maximum);
            sb.append(" is less than minimum ");
            sb.append(minimum);
            sb.append('.');
            // Thrown when minimum exceeds maximum, e.g. coerceIn(5, 10, 1), even if value lies
            // between them.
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

    public static d_2 downTo(int from, int to) {
        // Fixed step -1; downTo(5, 1) counts 5, 4, 3, 2, 1.
        return d_2.p.a(from, to, -1);
    }

    public static d_2 step(d_2 progression, int step) {
        Intrinsics.checkNotNullParameter(progression, "<this>");
        // The requested step is expected to be positive; direction comes from the progression
        // itself.
        k_2.a(step > 0, Integer.valueOf(step));
        // Direction is kept: when progression.i() is not positive, step 2 becomes -2.
        return d_2.p.a(progression.a(), progression.g(), progression.i() > 0 ? step : -step);
    }

    public static f_2 until(int from, int to) {
        // to - 1 would wrap to Integer.MAX_VALUE when to is Integer.MIN_VALUE, so that case takes
        // a separate path.
        return to <= Integer.MIN_VALUE ? f_2.q.a() : new f_2(from, to - 1);
    }
}
