/*
 * Concrete binding for the RRSS web view layout. It maps the root, the web view and two included
 * layouts into four slots and watches six local fields: the CameraStateModel's top and bottom
 * guideline LiveData pad the root, the RrssWebViewViewModel's loading state LiveData picks which
 * child is visible, and the ObservableBoolean is handed to the loading include. Setters and change
 * callbacks only OR bits into mDirtyFlags and request a rebind; executeBindings takes and clears
 * the bits, reads the values they select, applies them, then runs pending bindings on both
 * includes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.databinding.adapters.ViewPaddingUtils;
import jp.co.dorbedor.rakurakuseisan.R;
import state.CameraStateModel;
import app.rrss.webview.PageState;
import app.rrss.webview.RrssWebViewViewModel;

public class RrssWebviewBindingImpl extends RrssWebviewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: root 0, web view 1, error include 2 and loading include 3; both includes sit
        // in the root (index 0), with their layouts listed in the same order as slots 2 and 3.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(
                0
                , new String[]{"content_rrss_error", "content_rrss_loading"}
                , new int[]{2, 3}
                , new int[]{R.layout.content_rrss_error, R.layout.content_rrss_loading}
        );

        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mRootLayout;

    public RrssWebviewBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RrssWebviewBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Six local fields, one for each case 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
                , (ListItemBinding) bindings[2]
                , (ContentRrssLoadingBinding) bindings[3]
                , (WebView) bindings[1]
        );

        // Makes this binding the container of each include, so a rebind an include requests is
        // scheduled through this binding.
        setContainedBinding(this.contentErrorBinding);
        setContainedBinding(this.contentLoadingBinding);

        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.webView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The includes get the same owner, so their own LiveData observers follow the same
        // lifecycle as this binding's.
        this.contentErrorBinding.setLifecycleOwner(lifecycleOwner);
        this.contentLoadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean isOk = true;
        // Each local field id maps to one dirty bit: 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8, 4 to
        // 0x10, 5 to 0x20. executeBindings registers the top guideline LiveData in slot 0 and the
        // bottom one in slot 5, whatever the handler names say.
        switch (localFieldId) {
            default:
                isOk = false;
                break;
            case 0: {
                isOk = onChangeLoadingState((LiveData) object, fieldId);
            }
            break;
            case 1: {
                isOk = onChangeErrorState((LiveData) object, fieldId);
            }
            break;
            case 2: {
                isOk = onChangeContentErrorBinding((ListItemBinding) object, fieldId);
            }
            break;
            case 3: {
                isOk = onChangeWebClient((ObservableBoolean) object, fieldId);
            }
            break;
            case 4: {
                isOk = onChangeContentLoadingBinding((ContentRrssLoadingBinding) object, fieldId);
            }
            break;
            case 5: {
                isOk = onChangeUiStateTitle((LiveData) object, fieldId);
            }
            break;
        }

        return isOk;
    }

    /**
     * Returns false for a variable id this layout does not declare.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 1, 2 and 4 are viewModel, webClient and uiState, the same ids each setter passes to
        // notifyPropertyChanged.
        if (1 == variableId) {
            setViewModel((CameraStateModel) variable);
        } else if (2 == variableId) {
            setWebClient((ObservableBoolean) variable);
        } else if (4 == variableId) {
            setUiState((RrssWebViewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(
            @Nullable
                    CameraStateModel controller
    ) {
        this.viewModel = controller;
        synchronized (this) {
            // 0x40 is in both padding masks (0x141 and 0x160), so the next pass re-registers slots
            // 0 and 5 on the new model's LiveData and reapplies both paddings.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setWebClient(
            @Nullable
                    ObservableBoolean client
    ) {
        // Registering slot 3 before storing means a later toggle of the ObservableBoolean reaches
        // onChangeWebClient and sets 0x8; a null client drops the registration.
        updateRegistration(3, client);
        this.webClient = client;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setUiState(
            @Nullable
                    RrssWebViewViewModel state
    ) {
        this.uiState = state;
        synchronized (this) {
            // 0x80 reruns the loading-state block (mask 0x182) and resets the includes' viewModel
            // (mask 0x180).
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelPaddingBottomGet1 = 0;
        synchronized (this) {
            // Pending bits are copied and cleared under the lock; changes that arrive during the
            // pass set new bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LiveData viewModelPaddingTop = null;
        LiveData viewModelPaddingBottom = null;
        LiveData viewModelLoadingState = null;
        boolean isNormal = false;
        boolean isNormal1 = false;
        boolean isError = false;
        RrssWebViewViewModel viewModel = this.uiState;
        CameraStateModel viewModel1 = this.viewModel;
        PageState loadStateLoadingGet01 = null;
        int viewModelPaddingTopGet1 = 0;
        int errorGetVisibility = 0;
        int contentErrorBindingUGetRoot = 0;
        int loadingGetVisibility = 0;
        ObservableBoolean webClient = this.webClient;

        // 0x161 is the union of the two padding masks: 0x141 for the top (slot 0 change, new
        // model, full invalidation) and 0x160 for the bottom (slot 5 change, new model, full
        // invalidation).
        if ((dirtyFlags & 0x161L) != 0) {
            if ((dirtyFlags & 0x141L) != 0) {
                if (viewModel1 != null) {
                    viewModelPaddingTop = viewModel1.getTopGuidelineLive();
                }

                updateLiveDataRegistration(0, viewModelPaddingTop);
                // A null model, LiveData or value unboxes to 0, so the top padding becomes 0.
                viewModelPaddingTopGet1 = ViewDataBinding.safeUnbox(viewModelPaddingTop != null ? (java.lang.Integer) viewModelPaddingTop.getValue() : null);
            }

            if ((dirtyFlags & 0x160L) != 0) {
                if (viewModel1 != null) {
                    viewModelPaddingBottom = viewModel1.getBottomGuidelineLive();
                }

                updateLiveDataRegistration(5, viewModelPaddingBottom);
                viewModelPaddingBottomGet1 = ViewDataBinding.safeUnbox(viewModelPaddingBottom != null ? (java.lang.Integer) viewModelPaddingBottom.getValue() : null);
            }
        }

        if ((dirtyFlags & 0x108L) != 0) {
            if (webClient != null) {
                // The value is read but not kept; the ObservableBoolean object itself is what
                // reaches the loading include below.
                webClient.get();
            }
        }

        if ((dirtyFlags & 0x182L) != 0) {
            if (uiState != null) {
                viewModelLoadingState = uiState.getLoadingStateLive();
            }
            updateLiveDataRegistration(1, viewModelLoadingState);

            if (viewModelLoadingState != null) {
                loadStateLoadingGet01 = (PageState) viewModelLoadingState.getValue();
            }

            // isNormal1 is true for ERROR, isError for NORMAL and isNormal for LOADING; each one
            // sets a visibility below.
            isNormal1 = loadStateLoadingGet01 == PageState.ERROR;
            isError = loadStateLoadingGet01 == PageState.NORMAL;
            isNormal = loadStateLoadingGet01 == PageState.LOADING;

            if ((dirtyFlags & 0x182L) != 0) {
                if (isNormal1) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }

            if ((dirtyFlags & 0x182L) != 0) {
                if (isError) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }

            if ((dirtyFlags & 0x182L) != 0) {
                if (isNormal) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }

            // Example: state LOADING gives the error include GONE, the loading include VISIBLE and
            // the web view GONE. A null uiState, LiveData or value matches no state, so all three
            // become GONE.
            errorGetVisibility = isNormal1 ? View.VISIBLE : View.GONE;
            contentErrorBindingUGetRoot = isError ? View.VISIBLE : View.GONE;
            loadingGetVisibility = isNormal ? View.VISIBLE : View.GONE;
        }

        // Only the view matching the page state is shown: error, loading or the web content.
        if ((dirtyFlags & 0x182L) != 0) {
            this.contentErrorBinding.getRoot().setVisibility(errorGetVisibility);
            this.contentLoadingBinding.getRoot().setVisibility(loadingGetVisibility);
            this.webView.setVisibility(contentErrorBindingUGetRoot);
        }

        if ((dirtyFlags & 0x180L) != 0) {
            // Both includes receive the same RrssWebViewViewModel, set only on a new uiState or a
            // full invalidation.
            this.contentErrorBinding.setViewModel(viewModel);
            this.contentLoadingBinding.setViewModel(viewModel);
        }

        if ((dirtyFlags & 0x108L) != 0) {
            this.contentLoadingBinding.setStateModel(webClient);
        }

        if ((dirtyFlags & 0x141L) != 0) {
            // Uses the value computed under the same 0x141 mask, so the top padding is only set
            // from a freshly read LiveData.
            ViewPaddingUtils.setPaddingTop(this.mRootLayout, viewModelPaddingTopGet1);
        }

        if ((dirtyFlags & 0x160L) != 0) {
            ViewPaddingUtils.setPaddingBottom(this.mRootLayout, viewModelPaddingBottomGet1);
        }

        // Runs after this layout's own updates so the includes apply the variables just set on
        // them; it runs on every pass, whatever bits were dirty.
        ViewDataBinding.executeBindingsOn(this.contentErrorBinding);
        ViewDataBinding.executeBindingsOn(this.contentLoadingBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending if this binding has bits set or either include still has work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        if (this.contentErrorBinding.hasPendingBindings()) {
            return true;
        }

        if (this.contentLoadingBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x100 replaces other bits; 0x100 is in every mask executeBindings tests,
            // so a full pass follows, and both includes are invalidated as well.
            mDirtyFlags = 0x100L;
        }

        this.contentErrorBinding.invalidateAll();
        this.contentLoadingBinding.invalidateAll();

        requestRebind();
    }

    private boolean onChangeUiStateTitle(LiveData uiStateTitle, int fieldId) {
        // fieldId 0 means the observed object's value changed; other ids are ignored here and in
        // the handlers below.
        if (fieldId != 0)
            return false;

        synchronized (this) {
            // Slot 5 holds the bottom guideline LiveData; 0x20 reruns only the bottom padding
            // (mask 0x160).
            mDirtyFlags |= 0x20L;
        }

        return true;
    }

    private boolean onChangeLoadingState(LiveData loadingState, int fieldId) {
        if (fieldId != 0)
            return false;

        synchronized (this) {
            // Slot 0 holds the top guideline LiveData; 0x1 reruns only the top padding (mask
            // 0x141).
            mDirtyFlags |= 0x1L;
        }

        return true;
    }

    private boolean onChangeContentErrorBinding(ListItemBinding contentErrorBinding, int fieldId) {
        if (fieldId != 0)
            return false;

        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }

        return true;
    }

    private boolean onChangeWebClient(ObservableBoolean webClient, int fieldId) {
        if (fieldId != 0)
            return false;

        synchronized (this) {
            // 0x8 reruns the mask 0x108 work, handing webClient to the loading include again.
            mDirtyFlags |= 0x8L;
        }

        return true;
    }

    private boolean onChangeContentLoadingBinding(ContentRrssLoadingBinding contentLoadingBinding, int fieldId) {
        if (fieldId != 0)
            return false;

        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }

        return true;
    }

    private boolean onChangeErrorState(LiveData errorState, int fieldId) {
        if (fieldId != 0)
            return false;

        synchronized (this) {
            // Slot 1 holds the loading state LiveData; 0x2 reruns the visibility block under mask
            // 0x182.
            mDirtyFlags |= 0x2L;
        }

        return true;
    }
}
