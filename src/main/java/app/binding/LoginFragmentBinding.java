/*
 * Declares typed references to the login layout's views and three bindable variables: a
 * CameraStateModel, a click listener and a LoginViewModel. The static inflate methods load
 * R.layout.fragment_login through ViewDataBinding.inflateInternal and return the binding built for
 * it. The constructor fills every view field once, from the views the subclass looked up. The
 * abstract setters let callers supply the variables after inflation, and the subclass turns them
 * into view updates.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import state.CameraStateModel;
import jp.co.dorbedor.rakurakuseisan.R;
import jp.co.dorbedor.rakurakuseisan.screen.base.BaseButton;
import jp.co.dorbedor.rakurakuseisan.screen.base.BaseTextView;
import login.LoginViewModel;

public abstract class LoginFragmentBinding extends ViewDataBinding {
    /**
     * View fields are final and set once in the constructor. loginButton shows the view model's
     * buttonLabel, is hidden when autoLoginAllowed is true, and its click calls submitLogin.
     */
    @NonNull
    public final BaseButton loginButton;

    @NonNull
    public final BaseButton certButton;

    @NonNull
    public final TextInputLayout certFileInputLayout;

    @NonNull
    public final TextInputLayout certPasswordInputLayout;

    @NonNull
    public final ConstraintLayout containerView;

    @NonNull
    public final ConstraintLayout editCertArea;

    @NonNull
    public final ConstraintLayout editCertButtonArea;

    /**
     * Two-way bound in LoginFragmentBindingImpl to the view model's certificationThree: edits are
     * copied into it, and its changes are written back here.
     */
    @NonNull
    public final TextInputEditText loginIdInput;

    /**
     * Two-way bound to the view model's userId.
     */
    @NonNull
    public final TextInputEditText passwordInput;

    /**
     * Two-way bound to the view model's password.
     */
    @NonNull
    public final TextInputEditText certInput;

    @NonNull
    public final ConstraintLayout inputTextArea;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final ConstraintLayout certArea;

    @NonNull
    public final ConstraintLayout passwordArea;

    @NonNull
    public final TextInputLayout loginIdLayout;

    @NonNull
    public final TextInputLayout passwordLayout;

    /**
     * Two-way bound to the view model's urlInput, and enabled only while the screen state is
     * URL_INPUT.
     */
    @NonNull
    public final TextInputEditText certPasswordInput;

    @NonNull
    public final ConstraintLayout urlArea;

    @NonNull
    public final BaseTextView certLabel;

    /**
     * Two-way bound to the view model's certificationTwo.
     */
    @NonNull
    public final TextInputEditText urlInput;

    @NonNull
    public final BaseTextView certPasswordLabel;

    @NonNull
    public final BaseTextView urlLabel;

    @NonNull
    public final BaseTextView loginIdLabel;

    @NonNull
    public final BaseTextView passwordLabel;

    @NonNull
    public final BaseTextView inputLabel;

    /**
     * Visible only when autoLoginAllowed is true and enabled by actionEnabled; its click handling
     * comes from the clickListener variable.
     */
    @NonNull
    public final BaseButton nextButton;

    @NonNull
    public final BaseButton urlButton;

    /**
     * Written by setDataHandler; protected so the subclass can store and read it.
     */
    @Bindable
    protected CameraStateModel dataHandler;

    /**
     * Handed to nextButton on the binding pass after it is set.
     */
    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * Source of every LiveData that the bound views show or edit; a null view model leaves texts
     * empty and flags false.
     */
    @Bindable
    protected LoginViewModel viewModel;

    /**
     * _localFieldCount is the number of LiveData slots the subclass observes. The view arguments
     * must arrive in this order, each matching the field of the same name.
     */
    protected LoginFragmentBinding(Object _bindingComponent, View _root,
                                   int _localFieldCount, BaseButton loginButton, BaseButton certButton,
                                   TextInputLayout certFileInputLayout, TextInputLayout certPasswordInputLayout,
                                   ConstraintLayout containerView, ConstraintLayout editCertArea,
                                   ConstraintLayout editCertButtonArea, TextInputEditText loginIdInput,
                                   TextInputEditText passwordInput, TextInputEditText certInput,
                                   ConstraintLayout inputTextArea, AppCompatImageView logoImage,
                                   ConstraintLayout certArea, ConstraintLayout passwordArea,
                                   TextInputLayout loginIdLayout, TextInputLayout passwordLayout,
                                   TextInputEditText certPasswordInput, ConstraintLayout urlArea,
                                   BaseTextView certLabel, TextInputEditText urlInput,
                                   BaseTextView certPasswordLabel, BaseTextView urlLabel,
                                   BaseTextView loginIdLabel, BaseTextView passwordLabel,
                                   BaseTextView inputLabel, BaseButton nextButton, BaseButton urlButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.certButton = certButton;
        this.certFileInputLayout = certFileInputLayout;
        this.certPasswordInputLayout = certPasswordInputLayout;
        this.containerView = containerView;
        this.editCertArea = editCertArea;
        this.editCertButtonArea = editCertButtonArea;
        this.loginIdInput = loginIdInput;
        this.passwordInput = passwordInput;
        this.certInput = certInput;
        this.inputTextArea = inputTextArea;
        this.logoImage = logoImage;
        this.certArea = certArea;
        this.passwordArea = passwordArea;
        this.loginIdLayout = loginIdLayout;
        this.passwordLayout = passwordLayout;
        this.certPasswordInput = certPasswordInput;
        this.urlArea = urlArea;
        this.certLabel = certLabel;
        this.urlInput = urlInput;
        this.certPasswordLabel = certPasswordLabel;
        this.urlLabel = urlLabel;
        this.loginIdLabel = loginIdLabel;
        this.passwordLabel = passwordLabel;
        this.inputLabel = inputLabel;
        this.nextButton = nextButton;
        this.urlButton = urlButton;
    }

    /**
     * Implementations decide whether a change triggers a rebind; null is allowed.
     */
    public abstract void setDataHandler(@Nullable CameraStateModel dataHandler);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * Replacing the view model makes the subclass reread every LiveData from the new instance.
     */
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    /**
     * Same as the four-argument form with the default binding component.
     */
    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Builds the binding for R.layout.fragment_login; when attachToRoot is true, the inflated
        // root is also added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
    }
}
