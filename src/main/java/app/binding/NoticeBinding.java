/*
 * Data binding for the notice screen: it links a NoticeHandler to a submit button and an agree
 * checkbox. The checkbox is two-way: executeBindings pushes the handler's agreed LiveData into the
 * checkbox, and agreeCheckedListener writes user changes back. Bits in mDirtyFlags record what
 * changed (0x1 the agreed LiveData, 0x2 a new handler, 0x4 a full invalidation that also installs
 * the listeners), and executeBindings takes and clears them under the object's lock. Submit clicks
 * arrive at onClick, which calls the handler's onSubmit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import callback.ClickListener;
import jp.co.dorbedor.rakurakuseisan.R;
import app.notice.NoticeHandler;

public class NoticeBinding extends NoticeFragmentBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with ids but no expressions go to slots 3 to 5 of the bindings array; slots 0 to 2
        // are the root, button and checkbox, whose tags the constructor clears.
        sViewsWithIds.put(R.id.notice_title, 3);
        sViewsWithIds.put(R.id.notice_body_area, 4);
        sViewsWithIds.put(R.id.notice_body, 5);
    }

    @NonNull
    private final View.OnClickListener callback;
    // Writes the checkbox state back into the handler's agreed value.
    private InverseBindingListener agreeCheckedListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // With no handler, or a handler whose agreed LiveData is null, the new checked state
            // is dropped and stored nowhere.
            boolean isChecked = agreeCheckBox.isChecked();
            NoticeHandler noticeHandler = NoticeBinding.this.noticeHandler;

            if (noticeHandler != null) {
                MutableLiveData<Boolean> agreed = noticeHandler.getAgreed();

                if (agreed != null) {
                    agreed.setValue(isChecked);
                }
            }
        }
    };

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final NestedScrollView mRootLayout;

    public NoticeBinding(@NonNull final DataBindingComponent bindingComponent,
                         @NonNull final View root) {
        // Six binding slots in all: root, button and checkbox, plus the three ids from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NoticeBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 1 is the local field count: a single observed slot, number 0, which executeBindings
        // points at the agreed LiveData.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[1]
                , (AppCompatCheckBox) bindings[2]
                , (AppCompatTextView) bindings[5]
                , (ConstraintLayout) bindings[4]
                , (AppCompatTextView) bindings[3]
        );

        // The tags were only needed by mapBindings to locate the bound views, so they are cleared
        // once the views are in fields.
        this.submitButton.setTag(null);

        this.mRootLayout = (NestedScrollView) bindings[0];
        this.mRootLayout.setTag(null);
        this.agreeCheckBox.setTag(null);

        setRootTag(root);

        // Click id 1 reaches onClick. This is the only callback, so onClick never checks
        // the id.
        this.callback = new ClickListener(this, 1);

        // Sets 0x4 so the first executeBindings installs the click and checkbox listeners and sets
        // the checkbox from the handler.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0, the agreed LiveData registered in executeBindings, is observed; any
        // other id reports no change.
        if (localFieldId != 0)
            return false;

        return onChangeAgreed((MutableLiveData<Boolean>) object, fieldId);
    }

    @Override
    public void setNoticeHandler(
            @Nullable
                    NoticeHandler noticeHandler) {
        this.noticeHandler = noticeHandler;
        synchronized (this) {
            // 0x2 makes the next pass reread the handler's agreed value and re-register on it; the
            // listeners are not reinstalled, since they read the handler field when they fire.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 4 is the noticeHandler variable (the id setNoticeHandler notifies).
        if (variableId != 4)
            return false;
        setNoticeHandler((NoticeHandler) variable);
        return true;
    }

    @Override
    public final void onClick(int id, View view) {
        // The field is read once, so the null check and the call use the same handler; with no
        // handler the click does nothing.
        NoticeHandler noticeController = noticeHandler;
        if (noticeController != null) {
            noticeController.onSubmit();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // Pending bits are copied and cleared under the lock, so changes arriving during the
            // rest of this pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        NoticeHandler noticeHandler = this.noticeHandler;
        java.lang.Boolean agreedGet01;
        LiveData agreed = null;
        boolean agreedAndroidDatabindingViewDataBindingSafeUnboxAgreedGet0 = false;

        // 0x7 covers an agreed change, a new handler and a full invalidation. With a null handler
        // or null LiveData, agreed stays null, slot 0's registration is dropped and safeUnbox
        // turns the null into false, unchecking the box.
        if ((dirtyFlags & 0x7L) != 0) {
            if (noticeHandler != null) {
                agreed = noticeHandler.getAgreed();
            }

            updateLiveDataRegistration(0, agreed);
            agreedGet01 = agreed != null ? (java.lang.Boolean) agreed.getValue() : null;
            agreedAndroidDatabindingViewDataBindingSafeUnboxAgreedGet0 = safeUnbox(agreedGet01);
        }

        // Listeners do not depend on the handler value, so they are set only on a full
        // invalidation (0x4).
        if ((dirtyFlags & 0x4L) != 0) {
            this.submitButton.setOnClickListener(this.callback);
            // No OnCheckedChangeListener is passed, so the inverse listener is the only one fired
            // on each check change.
            CompoundButtonBindingAdapter.setListeners(agreeCheckBox, null, this.agreeCheckedListener);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // The adapter only calls setChecked when the value differs, so the write-back from
            // agreeCheckedListener does not bounce back into another change.
            CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, agreedAndroidDatabindingViewDataBindingSafeUnboxAgreedGet0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, dropping other bits; 0x4 alone still passes both 0x7
            // tests, so the whole layout is refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private boolean onChangeAgreed(MutableLiveData<Boolean> agreed, int fieldId) {
        // fieldId 0 means the LiveData's value changed; setting 0x1 makes the next pass copy it
        // into the checkbox.
        if (fieldId != 0)
            return false;

        synchronized (this) {
            mDirtyFlags |= 1L;
        }

        return true;
    }
}
