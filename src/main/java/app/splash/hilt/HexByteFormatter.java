/*
 * A one-argument Kotlin lambda singleton turns a byte into lowercase hex. invoke unboxes any
 * Number to a byte and delegates to formatByte, so callers can pass INSTANCE to joinToString.
 */
package app.splash.hilt;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class HexByteFormatter extends Lambda implements Function1 {
    public static final HexByteFormatter INSTANCE = new HexByteFormatter();

    HexByteFormatter() {
        super(1);
    }

    public final CharSequence formatByte(byte value) {
        // Formatter treats a negative Byte as unsigned by adding 256, so -1 becomes ff and 10
        // becomes 0a; the output is always two characters.
        String hex = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(value)}, 1));
        Intrinsics.checkNotNullExpressionValue(hex, "format(...)");
        return hex;
    }

    @Override
    public Object invoke(Object arg) {
        return this.formatByte(((Number)arg).byteValue());
    }
}
