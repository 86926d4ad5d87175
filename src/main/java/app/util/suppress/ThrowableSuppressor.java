/*
 * Attaches one throwable to another as suppressed by calling Throwable.addSuppressed through
 * reflection, and skips the call when that method is not found. The lookup runs once, in the
 * nested holder's static initializer, on first access to addSuppressedMethod. The holder also
 * finds getSuppressed the same way. createReporter returns a new FallbackThreadLocalRandom on each
 * call.
 */
package app.util.suppress;

import java.lang.reflect.Method;

import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.ArraysKt;

public abstract class ThrowableSuppressor {
    public void addSuppressedException(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method addSuppressed = SuppressedMethods.addSuppressedMethod;
            // Null when the lookup found no match, in which case the exception is simply not
            // attached.
            if(addSuppressed != null) {
                addSuppressed.invoke(cause, exception);
            }
        } catch (Throwable e) {
            // Reflective failures such as IllegalAccessException or InvocationTargetException
            // propagate as they are, without being declared.
            throw rethrowUnchecked(e);
        }
    }

    public Random createReporter() {
        return new FallbackThreadLocalRandom();
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The erased unchecked cast lets a checked throwable escape undeclared.
        throw (T) thrown;
    }

    // Looks up Throwable.addSuppressed(Throwable) and Throwable.getSuppressed() reflectively.
    private static final class SuppressedMethods {
        public static final SuppressedMethods INSTANCE = new SuppressedMethods();

        public static final Method addSuppressedMethod;

        public static final Method getSuppressedMethod;

        static {
            // getMethods lists only public methods, inherited ones included, in no fixed order, so
            // each loop takes the first name match.
            Method[] methods = Throwable.class.getMethods();
            Intrinsics.checkNotNull(methods);
            Method addSuppressed = null;
            for(int i = 0; i < methods.length; i++) {
                Method method = methods[i];
                String methodName = method.getName();
                boolean hasResult = Intrinsics.areEqual(methodName, "addSuppressed");
                if(hasResult) {
                    Class[] parameterTypes = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                    // singleOrNull yields null unless there is exactly one parameter, so only the
                    // overload taking a single Throwable matches.
                    hasResult = Intrinsics.areEqual(ArraysKt.singleOrNull(parameterTypes), Throwable.class);
                }

                if(hasResult) {
                    addSuppressed = method;
                    break;
                }
            }

            addSuppressedMethod = addSuppressed;
            Method getSuppressed = null;
            for(int i = 0; i < methods.length; ++i) {
                Method method = methods[i];
                if(Intrinsics.areEqual(method.getName(), "getSuppressed")) {
                    getSuppressed = method;
                    break;
                }
            }

            getSuppressedMethod = getSuppressed;
        }
    }

}
