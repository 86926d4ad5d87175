/*
 * Lazily builds an activity-retained component and keeps it in a ViewModel in the activity's
 * ViewModelStore, so the same component outlives configuration changes of that activity. The
 * ViewModelProvider factory runs only when the store has no RetainedComponentViewModel yet; it
 * builds a ViewModelCreationState from the CreationExtras and builds the component from the
 * application's entry point. generatedComponent caches the result with double-checked locking, and
 * getCreationState reads the state from the same stored ViewModel. When the store clears the
 * ViewModel, the clearing is passed to the component's RetainedLifecycleImpl.
 */
package app.component;

import app.builders.ActivityRetainedComponentBuilder;
import app.di.ActivityRetainedComponent;
import dagger.hilt.EntryPoints;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ActivityRetainedComponentManager implements GeneratedComponentManager<ActivityRetainedComponent> {
    private final Object lock = new Object();
    private final ViewModelStoreOwner owner;
    private final Context context;
    /**
     * Volatile so that a component written inside the lock is fully visible to threads that read
     * it on the unlocked fast path.
     */
    private volatile ActivityRetainedComponent component;

    public interface RetainedComponentBuilderEntryPoint {
        ActivityRetainedLifecycle componentBuilder();
    }

    public interface ActivityRetainedBuilderEntryPoint {
        ActivityRetainedComponentBuilder activityRetainedComponentBuilder();
    }

    abstract static class RetainedComponentModule {

        /**
         * Returns a new RetainedLifecycleImpl on each call; nothing here caches it.
         */
        static ActivityRetainedLifecycle createModule() {
            return new RetainedLifecycleImpl();
        }
    }

    /**
     * Holds the component and its creation state together, so both come back from the store as one
     * unit for as long as the owner's ViewModelStore keeps the model.
     */
    static final class RetainedComponentViewModel extends ViewModel {
        private final ActivityRetainedComponent component;
        private final ViewModelCreationState creationState;

        RetainedComponentViewModel(
                ActivityRetainedComponent component, ViewModelCreationState creationState
        ) {
            this.component = component;
            this.creationState = creationState;
        }

        @Override
        protected void onCleared() {
            super.onCleared();
            // Passes the clearing on to the object the retained component provides.
            ((RetainedLifecycleImpl) ((RetainedComponentBuilderEntryPoint) EntryPoints.get(
                    component, RetainedComponentBuilderEntryPoint.class)).componentBuilder()
            ).dispatchOnCleared();
        }

        ActivityRetainedComponent getComponent() {
            return component;
        }

        ViewModelCreationState getCreationState() {
            return creationState;
        }
    }

    // The owner must be an androidx.activity.ComponentActivity
    ActivityRetainedComponentManager(ComponentActivity owner) {
        // The same activity serves as ViewModelStoreOwner for the provider and as Context for
        // reaching the application's entry point.
        this.owner = owner;
        this.context = owner;
    }

    private ActivityRetainedComponent createComponent() {
        // Asking the provider for the ViewModel either returns the one already stored for this
        // owner or runs the factory once to create it.
        return createViewModelProvider(owner, context)
                .get(RetainedComponentViewModel.class)
                .getComponent();
    }

    private ViewModelProvider createViewModelProvider(
            ViewModelStoreOwner owner, Context context
    ) {
        return new ViewModelProvider(
                owner,
                new ViewModelProvider.Factory() {
                    @Override
                    public ViewModel create(
                            Class modelClass, CreationExtras extras
                    ) {
                        // The state is built first so the same instance is both handed to the
                        // component builder and kept in the ViewModel for getCreationState.
                        ViewModelCreationState creationState =  new ViewModelCreationState(extras);
                        // EntryPointAccessors.fromApplication reaches the entry point through the
                        // application of this context, not through the activity itself.
                        ActivityRetainedComponent component =
                                ((ActivityRetainedBuilderEntryPoint)
                                        EntryPointAccessors.fromApplication(context, ActivityRetainedBuilderEntryPoint.class))
                                        .activityRetainedComponentBuilder()
                                        .applicationContextModule(creationState)
                                        .build();
                        return new RetainedComponentViewModel(component, creationState);
                    }
                });
    }

    @Override
    public  ActivityRetainedComponent generatedComponent() {
        // double checked locking
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }

        return component;
    }

    public  ViewModelCreationState getCreationState() {
        // Creates a fresh provider, but get returns the stored RetainedComponentViewModel when one
        // exists, so repeated calls see the same state; on a store with none yet, this call builds
        // the component.
        return createViewModelProvider(owner, context)
                .get(RetainedComponentViewModel.class)
                .getCreationState();
    }
}
