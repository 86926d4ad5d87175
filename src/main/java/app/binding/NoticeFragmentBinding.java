/*
 * Holds the notice layout's views and one bindable NoticeHandler. The static inflate methods load
 * R.layout.fragment_notice through ViewDataBinding.inflateInternal and return the binding built
 * for it. The view fields are set once by the constructor, and the handler is supplied afterwards
 * through the abstract setNoticeHandler.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.dorbedor.rakurakuseisan.R;
import app.notice.NoticeHandler;

public abstract class NoticeFragmentBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned once in the constructor from the view found in the
     * inflated layout.
     */
    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final AppCompatCheckBox agreeCheckBox;

    @NonNull
    public final AppCompatTextView noticeText;

    @NonNull
    public final ConstraintLayout contentArea;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Written by setNoticeHandler; protected so the subclass can read it while binding.
     */
    @Bindable
    protected NoticeHandler noticeHandler;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks and is passed
     * straight to ViewDataBinding.
     */
    protected NoticeFragmentBinding(Object _bindingComponent, View _root,
                                    int _localFieldCount, AppCompatButton submitButton,
                                    AppCompatCheckBox agreeCheckBox, AppCompatTextView noticeText,
                                    ConstraintLayout contentArea, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.agreeCheckBox = agreeCheckBox;
        this.noticeText = noticeText;
        this.contentArea = contentArea;
        this.titleText = titleText;
    }

    /**
     * null is accepted, per the annotation.
     */
    public abstract void setNoticeHandler(@Nullable NoticeHandler noticeHandler);

    /**
     * Same as the four-argument form with the default binding component.
     */
    @NonNull
    public static NoticeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component DataBindingUtil holds as default, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NoticeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated root is also added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notice, root, attachToRoot, component);
    }
}
