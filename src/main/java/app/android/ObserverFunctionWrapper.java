/*
 * Adapts a Kotlin one-argument function to the LiveData Observer interface and passes each changed
 * value straight to that function. Equality and hashing follow the wrapped function, so two
 * wrappers around the same function count as equal.
 */
package app.android;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class ObserverFunctionWrapper
implements Observer,
FunctionAdapter {
    private final Function1 function;

    ObserverFunctionWrapper(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object p0) {
        this.function.invoke(p0);
    }

    @Override
    public final boolean equals(Object other) {
        // The other object only has to be both an Observer and a FunctionAdapter, not this exact
        // class, and then the two delegates are compared.
        return other instanceof Observer && other instanceof FunctionAdapter
                ? Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate())
                : false;
    }

    @Override
    public final int hashCode() {
        // The hash is the delegate's own, which keeps it consistent with equals.
        return this.getFunctionDelegate().hashCode();
    }
}
