/*
 * Binds a form of text fields, switches, radio buttons, clear buttons, a receipt image and a
 * loading view to a ReceiptViewModel held in receiptViewModelHolder, using Android data binding.
 * Model-to-view updates run through one long of dirty bits: setReceiptHandler, invalidateAll and
 * the per-LiveData onChange callbacks set bits and ask for a rebind. executeBindings then takes
 * and clears the bits, re-reads and re-registers only the LiveData whose bits are set, and pushes
 * the values into the views. View-to-model updates go the other way: inverse listeners copy edited
 * text or a switch state back into MutableLiveData, and click listeners reach the view model
 * through onClick by numeric id.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapter.InvoiceNumberBindingAdapter;

import callback.ClickListener;

import state.CameraStateModel;

import jp.co.dorbedor.rakurakuseisan.R;
import jp.co.dorbedor.rakurakuseisan.api.response.InvoiceBusinessNumberResponse;
import jp.co.dorbedor.rakurakuseisan.screen.receipt.InvoiceValidityView;
import jp.co.dorbedor.rakurakuseisan.screen.receipt.ReceiptViewModel;
import jp.co.dorbedor.rakurakuseisan.view.LoadingView;

/**
 * Both the base binding class and the ClickListener.ClickHandler callback target; the binding
 * passes itself as the handler to every ClickListener it builds, so all nine clickable views end
 * in this class's onClick.
 */
public class ReceiptDetailBindingImpl extends SendReceiptBinding implements ClickListener.ClickHandler {

    /**
     * Null because the layout includes no other bound layouts, so mapBindings has nothing to
     * resolve for includes.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to fixed slots 27 to 48 of the bindings array; these views are found by id
     * only and carry no binding expressions, so the constructor only passes them to the base class
     * and never clears a tag on them.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_view, 27);
        sViewsWithIds.put(R.id.guideline_center, 28);
        sViewsWithIds.put(R.id.guideline_start, 29);
        sViewsWithIds.put(R.id.guideline_end, 30);
        sViewsWithIds.put(R.id.supplier_name_label, 31);
        sViewsWithIds.put(R.id.trading_date_label, 32);
        sViewsWithIds.put(R.id.receiving_date_label, 33);
        sViewsWithIds.put(R.id.invoice_business_number_label, 34);
        sViewsWithIds.put(R.id.qualified_invoice_label, 35);
        sViewsWithIds.put(R.id.amount_label, 36);
        sViewsWithIds.put(R.id.saimoku_label, 37);
        sViewsWithIds.put(R.id.free_text_label, 38);
        sViewsWithIds.put(R.id.amount_formatted, 39);
        sViewsWithIds.put(R.id.amount_formatted2, 40);
        sViewsWithIds.put(R.id.button_cancel, 41);
        sViewsWithIds.put(R.id.space_button, 42);
        sViewsWithIds.put(R.id.button_register, 43);
        sViewsWithIds.put(R.id.barrier_label, 44);
        sViewsWithIds.put(R.id.require_mark1, 45);
        sViewsWithIds.put(R.id.require_mark2, 46);
        sViewsWithIds.put(R.id.require_mark3, 47);
        sViewsWithIds.put(R.id.require_mark4, 48);
    }
    // views
    private final android.widget.FrameLayout rootContainer;
    // Inverse Binding Event Handlers
    private InverseBindingListener supplierNameListener = new InverseBindingListener() {
        // Copies the current text of amountEditText into viewModel.getAmountInput(); it is
        // installed as the after-text-changed watcher of amountEditText, so typing there pushes
        // the edit into that LiveData.
        @Override
        public void onChange() {
            // Inverse of viewModel.amountInput
            java.lang.String viewModelAmountInputGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(amountEditText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            jp.co.dorbedor.rakurakuseisan.screen.receipt.ReceiptViewModel viewModel = receiptViewModelHolder;
            // viewModel.amountInput()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAmountInput = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model set yet, the edit is dropped rather than stored; it is not
            // replayed once a model arrives, because the next rebind overwrites the view from the
            // model instead.
            if (viewModelJavaLangObjectNull) {


                // A getter that returns null LiveData is also skipped silently, so a model that
                // has not built this LiveData yet loses the typed text without an error.
                viewModelAmountInput = viewModel.getAmountInput();
                if (viewModelAmountInput != null) {
                    viewModelAmountInput.setValue(((java.lang.String) viewModelAmountInputGet));
                }
            }
        }
    };
    /**
     * Copies descriptionEditText's text into viewModel.getTaxAmountInput(); executeBindings binds
     * the same LiveData back into descriptionEditText, giving a two-way pair that shares field
     * slot 18.
     */
    private InverseBindingListener invoiceNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.taxAmountInput
            java.lang.String viewModelTaxAmountInputGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(descriptionEditText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            jp.co.dorbedor.rakurakuseisan.screen.receipt.ReceiptViewModel viewModel = receiptViewModelHolder;
            // viewModel.taxAmountInput()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTaxAmountInput = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTaxAmountInput = viewModel.getTaxAmountInput();
                if (viewModelTaxAmountInput != null) {
                    viewModelTaxAmountInput.setValue(((java.lang.String) viewModelTaxAmountInputGet));
                }
            }
        }
    };
    /**
     * Copies freeTextInput's text into viewModel.getMemo(); the forward direction is field slot 3,
     * which sets freeTextInput's text from the same LiveData.
     */
    private InverseBindingListener tradingDateListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.memo
            java.lang.String viewModelMemoGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(freeTextInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            jp.co.dorbedor.rakurakuseisan.screen.receipt.ReceiptViewModel viewModel = receiptViewModelHolder;
            // viewModel.memo()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMemo = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMemo = viewModel.getMemo();
                if (viewModelMemo != null) {
                    viewModelMemo.setValue(((java.lang.String) viewModelMemoGet));
                }
            }
        }
    };
    /**
     * Copies invoiceBusinessNumber's text into viewModel.getInvoiceNumber(); slot 15 in
     * executeBindings writes that LiveData back into invoiceBusinessNumber.
     */
    private InverseBindingListener receivingDateListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.issuerName
            java.lang.String viewModelIssuerNameGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(invoiceBusinessNumber);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            jp.co.dorbedor.rakurakuseisan.screen.receipt.ReceiptViewModel viewModel = receiptViewModelHolder;
            // viewModel.issuerName()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelIssuerName = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelIssuerName = viewModel.getInvoiceNumber();
                if (viewModelIssuerName != null) {
                    viewModelIssuerName.setValue(((java.lang.String) viewModelIssuerNameGet));
                }
            }
        }
    };
    /**
     * Copies qualifiedInvoiceSwitch's checked state into viewModel.getEbookFlag(); it is hooked up
     * as the switch's inverse listener, and slot 11 drives setChecked on the same switch from that
     * LiveData.
     */
    private InverseBindingListener qualifiedInvoiceListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.ebookFlag
            boolean viewModelEbookFlagGet = qualifiedInvoiceSwitch.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            jp.co.dorbedor.rakurakuseisan.screen.receipt.ReceiptViewModel viewModel = receiptViewModelHolder;
            // viewModel.ebookFlag()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEbookFlag = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEbookFlag = viewModel.getEbookFlag();
                if (viewModelEbookFlag != null) {
                    // isChecked yields a primitive, so the stored value is always true or false,
                    // never null, even though the forward path reads it through safeUnbox.
                    viewModelEbookFlag.setValue(((boolean) viewModelEbookFlagGet));
                }
            }
        }
    };
    /**
     * Copies supplierName's text into viewModel.getCompanyNameLabel(); the same LiveData fills
     * supplierName through slot 5, so the field and the LiveData mirror each other.
     */
    private InverseBindingListener amountListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.companyName
            java.lang.String viewModelCompanyNameGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(supplierName);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            jp.co.dorbedor.rakurakuseisan.screen.receipt.ReceiptViewModel viewModel = receiptViewModelHolder;
            // viewModel.companyName()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCompanyName = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCompanyName = viewModel.getCompanyNameLabel();
                if (viewModelCompanyName != null) {
                    viewModelCompanyName.setValue(((java.lang.String) viewModelCompanyNameGet));
                }
            }
        }
    };
    /**
     * Copies taxAmount's text into viewModel.getReceiptTotal(); taxAmount is a text view rather
     * than an edit field, so this fires when its text changes by any means, including the forward
     * setText from slot 17.
     */
    private InverseBindingListener freeTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.totalAmount
            java.lang.String viewModelTotalAmountGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(taxAmount);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            jp.co.dorbedor.rakurakuseisan.screen.receipt.ReceiptViewModel viewModel = receiptViewModelHolder;
            // viewModel.totalAmount()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTotalAmount = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTotalAmount = viewModel.getReceiptTotal();
                if (viewModelTotalAmount != null) {
                    viewModelTotalAmount.setValue(((java.lang.String) viewModelTotalAmountGet));
                }
            }
        }
    };
    // click listeners
    private final android.view.View.OnClickListener onDeleteClickListener;
    /**
     * Built once in the constructor with ids 1 to 9 and attached in the full-invalidation block of
     * executeBindings; each field's id is the case of onClick it triggers, whatever the field's
     * name suggests, for example onSaveClickListener carries id 5, which clears the company name.
     */
    private final android.view.View.OnClickListener onSaveClickListener;
    private final android.view.View.OnClickListener onTaxOffClickListener;
    private final android.view.View.OnClickListener onCancelClickListener;
    private final android.view.View.OnClickListener onTaxOnClickListener;
    private final android.view.View.OnClickListener onRegisterClickListener;
    private final android.view.View.OnClickListener onTypeTwoClickListener;
    private final android.view.View.OnClickListener onTypeOneClickListener;
    private final android.view.View.OnClickListener onDateClickListener;

    /**
     * Inflation entry point: mapBindings walks the root view and fills a 49-slot array, slots 0 to
     * 26 from the layout's binding tags and slots 27 to 48 from sViewsWithIds.
     */
    public ReceiptDetailBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        // The array is built before the private constructor runs, so every view the super call
        // casts out of it is already resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds)
        );
    }

    /**
     * Receives the mapped view array; the casts below must match the layout's view types at each
     * index, or construction fails with a ClassCastException.
     */
    private ReceiptDetailBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 20 is the count of local observable fields, matching the slots 0 to 19 that
        // executeBindings registers with updateLiveDataRegistration and that onFieldChange
        // switches over.
        super(
                bindingComponent,
                root,
                20,
                (AppCompatEditText) bindings[14] /* amountEditText */,
                (AppCompatEditText) bindings[16] /* descriptionEditText */,
                (AppCompatTextView) bindings[39] /* amountFormatted */,
                (AppCompatTextView) bindings[40] /* amountFormatted2 */,
                (AppCompatTextView) bindings[36] /* amountLabel */,

                (AppCompatTextView) bindings[13] /* amountText */,
                (AppCompatTextView) bindings[15] /* descriptionLabel */,
                (Barrier) bindings[44] /* barrierLabel */,
                (AppCompatButton) bindings[41] /* cancelButton */,
                (AppCompatButton) bindings[43] /* registerButton */,
                (AppCompatImageButton) bindings[22] /* amountClearButton */,
                (AppCompatImageButton) bindings[23] /* taxAmountClearButton */,
                (AppCompatImageButton) bindings[24] /* memoClearButton */,
                (AppCompatImageButton) bindings[21] /* invoiceBusinessClearButton */,
                (AppCompatImageButton) bindings[20] /* companyNameClearButton */,
                (ConstraintLayout) bindings[27] /* containerView */,
                (AppCompatEditText) bindings[19] /* freeTextInput */,
                (AppCompatTextView) bindings[38] /* freeTextLabel */,
                (Guideline) bindings[28] /* guidelineCenter */,
                (Guideline) bindings[30] /* guidelineEnd */,
                (Guideline) bindings[29] /* guidelineStart */,
                (AppCompatImageView) bindings[1] /* receiptImageView */,
                (AppCompatEditText) bindings[6] /* invoiceBusinessNumber */,
                (AppCompatTextView) bindings[34] /* invoiceBusinessNumberLabel */,
                (InvoiceValidityView) bindings[7] /* invoiceValidityView */,
                (LoadingView) bindings[26] /* loadingView */,

                (RadioGroup) bindings[9] /* ebookPeriodGroup */,
                (AppCompatTextView) bindings[8] /* ebookPeriodLabel */,
                (AppCompatTextView) bindings[35] /* qualifiedInvoiceLabel */,
                (SwitchCompat) bindings[5] /* qualifiedInvoiceSwitch */,
                (AppCompatRadioButton) bindings[11] /* taxOffButton */,
                (AppCompatRadioButton) bindings[10] /* taxOnButton */,
                (AppCompatEditText) bindings[4] /* receivingDateInput */,
                (AppCompatTextView) bindings[33] /* receivingDateLabel */,
                (AppCompatTextView) bindings[45] /* requireMark1 */,
                (AppCompatTextView) bindings[46] /* requireMark2 */,
                (AppCompatTextView) bindings[47] /* requireMark3 */,
                (AppCompatTextView) bindings[48] /* requireMark4 */,
                (AppCompatTextView) bindings[25] /* ebookPeriodNote */,
                (AppCompatTextView) bindings[37] /* saimokuLabel */,
                (SwitchCompat) bindings[12] /* taxIncludedSwitch */,
                (Space) bindings[42] /* spaceButton */,
                (AppCompatEditText) bindings[2] /* supplierName */,
                (AppCompatTextView) bindings[31] /* supplierNameLabel */,
                (AppCompatTextView) bindings[18] /* taxAmount */,
                (AppCompatTextView) bindings[17] /* taxLabel */,
                (AppCompatEditText) bindings[3] /* tradingDateInput */,
                (AppCompatTextView) bindings[32] /* tradingDateLabel */
        );
        // Clears the binding tags that mapBindings used to find each bound view, so those views
        // carry no leftover tag once binding is set up.
        this.amountEditText.setTag(null);
        this.descriptionEditText.setTag(null);
        this.amountText.setTag(null);
        this.descriptionLabel.setTag(null);
        this.amountClearButton.setTag(null);
        this.taxAmountClearButton.setTag(null);
        this.memoClearButton.setTag(null);
        this.invoiceBusinessClearButton.setTag(null);
        this.companyNameClearButton.setTag(null);
        this.freeTextInput.setTag(null);
        this.receiptImageView.setTag(null);
        this.invoiceBusinessNumber.setTag(null);
        this.invoiceValidityView.setTag(null);
        this.loadingView.setTag(null);
        // Slot 0 is the layout root; it is the one bound view kept in this class rather than in
        // the base class, and its tag is cleared like the others.
        this.rootContainer = (FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.ebookPeriodGroup.setTag(null);
        this.ebookPeriodLabel.setTag(null);
        this.qualifiedInvoiceSwitch.setTag(null);
        this.taxOffButton.setTag(null);
        this.taxOnButton.setTag(null);
        this.receivingDateInput.setTag(null);
        this.ebookPeriodNote.setTag(null);
        this.taxIncludedSwitch.setTag(null);
        this.supplierName.setTag(null);
        this.taxAmount.setTag(null);
        this.taxLabel.setTag(null);
        this.tradingDateInput.setTag(null);
        // Marks the root view so the binding instance can later be found again from the view.
        setRootTag(root);
        // listeners
        onDeleteClickListener = new ClickListener(this, 6);
        // The ids must stay in step with the switch in onClick; for example, id 5 given here
        // reaches clearCompanyName and id 9 reaches clearMemo.
        onSaveClickListener = new ClickListener(this, 5);
        onTaxOffClickListener = new ClickListener(this, 4);
        onCancelClickListener = new ClickListener(this, 8);
        onTaxOnClickListener = new ClickListener(this, 3);
        onRegisterClickListener = new ClickListener(this, 9);
        onTypeTwoClickListener = new ClickListener(this, 2);
        onTypeOneClickListener = new ClickListener(this, 1);
        onDateClickListener = new ClickListener(this, 7);
        // Called last so the first executeBindings sees every field and listener fully set up, and
        // because this sets bit 0x400000, that first pass also attaches all watchers and click
        // listeners.
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs into, the dirty bits with 0x400000 alone; every block mask in
     * executeBindings includes that bit, so the next pass re-reads all twenty LiveData and
     * re-attaches all listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400000L;
        }
        // Schedules executeBindings through the base class instead of running it inline, so
        // several invalidations before the next frame collapse into one pass.
        requestRebind();
    }

    /**
     * Accepts only variable id 4, the receipt handler; any other id, including one for the
     * CameraStateModel, returns false and changes nothing, so setViewModel has to be called
     * directly.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // BR id of the receipt handler variable, as in setReceiptHandler
        if (4 == variableId) {
            setReceiptHandler((ReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * True while any dirty bit remains, so callers forcing pending bindings know executeBindings
     * still has work; the read is under the same lock the setters use.
     */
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
    public void setViewModel(CameraStateModel viewModel) {
        // Only stores the model. No dirty bit is set and no rebind is requested, and
        // executeBindings never reads it.
        this.viewModel = viewModel;
    }

    /**
     * Stores the view model first, then ORs in 0x200000 and asks for a rebind; the order matters
     * because executeBindings reads receiptViewModelHolder after taking the bits.
     */
    @Override
    public void setReceiptHandler(jp.co.dorbedor.rakurakuseisan.screen.receipt.ReceiptViewModel ReceiptHandler) {
        this.receiptViewModelHolder = ReceiptHandler;
        synchronized (this) {
            // Bit 0x200000 is part of every per-field mask but not of the 0x400000 listener block,
            // so a new handler re-reads all twenty LiveData while leaving watchers and click
            // listeners as they are.
            mDirtyFlags |= 0x200000L;
        }
        // BR id of the receipt handler variable
        notifyPropertyChanged(4);
        // With a null handler, the pass that follows unregisters every slot and pushes null, false
        // or 0 into the views.
        super.requestRebind();
    }

    /**
     * The base class calls this with the slot given to updateLiveDataRegistration; each case sets
     * that slot's single dirty bit, 1 shifted left by the slot number, so slot 5 sets 0x20.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSaveEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTaxIncludedChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeReceiptImage((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeSupplierName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeTaxRateVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeInvoiceNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeAmountText((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeAmountLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeTradingDateVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeReceivingDate((androidx.lifecycle.MutableLiveData<InvoiceBusinessNumberResponse>) object, fieldId);
            case 10 :
                return onChangeQualifiedFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeQualifiedInvoice((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeMemo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeAmountVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeNoteVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeSubject((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeFreeText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeCheckedState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // A slot outside 0 to 19 reports no change and leaves the dirty bits untouched.
        return false;
    }
    /**
     * Slot 0 is the LiveData from getMemoValid; bit 0x1 makes the next pass recompute
     * memoClearButton's visibility. Only BR._all, the whole-value change that LiveData sends,
     * marks it dirty.
     */
    private boolean onChangeSaveEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> SaveEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base binding that this field changed, which leads to a
            // rebind.
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is getTaxIncludedChecked; bit 0x2 re-applies the checked state of taxIncludedSwitch.
     */
    private boolean onChangeTaxIncludedChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> TaxIncludedChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is getReceiptImageDrawable; bit 0x4 re-sets the drawable on receiptImageView.
     */
    private boolean onChangeReceiptImage(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ReceiptImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is getMemo; bit 0x8 rewrites freeTextInput's text, which tradingDateListener also
     * feeds back into the same LiveData.
     */
    private boolean onChangeSupplierName(androidx.lifecycle.MutableLiveData<java.lang.String> SupplierName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is getCompanyNameValid; bit 0x10 recomputes companyNameClearButton's visibility.
     */
    private boolean onChangeTaxRateVisible(androidx.lifecycle.LiveData<java.lang.Boolean> TaxRateVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is getCompanyNameLabel; bit 0x20 rewrites supplierName's text.
     */
    private boolean onChangeInvoiceNumber(androidx.lifecycle.MutableLiveData<java.lang.String> InvoiceNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is getEbookInputPeriodFlag; bit 0x40 recomputes the visibility of ebookPeriodGroup,
     * ebookPeriodLabel and ebookPeriodNote together.
     */
    private boolean onChangeAmountText(androidx.lifecycle.MutableLiveData<java.lang.Boolean> AmountText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is getReceiptDateText; bit 0x80 rewrites tradingDateInput's text.
     */
    private boolean onChangeAmountLabel(androidx.lifecycle.LiveData<java.lang.String> AmountLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 is getAmountInputValid; bit 0x100 recomputes amountClearButton's visibility.
     */
    private boolean onChangeTradingDateVisible(androidx.lifecycle.LiveData<java.lang.Boolean> TradingDateVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 is getInvoiceBusinessInfo, a LiveData of InvoiceBusinessNumberResponse; bit 0x200
     * hands the current response to InvoiceNumberBindingAdapter for invoiceValidityView.
     */
    private boolean onChangeReceivingDate(androidx.lifecycle.MutableLiveData<InvoiceBusinessNumberResponse> ReceivingDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 is getLoading; bit 0x400 recomputes loadingView's visibility.
     */
    private boolean onChangeQualifiedFlag(androidx.lifecycle.LiveData<java.lang.Boolean> QualifiedFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 is getEbookFlag; bit 0x800 re-applies qualifiedInvoiceSwitch's checked state.
     */
    private boolean onChangeQualifiedInvoice(androidx.lifecycle.MutableLiveData<java.lang.Boolean> QualifiedInvoice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 is getAmountInput; bit 0x1000 rewrites amountEditText's text.
     */
    private boolean onChangeMemo(androidx.lifecycle.MutableLiveData<java.lang.String> Memo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 is getInvoiceNumberValid; bit 0x2000 recomputes invoiceBusinessClearButton's
     * visibility.
     */
    private boolean onChangeAmountVisible(androidx.lifecycle.LiveData<java.lang.Boolean> AmountVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 is getNoteVisible; bit 0x4000 recomputes the shared visibility of
     * descriptionEditText, amountText, descriptionLabel, taxAmount and taxLabel.
     */
    private boolean onChangeNoteVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> NoteVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 is getInvoiceNumber; bit 0x8000 rewrites invoiceBusinessNumber's text.
     */
    private boolean onChangeSubject(androidx.lifecycle.MutableLiveData<java.lang.String> Subject, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 is getPaymentDateText; bit 0x10000 rewrites receivingDateInput's text.
     */
    private boolean onChangeFreeText(androidx.lifecycle.LiveData<java.lang.String> FreeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 is getReceiptTotal; bit 0x20000 rewrites taxAmount's text.
     */
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 is getTaxAmountInput; bit 0x40000 rewrites descriptionEditText's text.
     */
    private boolean onChangeDescription(androidx.lifecycle.MutableLiveData<java.lang.String> Description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19 is getTaxAmountInputValid; bit 0x80000, the highest per-field bit, recomputes
     * taxAmountClearButton's visibility.
     */
    private boolean onChangeCheckedState(androidx.lifecycle.LiveData<java.lang.Boolean> CheckedState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches on the id each ClickListener was built with; every case reads
     * receiptViewModelHolder at click time and does nothing while it is null, and an unknown id
     * falls to default and is ignored.
     */
    @Override
    public final void onClick(int retInvoke, android.view.View viewRetInvoke) {
        switch(retInvoke) {
        // Ids 1 and 2 come from tapping tradingDateInput and receivingDateInput; each asks the
        // view model for a dialog with that number.
        case 1: {
            // viewModel.showDialog(1)
            ReceiptViewModel viewModel = receiptViewModelHolder;
            if (viewModel != null) {
                viewModel.showDialog(1);
            }
            break;
        }
        case 2: {
            // viewModel.showDialog(2)
            ReceiptViewModel viewModel = receiptViewModelHolder;
            if (viewModel != null) {
                viewModel.showDialog(2);
            }
            break;
        }
        // Ids 3 and 4 come from taxOnButton and taxOffButton and set the period value to 1 and 0
        // respectively.
        case 3: {
            // viewModel.setEbookPeriodKbn(1)
            ReceiptViewModel viewModel = receiptViewModelHolder;
            if (viewModel != null) {
                viewModel.setEbookPeriodKbn(1);
            }
            break;
        }
        case 4: {
            // viewModel.setEbookPeriodKbn(0)
            ReceiptViewModel viewModel = receiptViewModelHolder;
            if (viewModel != null) {
                viewModel.setEbookPeriodKbn(0);
            }
            break;
        }
        // Ids 5 to 9 come from the five clear buttons: 5 companyNameClearButton, 6
        // invoiceBusinessClearButton, 7 amountClearButton, 8 taxAmountClearButton, 9
        // memoClearButton.
        case 5: {
            // viewModel.clearCompanyName()
            ReceiptViewModel viewModel = receiptViewModelHolder;
            if (viewModel != null) {
                viewModel.clearCompanyName();
            }
            break;
        }
        case 6: {
            // viewModel.resetInvoiceBusinessInfo()
            ReceiptViewModel viewModel = receiptViewModelHolder;
            if (viewModel != null) {
                viewModel.resetInvoiceBusinessInfo();
            }
            break;
        }
        case 7: {
            // viewModel.clearAmountInput()
            ReceiptViewModel viewModel = receiptViewModelHolder;
            if (viewModel != null) {
                viewModel.clearAmountInput();
            }
            break;
        }
        case 8: {
            // viewModel.clearTaxAmountInput()
            ReceiptViewModel viewModel = receiptViewModelHolder;
            if (viewModel != null) {
                viewModel.clearTaxAmountInput();
            }
            break;
        }
        case 9: {
            // viewModel.clearMemo()
            ReceiptViewModel viewModel = receiptViewModelHolder;
            if (viewModel != null) {
                viewModel.clearMemo();
            }
            break;
        }
        default:
            break;
        }
    }

    /**
     * Pushes model state into the views in two phases: the first reads each LiveData whose mask
     * matches the taken bits and re-registers it in its slot, and the second calls each view
     * setter under the same mask. A setter therefore never runs with a value its phase-one block
     * skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the bits under the lock, so a change that arrives during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every block in this pass uses the same view model even if
        // setReceiptHandler runs meanwhile; a replacement is picked up on the pass its own
        // 0x200000 bit causes.
        ReceiptViewModel viewModel = receiptViewModelHolder;
        java.lang.String viewModelTaxAmountInputGetValue;
        java.lang.String viewModelReceivingDateGetValue;
        java.lang.String viewModelCompanyNameGetValue;
        boolean viewModelTaxIncludedCheckedGetValue;
        java.lang.String viewModelTradingDateGetValue;
        int noteVisibility;
        int amountClearVisibility;
        java.lang.String viewModelAmountInputGetValue;
        int invoiceBusinessClearVisibility;
        java.lang.String viewModelIssuerNameGetValue;
        java.lang.String viewModelTotalAmountGetValue;
        Drawable viewModelReceiptImageGetValue;
        java.lang.String viewModelMemoGetValue;
        int taxAmountClearVisibility;
        boolean viewModelEbookFlagGetValue;
        int companyNameClearVisibility;
        int memoClearVisibility;
        int loadingVisibility;
        InvoiceBusinessNumberResponse viewModelInvoiceBusinessInfoGetValue;
        int ebookPeriodVisibility;

        // 0x6fffff covers the per-field bits 0 to 19 plus 0x200000 and 0x400000; with none of
        // those set, the else branch fills placeholders and each setter below is skipped.
        if ((dirtyFlags & 0x6fffffL) != 0) {
            // Each block's mask is its slot bit plus 0x600000; for example, taken bits of 0x200000
            // after a new handler give 0x200000 here, so memoValid is re-read even though its own
            // bit 0x1 is clear.
            long memoValidFlags = dirtyFlags & 0x600001L;
            if (memoValidFlags != 0) {
                LiveData<Boolean> viewModelMemoValid = null;
                if (viewModel != null) {
                    // read viewModel.memoValid
                    viewModelMemoValid = viewModel.getMemoValid();
                }
                // Re-registering in slot 0 moves the observer from the previous LiveData to this
                // one, or drops it when this is null, so later changes arrive as onFieldChange
                // with slot 0.
                updateLiveDataRegistration(0, viewModelMemoValid);
                // safeUnbox turns a null LiveData, or a null value in it, into false, so a missing
                // model hides the clear button.
                boolean memoValid = ViewDataBinding.safeUnbox(viewModelMemoValid != null ? viewModelMemoValid.getValue() : null);
                if (memoValidFlags != 0) {
                    // 4294967296 is 1L << 32 and 2147483648 is 1L << 31; this records which branch
                    // the value took in the local copy only.
                    dirtyFlags |= memoValid ? 4294967296L : 2147483648L;
                }
                // INVISIBLE rather than GONE keeps the clear button's space in the layout, so
                // neighbouring views do not shift when it toggles.
                memoClearVisibility = memoValid ? View.VISIBLE : View.INVISIBLE;
            } else {
                // The placeholder 0 is never applied, because the setter for memoClearButton tests
                // the same 0x600001 mask that skipped this block.
                memoClearVisibility = 0;
            }
            // Slot 1 feeds taxIncludedSwitch; a null LiveData or value unboxes to false, so the
            // switch shows unchecked.
            if ((dirtyFlags & 0x600002L) != 0) {
                MutableLiveData<Boolean> viewModelTaxIncludedChecked = null;
                if (viewModel != null) {
                    // read viewModel.taxIncludedChecked
                    viewModelTaxIncludedChecked = viewModel.getTaxIncludedChecked();
                }
                updateLiveDataRegistration(1, viewModelTaxIncludedChecked);
                viewModelTaxIncludedCheckedGetValue = ViewDataBinding.safeUnbox(viewModelTaxIncludedChecked != null ? viewModelTaxIncludedChecked.getValue() : null);
            } else {
                viewModelTaxIncludedCheckedGetValue = false;
            }
            // Slot 2 keeps a null drawable as null, which clears receiptImageView's image when the
            // setter runs.
            if ((dirtyFlags & 0x600004L) != 0) {
                LiveData<Drawable> viewModelReceiptImage = null;
                if (viewModel != null) {
                    // read viewModel.receiptImage
                    viewModelReceiptImage = viewModel.getReceiptImageDrawable();
                }
                updateLiveDataRegistration(2, viewModelReceiptImage);
                if (viewModelReceiptImage != null) {
                    viewModelReceiptImageGetValue = viewModelReceiptImage.getValue();
                } else {
                    viewModelReceiptImageGetValue = null;
                }
            } else {
                viewModelReceiptImageGetValue = null;
            }
            // Slot 3 reads the memo text for freeTextInput; a null LiveData yields null text.
            if ((dirtyFlags & 0x600008L) != 0) {
                MutableLiveData<String> viewModelMemo = null;
                if (viewModel != null) {
                    // read viewModel.memo
                    viewModelMemo = viewModel.getMemo();
                }
                updateLiveDataRegistration(3, viewModelMemo);
                if (viewModelMemo != null) {
                    viewModelMemoGetValue = viewModelMemo.getValue();
                } else {
                    viewModelMemoGetValue = null;
                }
            } else {
                viewModelMemoGetValue = null;
            }
            // Slot 4 drives companyNameClearButton; false or null hides it with INVISIBLE, true
            // shows it.
            long companyNameValidFlags = dirtyFlags & 0x600010L;
            if (companyNameValidFlags != 0) {
                LiveData<Boolean> viewModelCompanyNameValid = null;
                if (viewModel != null) {
                    // read viewModel.companyNameValid
                    viewModelCompanyNameValid = viewModel.getCompanyNameValid();
                }
                updateLiveDataRegistration(4, viewModelCompanyNameValid);
                boolean companyNameValid = ViewDataBinding.safeUnbox(viewModelCompanyNameValid != null ? viewModelCompanyNameValid.getValue() : null);
                if (companyNameValidFlags != 0) {
                    // 268435456 is 1L << 28 and 134217728 is 1L << 27, recording the branch taken
                    // in the local copy.
                    dirtyFlags |= companyNameValid ? 268435456L : 134217728L;
                }
                companyNameClearVisibility = companyNameValid ? View.VISIBLE : View.INVISIBLE;
            } else {
                companyNameClearVisibility = 0;
            }
            // Slot 5 reads the text for supplierName from getCompanyNameLabel.
            if ((dirtyFlags & 0x600020L) != 0) {
                MutableLiveData<String> viewModelCompanyName = null;
                if (viewModel != null) {
                    // read viewModel.companyName
                    viewModelCompanyName = viewModel.getCompanyNameLabel();
                }
                updateLiveDataRegistration(5, viewModelCompanyName);
                if (viewModelCompanyName != null) {
                    viewModelCompanyNameGetValue = viewModelCompanyName.getValue();
                } else {
                    viewModelCompanyNameGetValue = null;
                }
            } else {
                viewModelCompanyNameGetValue = null;
            }
            // Slot 6 drives three ebook period views at once; false collapses them with GONE.
            long ebookInputPeriodFlags = dirtyFlags & 0x600040L;
            if (ebookInputPeriodFlags != 0) {
                MutableLiveData<Boolean> viewModelEbookInputPeriodFlag = null;
                if (viewModel != null) {
                    // read viewModel.ebookInputPeriodFlag
                    viewModelEbookInputPeriodFlag = viewModel.getEbookInputPeriodFlag();
                }
                updateLiveDataRegistration(6, viewModelEbookInputPeriodFlag);
                boolean ebookInputPeriod = ViewDataBinding.safeUnbox(viewModelEbookInputPeriodFlag != null ? viewModelEbookInputPeriodFlag.getValue() : null);
                if (ebookInputPeriodFlags != 0) {
                    // 68719476736 is 1L << 36 and 34359738368 is 1L << 35.
                    dirtyFlags |= ebookInputPeriod ? 68719476736L : 34359738368L;
                }
                // GONE here, unlike the INVISIBLE used for clear buttons, removes the three views
                // from layout so the form closes the gap.
                ebookPeriodVisibility = ebookInputPeriod ? View.VISIBLE : View.GONE;
            } else {
                ebookPeriodVisibility = 0;
            }
            // Slot 7 reads getReceiptDateText for tradingDateInput, which is display-only here
            // since that field has a click listener and no inverse watcher.
            if ((dirtyFlags & 0x600080L) != 0) {
                LiveData<String> viewModelTradingDate = null;
                if (viewModel != null) {
                    // read viewModel.tradingDate
                    viewModelTradingDate = viewModel.getReceiptDateText();
                }
                updateLiveDataRegistration(7, viewModelTradingDate);
                if (viewModelTradingDate != null) {
                    viewModelTradingDateGetValue = viewModelTradingDate.getValue();
                } else {
                    viewModelTradingDateGetValue = null;
                }
            } else {
                viewModelTradingDateGetValue = null;
            }
            // Slot 8 drives amountClearButton; 16777216 is 1L << 24 and 8388608 is 1L << 23 for
            // the branch record below.
            long amountInputValidFlags = dirtyFlags & 0x600100L;
            if (amountInputValidFlags != 0) {
                LiveData<Boolean> viewModelAmountInputValid = null;
                if (viewModel != null) {
                    // read viewModel.amountInputValid
                    viewModelAmountInputValid = viewModel.getAmountInputValid();
                }
                updateLiveDataRegistration(8, viewModelAmountInputValid);
                boolean amountInputValid = ViewDataBinding.safeUnbox(viewModelAmountInputValid != null ? viewModelAmountInputValid.getValue() : null);
                if (amountInputValidFlags != 0) {
                    dirtyFlags |= amountInputValid ? 16777216L : 8388608L;
                }
                amountClearVisibility = amountInputValid ? View.VISIBLE : View.INVISIBLE;
            } else {
                amountClearVisibility = 0;
            }
            // Slot 9 passes the raw response, possibly null, to the binding adapter; how null is
            // shown is up to InvoiceNumberBindingAdapter.
            if ((dirtyFlags & 0x600200L) != 0) {
                MutableLiveData<InvoiceBusinessNumberResponse> viewModelInvoiceBusinessInfo = null;
                if (viewModel != null) {
                    // read viewModel.invoiceBusinessInfo
                    viewModelInvoiceBusinessInfo = viewModel.getInvoiceBusinessInfo();
                }
                updateLiveDataRegistration(9, viewModelInvoiceBusinessInfo);
                if (viewModelInvoiceBusinessInfo != null) {
                    viewModelInvoiceBusinessInfoGetValue = viewModelInvoiceBusinessInfo.getValue();
                } else {
                    viewModelInvoiceBusinessInfoGetValue = null;
                }
            } else {
                viewModelInvoiceBusinessInfoGetValue = null;
            }
            // Slot 10: while loading is true the loadingView is VISIBLE; false or null makes it
            // INVISIBLE. The branch bits are 1L << 26 and 1L << 25.
            long loadingFlags = dirtyFlags & 0x600400L;
            if (loadingFlags != 0) {
                LiveData<Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(10, viewModelLoading);
                boolean loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if (loadingFlags != 0) {
                    dirtyFlags |= loading ? 67108864L : 33554432L;
                }
                loadingVisibility = loading ? View.VISIBLE : View.INVISIBLE;
            } else {
                loadingVisibility = 0;
            }
            // Slot 11 feeds qualifiedInvoiceSwitch, whose edits come back through
            // qualifiedInvoiceListener into the same LiveData.
            if ((dirtyFlags & 0x600800L) != 0) {
                MutableLiveData<Boolean> viewModelEbookFlag = null;
                if (viewModel != null) {
                    // read viewModel.ebookFlag
                    viewModelEbookFlag = viewModel.getEbookFlag();
                }
                updateLiveDataRegistration(11, viewModelEbookFlag);
                viewModelEbookFlagGetValue = ViewDataBinding.safeUnbox(viewModelEbookFlag != null ? viewModelEbookFlag.getValue() : null);
            } else {
                viewModelEbookFlagGetValue = false;
            }
            // Slot 12 reads amountInput for amountEditText, the model side of
            // supplierNameListener.
            if ((dirtyFlags & 0x601000L) != 0) {
                MutableLiveData<String> viewModelAmountInput = null;
                if (viewModel != null) {
                    // read viewModel.amountInput
                    viewModelAmountInput = viewModel.getAmountInput();
                }
                updateLiveDataRegistration(12, viewModelAmountInput);
                if (viewModelAmountInput != null) {
                    viewModelAmountInputGetValue = viewModelAmountInput.getValue();
                } else {
                    viewModelAmountInputGetValue = null;
                }
            } else {
                viewModelAmountInputGetValue = null;
            }
            // Slot 13 drives invoiceBusinessClearButton; the branch bits are 1L << 30 and 1L <<
            // 29.
            long invoiceNumberValidFlags = dirtyFlags & 0x602000L;
            if (invoiceNumberValidFlags != 0) {
                LiveData<Boolean> viewModelInvoiceNumberValid = null;
                if (viewModel != null) {
                    // read viewModel.invoiceNumberValid
                    viewModelInvoiceNumberValid = viewModel.getInvoiceNumberValid();
                }
                updateLiveDataRegistration(13, viewModelInvoiceNumberValid);
                boolean invoiceNumberValid = ViewDataBinding.safeUnbox(viewModelInvoiceNumberValid != null ? viewModelInvoiceNumberValid.getValue() : null);
                if (invoiceNumberValidFlags != 0) {
                    dirtyFlags |= invoiceNumberValid ? 1073741824L : 536870912L;
                }
                invoiceBusinessClearVisibility = invoiceNumberValid ? View.VISIBLE : View.INVISIBLE;
            } else {
                invoiceBusinessClearVisibility = 0;
            }
            // Slot 14 controls five views together with VISIBLE or GONE; the branch bits are 1L <<
            // 38 and 1L << 37.
            long noteVisibleFlags = dirtyFlags & 0x604000L;
            if (noteVisibleFlags != 0) {
                MutableLiveData<Boolean> viewModelNoteVisible = null;
                if (viewModel != null) {
                    // read viewModel.noteVisible
                    viewModelNoteVisible = viewModel.getNoteVisible();
                }
                updateLiveDataRegistration(14, viewModelNoteVisible);
                boolean noteVisible = ViewDataBinding.safeUnbox(viewModelNoteVisible != null ? viewModelNoteVisible.getValue() : null);
                if (noteVisibleFlags != 0) {
                    dirtyFlags |= noteVisible ? 274877906944L : 137438953472L;
                }
                noteVisibility = noteVisible ? View.VISIBLE : View.GONE;
            } else {
                noteVisibility = 0;
            }
            // Slot 15 reads getInvoiceNumber for invoiceBusinessNumber, the model side of
            // receivingDateListener.
            if ((dirtyFlags & 0x608000L) != 0) {
                MutableLiveData<String> viewModelIssuerName = null;
                if (viewModel != null) {
                    // read viewModel.issuerName
                    viewModelIssuerName = viewModel.getInvoiceNumber();
                }
                updateLiveDataRegistration(15, viewModelIssuerName);
                if (viewModelIssuerName != null) {
                    viewModelIssuerNameGetValue = viewModelIssuerName.getValue();
                } else {
                    viewModelIssuerNameGetValue = null;
                }
            } else {
                viewModelIssuerNameGetValue = null;
            }
            // Slot 16 reads getPaymentDateText for receivingDateInput, which, like
            // tradingDateInput, only opens a dialog on click.
            if ((dirtyFlags & 0x610000L) != 0) {
                LiveData<String> viewModelReceivingDate = null;
                if (viewModel != null) {
                    // read viewModel.receivingDate
                    viewModelReceivingDate = viewModel.getPaymentDateText();
                }
                updateLiveDataRegistration(16, viewModelReceivingDate);
                if (viewModelReceivingDate != null) {
                    viewModelReceivingDateGetValue = viewModelReceivingDate.getValue();
                } else {
                    viewModelReceivingDateGetValue = null;
                }
            } else {
                viewModelReceivingDateGetValue = null;
            }
            // Slot 17 reads getReceiptTotal for taxAmount, the model side of freeTextListener.
            if ((dirtyFlags & 0x620000L) != 0) {
                MutableLiveData<String> viewModelTotalAmount = null;
                if (viewModel != null) {
                    // read viewModel.totalAmount
                    viewModelTotalAmount = viewModel.getReceiptTotal();
                }
                updateLiveDataRegistration(17, viewModelTotalAmount);
                if (viewModelTotalAmount != null) {
                    viewModelTotalAmountGetValue = viewModelTotalAmount.getValue();
                } else {
                    viewModelTotalAmountGetValue = null;
                }
            } else {
                viewModelTotalAmountGetValue = null;
            }
            // Slot 18 reads getTaxAmountInput for descriptionEditText, the model side of
            // invoiceNumberListener.
            if ((dirtyFlags & 0x640000L) != 0) {
                MutableLiveData<String> viewModelTaxAmountInput = null;
                if (viewModel != null) {
                    // read viewModel.taxAmountInput
                    viewModelTaxAmountInput = viewModel.getTaxAmountInput();
                }
                updateLiveDataRegistration(18, viewModelTaxAmountInput);
                if (viewModelTaxAmountInput != null) {
                    viewModelTaxAmountInputGetValue = viewModelTaxAmountInput.getValue();
                } else {
                    viewModelTaxAmountInputGetValue = null;
                }
            } else {
                viewModelTaxAmountInputGetValue = null;
            }
            // Slot 19 drives taxAmountClearButton; the branch bits are 1L << 34 and 1L << 33.
            long taxAmountInputValidFlags = dirtyFlags & 0x680000L;
            if (taxAmountInputValidFlags != 0) {
                LiveData<Boolean> viewModelTaxAmountInputValid = null;
                if (viewModel != null) {
                    // read viewModel.taxAmountInputValid
                    viewModelTaxAmountInputValid = viewModel.getTaxAmountInputValid();
                }
                updateLiveDataRegistration(19, viewModelTaxAmountInputValid);
                boolean taxAmountInputValid = ViewDataBinding.safeUnbox(viewModelTaxAmountInputValid != null ? viewModelTaxAmountInputValid.getValue() : null);
                if (taxAmountInputValidFlags != 0) {
                    dirtyFlags |= taxAmountInputValid ? 17179869184L : 8589934592L;
                }
                taxAmountClearVisibility = taxAmountInputValid ? View.VISIBLE : View.INVISIBLE;
            } else {
                taxAmountClearVisibility = 0;
            }
        } else {
            // Reached only when no masked bit is set; these values exist to satisfy definite
            // assignment and are never applied, since every setter below is gated by a mask that
            // is also clear.
            viewModelIssuerNameGetValue = null;
            viewModelTaxAmountInputGetValue = null;
            viewModelAmountInputGetValue = null;
            viewModelInvoiceBusinessInfoGetValue = null;
            viewModelMemoGetValue = null;
            noteVisibility = 0;
            amountClearVisibility = 0;
            taxAmountClearVisibility = 0;
            memoClearVisibility = 0;
            invoiceBusinessClearVisibility = 0;
            companyNameClearVisibility = 0;
            viewModelReceiptImageGetValue = null;
            loadingVisibility = 0;
            viewModelTotalAmountGetValue = null;
            viewModelReceivingDateGetValue = null;
            viewModelEbookFlagGetValue = false;
            ebookPeriodVisibility = 0;
            viewModelTaxIncludedCheckedGetValue = false;
            viewModelCompanyNameGetValue = null;
            viewModelTradingDateGetValue = null;
        }
        // batch finished
        if ((dirtyFlags & 0x601000L) != 0) {
            // On the first pass this runs before amountEditText's watcher is attached just below,
            // so the initial text does not echo back into amountInput;
            // TextViewBindingAdapter.setText also leaves the view alone when the text is
            // unchanged, which stops later two-way loops.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountEditText, viewModelAmountInputGetValue);
        }
        // Bit 0x400000 is set only by invalidateAll, so watchers and click listeners are attached
        // on the first pass and on each full invalidation, never on ordinary field changes.
        if ((dirtyFlags & 0x400000L) != 0) {
            // Each inverse listener is installed as the after-text-changed callback of the view it
            // reads, with the before and on-change callbacks left null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, supplierNameListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, invoiceNumberListener);
            // The four clear buttons and the company name clear button get the ids whose onClick
            // cases clear amount, tax amount, memo, invoice business info and company name
            // respectively.
            this.amountClearButton.setOnClickListener(onDateClickListener);
            this.taxAmountClearButton.setOnClickListener(onCancelClickListener);
            this.memoClearButton.setOnClickListener(onRegisterClickListener);
            this.invoiceBusinessClearButton.setOnClickListener(onDeleteClickListener);
            this.companyNameClearButton.setOnClickListener(onSaveClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.freeTextInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tradingDateListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.invoiceBusinessNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, receivingDateListener);
            // The checked-change listener slot stays null; only the inverse listener reacts to
            // toggling qualifiedInvoiceSwitch.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.qualifiedInvoiceSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, qualifiedInvoiceListener);
            // The two radio buttons get ids 4 and 3, which set the period value to 0 and 1.
            this.taxOffButton.setOnClickListener(onTaxOffClickListener);
            this.taxOnButton.setOnClickListener(onTaxOnClickListener);
            // The date fields are tap targets: receivingDateInput gets id 2 and tradingDateInput
            // gets id 1, each opening its numbered dialog.
            this.receivingDateInput.setOnClickListener(onTypeTwoClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.supplierName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, amountListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.taxAmount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, freeTextListener);
            this.tradingDateInput.setOnClickListener(onTypeOneClickListener);
        }
        if ((dirtyFlags & 0x640000L) != 0) {
            // Runs after descriptionEditText's watcher is already installed on the first pass, so
            // a differing initial value is written back into taxAmountInput through
            // invoiceNumberListener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionEditText, viewModelTaxAmountInputGetValue);
        }
        if ((dirtyFlags & 0x604000L) != 0) {
            // One noteVisible value is applied to five views so they appear and vanish as a group.
            this.descriptionEditText.setVisibility(noteVisibility);
            this.amountText.setVisibility(noteVisibility);
            this.descriptionLabel.setVisibility(noteVisibility);
            this.taxAmount.setVisibility(noteVisibility);
            this.taxLabel.setVisibility(noteVisibility);
        }
        // Each clear button's visibility follows its own validity LiveData and is applied only
        // when that slot's mask matched above.
        if ((dirtyFlags & 0x600100L) != 0) {
            this.amountClearButton.setVisibility(amountClearVisibility);
        }
        if ((dirtyFlags & 0x680000L) != 0) {
            this.taxAmountClearButton.setVisibility(taxAmountClearVisibility);
        }
        if ((dirtyFlags & 0x600001L) != 0) {
            this.memoClearButton.setVisibility(memoClearVisibility);
        }
        if ((dirtyFlags & 0x602000L) != 0) {
            this.invoiceBusinessClearButton.setVisibility(invoiceBusinessClearVisibility);
        }
        if ((dirtyFlags & 0x600010L) != 0) {
            this.companyNameClearButton.setVisibility(companyNameClearVisibility);
        }
        if ((dirtyFlags & 0x600008L) != 0) {
            // freeTextInput's watcher is attached earlier in this pass, so on the first bind a
            // differing memo value passes through tradingDateListener back into getMemo.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.freeTextInput, viewModelMemoGetValue);
        }
        if ((dirtyFlags & 0x600004L) != 0) {
            // A null drawable clears whatever image receiptImageView showed before.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.receiptImageView, viewModelReceiptImageGetValue);
        }
        if ((dirtyFlags & 0x608000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.invoiceBusinessNumber, viewModelIssuerNameGetValue);
        }
        if ((dirtyFlags & 0x600200L) != 0) {
            // Invoice validity display is delegated entirely to the project adapter, which
            // receives the response object or null.
            InvoiceNumberBindingAdapter.bindInvoiceBusinessNumber(this.invoiceValidityView, viewModelInvoiceBusinessInfoGetValue);
        }
        if ((dirtyFlags & 0x600400L) != 0) {
            // loadingView's visibility follows the loading LiveData under mask 0x600400.
            this.loadingView.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x600040L) != 0) {
            // The group, its label and its note share one visibility so the period choice is shown
            // or collapsed as a unit.
            this.ebookPeriodGroup.setVisibility(ebookPeriodVisibility);
            this.ebookPeriodLabel.setVisibility(ebookPeriodVisibility);
            this.ebookPeriodNote.setVisibility(ebookPeriodVisibility);
        }
        if ((dirtyFlags & 0x600800L) != 0) {
            // CompoundButtonBindingAdapter.setChecked only changes the switch when the value
            // differs, so re-applying the same ebookFlag does not fire qualifiedInvoiceListener
            // again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.qualifiedInvoiceSwitch, viewModelEbookFlagGetValue);
        }
        if ((dirtyFlags & 0x610000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receivingDateInput, viewModelReceivingDateGetValue);
        }
        if ((dirtyFlags & 0x600002L) != 0) {
            // taxIncludedSwitch has no inverse listener here, so toggling it does not write back
            // into getTaxIncludedChecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.taxIncludedSwitch, viewModelTaxIncludedCheckedGetValue);
        }
        if ((dirtyFlags & 0x600020L) != 0) {
            // supplierName's watcher was attached earlier in this pass, so an initial value that
            // differs from the view is echoed into getCompanyNameLabel on the first bind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.supplierName, viewModelCompanyNameGetValue);
        }
        if ((dirtyFlags & 0x620000L) != 0) {
            // Setting taxAmount's text here can trigger freeTextListener, which stores the same
            // text back into getReceiptTotal; setText skips unchanged text, so this settles after
            // one round.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.taxAmount, viewModelTotalAmountGetValue);
        }
        if ((dirtyFlags & 0x600080L) != 0) {
            // tradingDateInput is filled last, and only when slot 7's mask is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tradingDateInput, viewModelTradingDateGetValue);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
