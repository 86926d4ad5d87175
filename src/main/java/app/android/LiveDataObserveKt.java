/*
 * Observes a LiveData for as long as a lifecycle owner allows and unwraps each emitted
 * DialogTypeBase, passing its inner value to a callback. The local ValueHandler does the
 * unwrapping, and ObserverFunctionWrapper adapts it to the Observer interface that
 * LiveData.observe expects.
 */
package app.android;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import common.DialogTypeBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class LiveDataObserveKt {
    public static final void observeNonNull(LiveData liveData, LifecycleOwner owner, Function1 observer) {
        Intrinsics.checkNotNullParameter(liveData, "<this>");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        // Passes only non-null values of non-null wrappers on to the observer.
        final class ValueHandler
        extends Lambda
        implements Function1 {
            ValueHandler() {
                super(1);
            }

            public final void handle(DialogTypeBase dialogTypeBase) {
                if (dialogTypeBase != null) {
                    Object value = dialogTypeBase.getValue();
                    if (value != null) {
                        observer.invoke(value);
                    }
                }
            }

            @Override
            public Object invoke(Object item) {
                // The cast requires each emitted item to be a DialogTypeBase or null. An item of
                // any other type throws ClassCastException. The callback's own return value is
                // dropped, and Unit is returned instead.
                handle((DialogTypeBase) item);
                return Unit.INSTANCE;
            }
        }
        ValueHandler handler = new ValueHandler();
        // LiveData ties this registration to the owner's lifecycle, so values arrive only while
        // the owner is active.
        liveData.observe(owner, new ObserverFunctionWrapper(handler));
    }
}
