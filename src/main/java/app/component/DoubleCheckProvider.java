/*
 * Caches the first non-null value from a ComponentSupplier and returns it on every later call,
 * using a volatile field and a lock.
 */
package app.component;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;
/** Memoizes the value of a {@link ComponentSupplier}, thread-safely with double-checked locking. */
public final class DoubleCheckProvider implements GeneratedComponentManager<Object> {
    private final ComponentSupplier provider;

    private final Object lock = new Object();

    private volatile Object instance;

    public DoubleCheckProvider(ComponentSupplier provider) {
        this.provider = provider;
    }

    @Override
    public Object generatedComponent() {
        // Reading the volatile field once into a local keeps the fast path to a single volatile
        // read.
        Object result = instance;
        if (result == null) {
            synchronized (lock) {
                result = instance;
                if (result == null) {
                    // If the supplier returns null, nothing is cached and the next call asks it
                    // again.
                    result = instance = provider.get();
                }
            }
        }
        return result;
    }
}
