/*
 * Keeps the login screen's views in step with a LoginViewModel by recording in a bit set which
 * inputs changed and refreshing only the views that depend on them. Setters and LiveData change
 * callbacks OR bits into dirtyFlags and request a rebind. executeBindings then takes and clears
 * the bits, rereads only the LiveData whose bits are set, re-subscribes to them, and writes text,
 * visibility and enabled state. Six inverse listeners copy edited text back into the view model's
 * MutableLiveData, and loginButton clicks reach submitLogin through onClick. The constructor ends
 * with invalidateAll, so the first pass binds everything and installs the listeners that are set
 * up only once.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.ClickListener;
import click.ClickDelayBinder;
import jp.co.dorbedor.rakurakuseisan.BR;
import jp.co.dorbedor.rakurakuseisan.R;
import jp.co.dorbedor.rakurakuseisan.screen.base.BaseButton;
import jp.co.dorbedor.rakurakuseisan.screen.base.BaseTextView;
import login.LoginInputType;
import login.LoginViewModel;

/**
 * Also serves as the handler for the ClickListener made in the constructor, which calls onClick
 * with the id it was given.
 */
public class LoginFragmentBindingImpl extends LoginFragmentBinding implements ClickListener.ClickHandler {

    /**
     * No layouts are included in this screen, so mapBindings gets null for them.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by a binding
     * tag. Slots 13 to 27 are filled this way and slots 0 to 12 by tag, 28 slots in all.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_view, 13);
        sViewsWithIds.put(R.id.image_logo, 14);
        sViewsWithIds.put(R.id.input_url_area, 15);
        sViewsWithIds.put(R.id.url_button, 16);
        sViewsWithIds.put(R.id.label_login_id, 17);
        sViewsWithIds.put(R.id.input_text_id_area, 18);
        sViewsWithIds.put(R.id.label_password, 19);
        sViewsWithIds.put(R.id.input_text_password_area, 20);
        sViewsWithIds.put(R.id.label_cert, 21);
        sViewsWithIds.put(R.id.edit_cert_area, 22);
        sViewsWithIds.put(R.id.edit_cert_button_area, 23);
        sViewsWithIds.put(R.id.cert_button, 24);
        sViewsWithIds.put(R.id.cert_file_input_layout, 25);
        sViewsWithIds.put(R.id.label_cert_password, 26);
        sViewsWithIds.put(R.id.cert_password_input_layout, 27);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;
    /**
     * Click listener for loginButton, created once in the constructor and attached on the first
     * binding pass; it calls back into onClick with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mboundView3;
    // listeners
    private InverseBindingListener loginButtonTextListener = new InverseBindingListener() {
        // Runs from the text watcher installed on loginButton, so any change to the button's text
        // is stored in buttonLabel, the same LiveData that sets that text.
        @Override
        public void onChange() {
            // Writes the text back to viewModel.buttonLabel
            String callbackArg_0 = TextViewBindingAdapter.getTextString(loginButton);
            // The view model is read when the text changes, not when the listener is created.
            // Edits made while no view model is set stay only in the view.
            LoginViewModel viewModel = LoginFragmentBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelButtonLabel = viewModel.getButtonLabel();
                // A null LiveData from the getter is skipped rather than dereferenced.
                if (viewModelButtonLabel != null) {
                    viewModelButtonLabel.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pairs with slot 1. When certificationThree then changes, onLoginIdChanged sets bit 0x2, and
     * the next pass writes the value back into loginIdInput.
     */
    private InverseBindingListener loginIdTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the text back to viewModel.certificationThree
            String callbackArg_0 = TextViewBindingAdapter.getTextString(loginIdInput);
            LoginViewModel viewModel = LoginFragmentBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelCertificationThree = viewModel.getCertificationThree();
                if (viewModelCertificationThree != null) {
                    viewModelCertificationThree.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pairs with slot 5. A change to userId sets bit 0x20 through onPasswordChanged, and the next
     * pass writes it into passwordInput.
     */
    private InverseBindingListener passwordTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the text back to viewModel.userId
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordInput);
            LoginViewModel viewModel = LoginFragmentBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelUserId = viewModel.getUserId();
                if (viewModelUserId != null) {
                    viewModelUserId.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pairs with slot 6. A change to password sets bit 0x40 through onCertInputChanged, and the
     * next pass writes it into certInput.
     */
    private InverseBindingListener certInputTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the text back to viewModel.password
            String callbackArg_0 = TextViewBindingAdapter.getTextString(certInput);
            LoginViewModel viewModel = LoginFragmentBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    viewModelPassword.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pairs with slot 3. A change to urlInput sets bit 0x8 through onCertPasswordChanged, and the
     * next pass writes it into certPasswordInput.
     */
    private InverseBindingListener certPasswordTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the text back to viewModel.urlInput
            String callbackArg_0 = TextViewBindingAdapter.getTextString(certPasswordInput);
            LoginViewModel viewModel = LoginFragmentBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelUrlInput = viewModel.getUrlInput();
                if (viewModelUrlInput != null) {
                    viewModelUrlInput.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pairs with slot 9. A change to certificationTwo sets bit 0x200 through onUrlChanged, and the
     * next pass writes it into urlInput.
     */
    private InverseBindingListener urlTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the text back to viewModel.certificationTwo
            String callbackArg_0 = TextViewBindingAdapter.getTextString(urlInput);
            LoginViewModel viewModel = LoginFragmentBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelCertificationTwo = viewModel.getCertificationTwo();
                if (viewModelCertificationTwo != null) {
                    viewModelCertificationTwo.setValue(callbackArg_0);
                }
            }
        }
    };

    // dirty flag
    private  long dirtyFlags = -1L;

    public LoginFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 28 view slots from the inflated root, by binding tag and by the ids in
        // sViewsWithIds, and passes the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, includedLayouts, sViewsWithIds));
    }
    private LoginFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of LiveData slots, ids 0 to 9, that onFieldChange and
        // updateLiveDataRegistration share. Each cast takes a view from its slot: slot 11 is
        // loginButton and slot 0 is the root scroll view.
        super(bindingComponent, root, 10
            , (BaseButton) bindings[11]
            , (BaseButton) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (BaseTextView) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (BaseTextView) bindings[26]
            , (BaseTextView) bindings[1]
            , (BaseTextView) bindings[17]
            , (BaseTextView) bindings[19]
            , (BaseTextView) bindings[2]
            , (BaseButton) bindings[12]
            , (BaseButton) bindings[16]
            );
        // Clears the marker tags on the tag-located views, slots 0 to 12, so they no longer carry
        // binding markers.
        this.loginButton.setTag(null);
        this.loginIdInput.setTag(null);
        this.passwordInput.setTag(null);
        this.certInput.setTag(null);
        this.inputTextArea.setTag(null);
        this.certArea.setTag(null);
        this.passwordArea.setTag(null);
        this.certPasswordInput.setTag(null);
        this.urlInput.setTag(null);
        this.urlLabel.setTag(null);
        this.inputLabel.setTag(null);
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.nextButton.setTag(null);
        // Links this binding to its root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mboundView3 = new ClickListener(this, 1);
        // Must come last: it sets bit 0x2000, so the first executeBindings fills every view and
        // installs the click and text listeners. Those are attached on no other bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. That is harmless because 0x2000 is part of every guard
                // mask in executeBindings except the 0x10000 one, so this single bit refreshes all
                // bindings, including the one that the click-listener bit 0x400 would have caused.
                dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set. executeBindings clears the field at its start, so this turns
        // false once a pass begins and true again after the next setter call or LiveData change.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the BR id to the matching setter. It returns false for an id this layout does
     * not declare, so the caller knows the variable was not taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.dataHandler == variableId) {
            setDataHandler((state.CameraStateModel) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataHandler(@Nullable state.CameraStateModel DataHandler) {
        // Only stores the value; it sets no dirty bit and requests no rebind.
        this.dataHandler = DataHandler;
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Bit 0x400 is outside 0x33ff, so a new listener reaches nextButton through the final
            // 0x2400 check without rereading any LiveData.
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable login.LoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1000 is in every LiveData mask. A new view model, or null, therefore rereads
            // all ten values, moves each subscription to the new LiveData and rewrites every bound
            // view.
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when a LiveData registered under localFieldId changes; the slot decides which bit
        // is set. Returning true makes the caller schedule a rebind, and an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onLoginVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onLoginIdChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onNextEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onCertPasswordChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onInputTypeChanged((androidx.lifecycle.LiveData<login.LoginInputType>) object, fieldId);
            case 5 :
                return onPasswordChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onCertInputChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onLoginEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onLoginButtonTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onUrlChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onLoginVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAutoLoginAllowed, int fieldId) {
        // Slot 0, autoLoginAllowed, sets bit 0x1. LiveData changes arrive with fieldId 0; any
        // other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoginIdChanged(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCertificationThree, int fieldId) {
        // Slot 1, certificationThree: bit 0x2, which drives the text of loginIdInput.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onNextEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelActionEnabled, int fieldId) {
        // Slot 2, actionEnabled: bit 0x4, the enabled state of nextButton.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onCertPasswordChanged(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUrlInput, int fieldId) {
        // Slot 3, urlInput: bit 0x8, the text of certPasswordInput.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onInputTypeChanged(androidx.lifecycle.LiveData<login.LoginInputType> viewModelScreenState, int fieldId) {
        // Slot 4, screenState: bit 0x10, which feeds the area visibilities and, together with bit
        // 0x1, the password area.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onPasswordChanged(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserId, int fieldId) {
        // Slot 5, userId: bit 0x20, the text of passwordInput.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onCertInputChanged(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword, int fieldId) {
        // Slot 6, password: bit 0x40, the text of certInput.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoginEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFormEnabled, int fieldId) {
        // Slot 7, inputEnabled: bit 0x80, the enabled state of loginButton.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoginButtonTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelButtonLabel, int fieldId) {
        // Slot 8, buttonLabel: bit 0x100, the text of loginButton.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onUrlChanged(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCertificationTwo, int fieldId) {
        // Slot 9, certificationTwo: bit 0x200, the text of urlInput.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // State is read first and views are written afterwards. Each write is guarded by the same
        // mask as the value it uses, so defaults such as 0 (View.VISIBLE) or false never reach a
        // view that was not recomputed.
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. Bits set by another thread while this pass runs stay
        // in the field for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both variables are read once into locals, so this whole pass works against one view
        // model even if a setter replaces it meanwhile.
        android.view.View.OnClickListener clickListener = this.clickListener;
        // With a null view model every value below is null or false. That disables both buttons,
        // shows loginButton, hides certArea, urlLabel and the password area, and leaves the input
        // area visible.
        LoginViewModel viewModel = this.viewModel;
        LiveData<java.lang.Boolean> viewModelAutoLoginAllowed = null;
        java.lang.Boolean viewModelAutoLoginAllowedGetValue = null;
        int loginButtonVisibility = 0;
        int nextButtonVisibility = 0;
        java.lang.String viewModelCertificationThreeGetValue = null;
        boolean viewModelActionEnabled = false;
        java.lang.String viewModelUrlInputGetValue = null;
        boolean viewModelScreenStateUrlInput = false;
        boolean viewModelScreenStateNotLoginInput = false;
        int certAreaVisibility = 0;
        int urlLabelVisibility = 0;
        int inputAreaVisibility = 0;
        java.lang.String viewModelUserIdGetValue = null;
        java.lang.String viewModelPasswordGetValue = null;
        boolean viewModelFormEnabled = false;
        java.lang.String viewModelButtonLabelGetValue = null;
        java.lang.String viewModelCertificationTwoGetValue = null;
        // 0x33ff covers bits 0x1 to 0x200 plus 0x1000 and 0x2000. A change of the click listener
        // alone (0x400) skips every LiveData read.
        if ((dirtyFlags & 0x33ffL) != 0) {

            // Each block fetches its LiveData, re-registers it in its slot so the previous one
            // stops being observed, then reads the current value.
            if ((dirtyFlags & 0x3001L) != 0) {
                    // read viewModel.autoLoginAllowed
                    viewModelAutoLoginAllowed = viewModel != null ? viewModel.getAutoLoginAllowed() : null;
                    updateLiveDataRegistration(0, viewModelAutoLoginAllowed);
                    viewModelAutoLoginAllowedGetValue = viewModelAutoLoginAllowed != null ? viewModelAutoLoginAllowed.getValue() : null;
                    // safeUnbox maps null to false.
                    boolean autoLoginAllowed = ViewDataBinding.safeUnbox(viewModelAutoLoginAllowedGetValue);

                if((dirtyFlags & 0x3001L) != 0) {
                    if(autoLoginAllowed) {
                            dirtyFlags |= 0x208000L;
                    }
                    else {
                            dirtyFlags |= 0x104000L;
                    }
                }

                    // Exactly one of the two buttons is visible: true shows nextButton, while
                    // false or null shows loginButton.
                    loginButtonVisibility = autoLoginAllowed ? android.view.View.GONE : android.view.View.VISIBLE;
                    nextButtonVisibility = autoLoginAllowed ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    // read viewModel.certificationThree
                    LiveData<java.lang.String> viewModelCertificationThree = viewModel != null ? viewModel.getCertificationThree() : null;
                    updateLiveDataRegistration(1, viewModelCertificationThree);

                    // read viewModel.certificationThree.getValue()
                    viewModelCertificationThreeGetValue = viewModelCertificationThree != null ? viewModelCertificationThree.getValue() : null;
            }

            // A null actionEnabled value unboxes to false, so nextButton is disabled.
            if ((dirtyFlags & 0x3004L) != 0) {

                    // read viewModel.actionEnabled
                    LiveData<java.lang.Boolean> viewModelActionEnabled1 = viewModel != null ? viewModel.getActionEnabled() : null;
                    updateLiveDataRegistration(2, viewModelActionEnabled1);

                    // read viewModel.actionEnabled.getValue()
                    viewModelActionEnabled = ViewDataBinding.safeUnbox(viewModelActionEnabled1 != null ? viewModelActionEnabled1.getValue() : null);
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    // read viewModel.urlInput
                    LiveData<java.lang.String> viewModelUrlInput = viewModel != null ? viewModel.getUrlInput() : null;
                    updateLiveDataRegistration(3, viewModelUrlInput);

                    // read viewModel.urlInput.getValue()
                    viewModelUrlInputGetValue = viewModelUrlInput != null ? viewModelUrlInput.getValue() : null;
            }
            // The mask includes bit 0x1 because the password area below depends on both
            // screenState and autoLoginAllowed. The inner 0x3010 part, for the other areas, runs
            // only when screenState or everything changed.
            if ((dirtyFlags & 0x3011L) != 0) {

                    // read viewModel.screenState
                    LiveData<LoginInputType> viewModelScreenState = viewModel != null ? viewModel.getScreenState() : null;
                    updateLiveDataRegistration(4, viewModelScreenState);

                    // read viewModel.screenState.getValue()
                    LoginInputType viewModelScreenStateGetValue = viewModelScreenState != null ? viewModelScreenState.getValue() : null;
                if((dirtyFlags & 0x3010L) != 0) {
                    // Only CERT_INPUT shows certArea. Only URL_INPUT shows urlLabel, hides the
                    // input text area and its label, and enables certPasswordInput. A null state
                    // matches neither, which gives certArea GONE and the input area VISIBLE.
                    boolean viewModelScreenStateCertInput = viewModelScreenStateGetValue == LoginInputType.CERT_INPUT;
                    viewModelScreenStateUrlInput = viewModelScreenStateGetValue == LoginInputType.URL_INPUT;
                    if((dirtyFlags & 0x3010L) != 0) {
                        if(viewModelScreenStateCertInput) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    if((dirtyFlags & 0x3010L) != 0) {
                        if(viewModelScreenStateUrlInput) {
                                dirtyFlags |= 0xA000000L;
                        }
                        else {
                                dirtyFlags |= 0x5000000L;
                        }
                    }

                    certAreaVisibility = viewModelScreenStateCertInput ? android.view.View.VISIBLE : android.view.View.GONE;
                    urlLabelVisibility = viewModelScreenStateUrlInput ? android.view.View.VISIBLE : android.view.View.GONE;
                    inputAreaVisibility = viewModelScreenStateUrlInput ? android.view.View.GONE : android.view.View.VISIBLE;
                }
                    // read viewModel.screenState.getValue() != LoginInputType.LOGIN_INPUT
                    viewModelScreenStateNotLoginInput = viewModelScreenStateGetValue != LoginInputType.LOGIN_INPUT;
                // A null state also counts as not LOGIN_INPUT. Bit 0x10000 in the local copy marks
                // the LOGIN_INPUT case so that the block after this one rereads autoLoginAllowed.
                if((dirtyFlags & 0x3011L) != 0) {
                    if(viewModelScreenStateNotLoginInput) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }

            if ((dirtyFlags & 0x3020L) != 0) {

                    // read viewModel.userId
                    LiveData<java.lang.String> viewModelUserId = viewModel != null ? viewModel.getUserId() : null;
                    updateLiveDataRegistration(5, viewModelUserId);

                    // read viewModel.userId.getValue()
                    viewModelUserIdGetValue = viewModelUserId != null ? viewModelUserId.getValue() : null;
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    // read viewModel.password
                    LiveData<java.lang.String> viewModelPassword = viewModel != null ? viewModel.getPassword() : null;
                    updateLiveDataRegistration(6, viewModelPassword);

                    // read viewModel.password.getValue()
                    viewModelPasswordGetValue = viewModelPassword != null ? viewModelPassword.getValue() : null;
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                    // read viewModel.inputEnabled
                    LiveData<java.lang.Boolean> viewModelFormEnabled1 = viewModel != null ? viewModel.getInputEnabled() : null;
                    updateLiveDataRegistration(7, viewModelFormEnabled1);

                    // read viewModel.inputEnabled.getValue()
                    viewModelFormEnabled = ViewDataBinding.safeUnbox(viewModelFormEnabled1 != null ? viewModelFormEnabled1.getValue() : null);
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                    // read viewModel.buttonLabel
                    LiveData<java.lang.String> viewModelButtonLabel = viewModel != null ? viewModel.getButtonLabel() : null;
                    updateLiveDataRegistration(8, viewModelButtonLabel);

                    // read viewModel.buttonLabel.getValue()
                    viewModelButtonLabelGetValue = viewModelButtonLabel != null ? viewModelButtonLabel.getValue() : null;
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                    // read viewModel.certificationTwo
                    LiveData<java.lang.String> viewModelCertificationTwo = viewModel != null ? viewModel.getCertificationTwo() : null;
                    updateLiveDataRegistration(9, viewModelCertificationTwo);

                    // read viewModel.certificationTwo.getValue()
                    viewModelCertificationTwoGetValue = viewModelCertificationTwo != null ? viewModelCertificationTwo.getValue() : null;
            }
        }
        // The password area is visible only when screenState is LOGIN_INPUT and autoLoginAllowed
        // is false or null. LOGIN_INPUT with true gives GONE, LOGIN_INPUT with false gives
        // VISIBLE, and CERT_INPUT gives GONE whatever autoLoginAllowed holds.
        int passwordAreaVisibility = 0;
        boolean passwordAreaHidden = false;
        // Fetched and registered in slot 0 again because, when only screenState changed, the
        // autoLoginAllowed block above was skipped and the local is still null.
        if ((dirtyFlags & 0x10000L) != 0) {
            // the login input state still depends on viewModel.autoLoginAllowed
            if (viewModel != null) {
                viewModelAutoLoginAllowed = viewModel.getAutoLoginAllowed();
            }
            updateLiveDataRegistration(0, viewModelAutoLoginAllowed);
            // Falls back to the value read earlier if the LiveData is null; safeUnbox turns null
            // into false, which leaves the area shown.
            passwordAreaHidden = ViewDataBinding.safeUnbox(viewModelAutoLoginAllowed != null ? viewModelAutoLoginAllowed.getValue() : viewModelAutoLoginAllowedGetValue);
        }
        if ((dirtyFlags & 0x3011L) != 0) {
            // Any state other than LOGIN_INPUT hides the area, whatever autoLoginAllowed holds.
            if (viewModelScreenStateNotLoginInput) {
                passwordAreaHidden = true;
            }
            if ((dirtyFlags & 0x3011L) != 0) {
                if (passwordAreaHidden) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            passwordAreaVisibility = passwordAreaHidden ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            // A null inputEnabled unboxes to false and disables loginButton.
            this.loginButton.setEnabled(viewModelFormEnabled);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
                this.loginButton.setVisibility(loginButtonVisibility);
                this.nextButton.setVisibility(nextButtonVisibility);
        }
        // Runs only on a full invalidate, which the constructor triggers. The click listener and
        // the six text watchers are attached then and kept on later passes.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.loginButton.setOnClickListener(mboundView3);
            // Each watcher calls its inverse listener on every text change, including changes made
            // by setText below, copying the text into the view model.
            TextViewBindingAdapter.setTextWatcher(this.loginButton, null, null, null, loginButtonTextListener);
            TextViewBindingAdapter.setTextWatcher(this.loginIdInput, null, null, null, loginIdTextListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordTextListener);
            TextViewBindingAdapter.setTextWatcher(this.certInput, null, null, null, certInputTextListener);
            TextViewBindingAdapter.setTextWatcher(this.certPasswordInput, null, null, null, certPasswordTextListener);
            TextViewBindingAdapter.setTextWatcher(this.urlInput, null, null, null, urlTextListener);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged. A
            // value the watcher just copied from the view therefore does not reset it or feed back
            // again.
            TextViewBindingAdapter.setText(this.loginButton, viewModelButtonLabelGetValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            TextViewBindingAdapter.setText(this.loginIdInput, viewModelCertificationThreeGetValue);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, viewModelUserIdGetValue);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            TextViewBindingAdapter.setText(this.certInput, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
                // inputAreaVisibility drives both inputTextArea and inputLabel, so the two show
                // and hide together.
                this.inputTextArea.setVisibility(inputAreaVisibility);
                this.certArea.setVisibility(certAreaVisibility);
                // Enabled only in URL_INPUT; in every other state, null included, this field is
                // disabled.
                this.certPasswordInput.setEnabled(viewModelScreenStateUrlInput);
                this.urlLabel.setVisibility(urlLabelVisibility);
                this.inputLabel.setVisibility(inputAreaVisibility);
        }
        if ((dirtyFlags & 0x3011L) != 0) {
                this.passwordArea.setVisibility(passwordAreaVisibility);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            // certPasswordInput shows viewModel.urlInput, the same value its inverse listener
            // writes.
            TextViewBindingAdapter.setText(this.certPasswordInput, viewModelUrlInputGetValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            // urlInput shows viewModel.certificationTwo.
            TextViewBindingAdapter.setText(this.urlInput, viewModelCertificationTwoGetValue);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
                this.nextButton.setEnabled(viewModelActionEnabled);
        }
        if ((dirtyFlags & 0x2400L) != 0) {
            // Runs when clickListener changes or on a full invalidate. nextButton gets whatever
            // the variable holds through ClickDelayBinder.bind, null included.
            ClickDelayBinder.bind(this.nextButton, clickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not consulted: the one ClickListener, made in the constructor with id 1, is
        // attached only to loginButton. Without a view model the click does nothing.
        LoginViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.submitLogin();
        }
    }
}
