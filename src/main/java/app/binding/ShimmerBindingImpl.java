/*
 * Drives one ShimmerLayout from two inputs: the view model's page-state LiveData and an
 * ObservableBoolean state model. The layout shimmers only when the page state is LOADING and the
 * state model is present and true; otherwise it is set not to shimmer. Setters and observer
 * callbacks set bits in mDirtyFlags, and executeBindings clears them, re-reads both inputs and
 * passes the result to ShimmerBindingAdapter.setShimmering. Superclass view fields come from the
 * 17-slot array that mapBindings builds from the root.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.bindingadapter.ShimmerBindingAdapter;
import app.rrss.webview.PageState;
import app.rrss.webview.RrssWebViewViewModel;
import io.supercharge.shimmerlayout.ShimmerLayout;
import jp.co.dorbedor.rakurakuseisan.R;

public class ShimmerBindingImpl extends ContentRrssLoadingBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The include takes slot 2 and the shimmer placeholder views take slots 3–16; slots 0 and
        // 1 are the tagged root and the ShimmerLayout.
        sViewsWithIds.put(R.id.include, 2);
        sViewsWithIds.put(R.id.shimmer1, 3);
        sViewsWithIds.put(R.id.shimmer10, 15);
        sViewsWithIds.put(R.id.shimmer2, 4);
        sViewsWithIds.put(R.id.shimmer2_right, 5);
        sViewsWithIds.put(R.id.shimmer3, 6);
        sViewsWithIds.put(R.id.shimmer4, 7);
        sViewsWithIds.put(R.id.shimmer4_right, 8);
        sViewsWithIds.put(R.id.shimmer5, 9);
        sViewsWithIds.put(R.id.shimmer6, 10);
        sViewsWithIds.put(R.id.shimmer6_right, 11);
        sViewsWithIds.put(R.id.shimmer7, 12);
        sViewsWithIds.put(R.id.shimmer8, 13);
        sViewsWithIds.put(R.id.shimmer9, 14);
        sViewsWithIds.put(R.id.shimmer10_right, 16);
    }
    // views
    private final LinearLayout mboundView0;
    private final ShimmerLayout mboundView1;

    // dirty flags: 0x1 viewModel.loadingStateLive, 0x2 stateModel, 0x4 viewModel,
    // 0x8 invalidate all, 0x10/0x20 loading state is not/is LOADING
    private long mDirtyFlags = -1L;

    public ShimmerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ShimmerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 holds the page-state LiveData and 1 the state model. The argument
        // order differs from the slot order: shimmer10 (slot 15) and shimmer10_right (slot 16)
        // come right after shimmer1 (slot 3).
        super(bindingComponent, root, 2
            , bindings[2] != null ? IncludeBinding.bind((View) bindings[2]) : null
            , (View) bindings[3]
            , (View) bindings[15]
            , (View) bindings[16]
            , (View) bindings[4]
            , (View) bindings[5]
            , (View) bindings[6]
            , (View) bindings[7]
            , (View) bindings[8]
            , (View) bindings[9]
            , (View) bindings[10]
            , (View) bindings[11]
            , (View) bindings[12]
            , (View) bindings[13]
            , (View) bindings[14]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ShimmerLayout) bindings[1];
        this.mboundView1.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside the 0xf mask, so a full invalidation re-reads both inputs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingStateLive((LiveData<PageState>) object, fieldId);
            case 1 :
                return onChangeStateModel((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateModel(ObservableBoolean StateModel, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the state model dirty; other ids return
        // false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingStateLive(LiveData<PageState> ViewModelLoadingStateLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false for a variable id this layout does not declare.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 2 and 4 are the ids the two setters pass to notifyPropertyChanged; any other id returns
        // false.
        if (2 == variableId) {
            setStateModel((ObservableBoolean) variable);
        } else if (4 == variableId) {
            setViewModel((RrssWebViewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStateModel(ObservableBoolean StateModel) {
        // The state model is registered at once, so its later changes arrive through
        // onChangeStateModel as bit 0x2. Passing null drops the registration for slot 1.
        updateRegistration(1, StateModel);
        this.mStateModel = StateModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(RrssWebViewViewModel ViewModel) {
        // The view model's LiveData is registered later, in executeBindings, not here.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean stateModel = mStateModel;
        RrssWebViewViewModel viewModel = mViewModel;
        boolean shimmering = false;
        boolean loading;

        // 0xf holds all four input bits, so even a pass caused only by the state model re-reads
        // and re-registers the page state.
        if ((dirtyFlags & 0xfL) != 0) {
            LiveData<PageState> viewModelLoadingStateLive =
                    (viewModel != null) ? viewModel.getLoadingStateLive() : null;
            updateLiveDataRegistration(0, viewModelLoadingStateLive);

            // A missing view model, LiveData or value compares unequal to LOADING, so it counts as
            // not loading.
            loading = ((viewModelLoadingStateLive != null) ? viewModelLoadingStateLive.getValue() : null)
                    == PageState.LOADING;
            if ((dirtyFlags & 0xfL) != 0) {
                if (loading) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        } else {
            loading = false;
        }

        // The state model is read only when the loading bit 0x20 was set in this pass. Example:
        // page state LOADING with stateModel.get() true gives true; any other page state skips the
        // read and gives false.
        boolean stateModelShimmering = (dirtyFlags & 0x20L) != 0 && stateModel != null ? stateModel.get() : false;

        if ((dirtyFlags & 0xfL) != 0 && loading) {
            shimmering = stateModelShimmering;
        }
        // The adapter is called on every pass with an input bit set, so a false result actively
        // stops the shimmer instead of leaving it running.
        if ((dirtyFlags & 0xfL) != 0) {
            ShimmerBindingAdapter.setShimmering(this.mboundView1, shimmering);
        }
    }
}
