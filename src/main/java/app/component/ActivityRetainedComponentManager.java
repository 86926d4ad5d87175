package app.component;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ActivityRetainedComponentManager implements o6.b_2 {
    private final Object lock = new Object();
    private final ViewModelStoreOwner owner;
    private final Context context;
    private volatile h6.b_2 component;

    public interface RetainedComponentBuilderEntryPoint {
        g6.a_2 builder();
    }

    public interface ActivityRetainedBuilderEntryPoint {
        k6.b_2 builder();
    }

    abstract static class RetainedComponentModule {

        static g6.a_2 createModule() {
            return new l6.e_2();
        }
    }

    /**
     * Kept in the owner's ViewModelStore, so the component and creation state outlive
     * configuration changes and are shared by every manager using the same owner.
     */
    static final class RetainedComponentViewModel extends ViewModel {
        private final h6.b_2 component;
        private final ViewModelCreationState creationState;

        RetainedComponentViewModel(
                h6.b_2 component, ViewModelCreationState creationState
        ) {
            this.component = component;
            this.creationState = creationState;
        }

        @Override
        protected void onCleared() {
            // onCleared runs once, when the owner's store is cleared for good.
            super.onCleared();
            // Passes the clearing on to the object the retained component provides.
            ((l6.e_2) ((RetainedComponentBuilderEntryPoint) f6.a_2.a(
                    component, RetainedComponentBuilderEntryPoint.class)).builder()
            ).a();
        }

        h6.b_2 getComponent() {
            return component;
        }

        ViewModelCreationState getCreationState() {
            return creationState;
        }
    }

    // The owner must be an androidx.activity.ComponentActivity
    ActivityRetainedComponentManager(ComponentActivity owner) {
        this.owner = owner;
        // The owner doubles as the context that the entry point is looked up from.
        this.context = owner;
    }

    private h6.b_2 createComponent() {
        // Every call builds a new provider, but get() returns the view model already in the
        // owner's store. The factory therefore runs only once per store.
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
                        // extras can be null here. ViewModelCreationState records that case.
                        ViewModelCreationState creationState =  new ViewModelCreationState(extras);
                        h6.b_2 component =
                                ((ActivityRetainedBuilderEntryPoint)
                                        g6.b_2.a(context, ActivityRetainedBuilderEntryPoint.class))
                                        .builder()
                                        .b(creationState)
                                        .a();
                        return new RetainedComponentViewModel(component, creationState);
                    }
                });
    }

    @Override
    public  h6.b_2 g() {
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
        // This bypasses the cached component and goes through the store every time. If no view
        // model exists yet, this call creates it.
        return createViewModelProvider(owner, context)
                .get(RetainedComponentViewModel.class)
                .getCreationState();
    }
}
