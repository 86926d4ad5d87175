/*
 * Supplies a new ActivityRetainedLifecycle from the retained component module and fails through
 * checkNotNullFromProvides if that module ever returns null.
 */
package app.component;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
public abstract class SingletonComponentProvider implements Factory {
    public static ActivityRetainedLifecycle getSingletonComponent(){
        // Each call wraps a newly built RetainedLifecycleImpl with checkNotNullFromProvides.
        return (ActivityRetainedLifecycle) Preconditions.checkNotNullFromProvides(ActivityRetainedComponentManager.RetainedComponentModule.createModule());
    }

}
