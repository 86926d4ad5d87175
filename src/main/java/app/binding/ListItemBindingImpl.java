/*
 * Binds a list item whose only dynamic behaviour is a button click. The button gets its listener
 * on a full invalidation, and each click calls resetApp on the current view model if one is set.
 * The view model is never observed and feeds no view value, so setting it only marks the binding
 * dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.rrss.webview.RrssWebViewViewModel;
import callback.ClickListener;
import jp.co.dorbedor.rakurakuseisan.R;

public class ListItemBindingImpl extends ListItemBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2–4 of the mapBindings array are found by id; slots 0 and 1 hold the tagged root
        // and button.
        sViewsWithIds.put(R.id.include, 2);
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.textView, 4);
    }
    // views
    private final ConstraintLayout mboundView0;
    private final Button mboundView1;
    // listeners
    private final View.OnClickListener mboundView1androidViewViewOnClickListener;

    // dirty flags: 0x1 viewModel, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public ListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false. When the include slot is empty, includedBinding is null.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , bindings[2] != null ? IncludeBinding.bind((View) bindings[2]) : null
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);

        setRootTag(root);
        // listeners
        mboundView1androidViewViewOnClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 gates the listener write in executeBindings; a later setViewModel
                // adds 0x1.
                mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for a variable id this layout does not declare.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 4 is the same id setViewModel passes to notifyPropertyChanged; any other id returns
        // false.
        if (4 == variableId) {
            setViewModel((RrssWebViewViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(RrssWebViewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void onClick(int viewId, View view) {
        // The view model is read at click time, so the most recently set model is used; when none
        // is set, the click does nothing.
        RrssWebViewViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.resetApp();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation attaches the listener; a pass caused only by a view model
        // change (0x1) leaves the views as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mboundView1androidViewViewOnClickListener);
        }
    }
}
