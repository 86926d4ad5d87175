package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.dorbedor.rakurakuseisan.R;
import jp.co.dorbedor.rakurakuseisan.screen.receipt.InvoiceValidityView;
import jp.co.dorbedor.rakurakuseisan.screen.receipt.ReceiptViewModel;
import jp.co.dorbedor.rakurakuseisan.view.LoadingView;
import state.CameraStateModel;

/**
 * Base binding for fragment_send_receipt. It exposes the layout's views as public fields and
 * declares two bindable variables.
 */
public abstract class SendReceiptBinding extends ViewDataBinding {

    @Nullable
    protected CameraStateModel viewModel;
    @Nullable
    protected ReceiptViewModel receiptViewModelHolder;

    public final AppCompatEditText amountEditText;

    public final AppCompatEditText companyNameEditText;

    public final AppCompatTextView companyNameErrorText;

    public final AppCompatTextView companyNameLabelText;

    public final Barrier dataBarrier;

    public final AppCompatEditText descriptionEditText;

    public final Space bottomSpace;


    public final AppCompatImageButton descriptionClearButton;

    public final AppCompatImageButton dateClearButton;

    public final AppCompatImageButton amountClearButton;

    public final AppCompatImageButton taxClearButton;

    public final AppCompatImageButton invoiceClearButton;

    public final AppCompatButton saveButton;

    public final AppCompatButton cancelButton;

    public final AppCompatTextView dateText;

    public final AppCompatTextView dateLabelText;

    public final AppCompatTextView taxText;

    public final AppCompatTextView taxLabel;

    public final ConstraintLayout invoiceNumberLayout;

    public final AppCompatEditText invoiceNumberEditText;

    public final AppCompatTextView invoiceNumberLabelText;

    public final Guideline startGuideline;

    public final Guideline centerGuideline;

    public final Guideline endGuideline;

    public final AppCompatEditText ebookEditText;

    public final AppCompatTextView ebookNoteText;

    public final SwitchCompat ebookSwitch;

    public final AppCompatTextView ebookTitleText;

    public final AppCompatRadioButton periodFirstRadioButton;

    public final AppCompatRadioButton periodSecondRadioButton;

    public final RadioGroup periodRadioGroup;

    public final AppCompatImageView receiptImageView;

    public final AppCompatEditText receiptNumberEditText;

    public final AppCompatTextView receiptNumberLabelText;

    public final InvoiceValidityView invoiceValidityView;

    public final LoadingView loadingView;

    public final AppCompatEditText issuerEditText;

    public final AppCompatTextView issuerErrorText;

    public final AppCompatTextView issuerLabelText;

    public final AppCompatTextView amountLabelText;

    public final AppCompatTextView ebookFlagLabelText;

    public final AppCompatTextView ebookPeriodLabelText;

    public final AppCompatTextView ebookSubText;

    public final AppCompatTextView legalNoteText;

    public final AppCompatTextView legalLabelText;

    public final AppCompatTextView legalValueText;

    public final AppCompatTextView legalRequiredText;

    public final SwitchCompat legalRequiredSwitch;

    /**
     * Arguments are positional, so an implementation must pass views in exactly this order. Many
     * neighbouring parameters share a type, so a swap still compiles and fills the wrong field.
     */
    protected SendReceiptBinding(
            final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final AppCompatEditText amountEdit,
            final AppCompatEditText descEdit,
            final AppCompatTextView amountLabel,
            final AppCompatTextView dateLabel,
            final AppCompatTextView dateValue,
            final AppCompatTextView keyword,
            final AppCompatTextView keywordValue,
            final Barrier barrier,
            final AppCompatButton okBtn,
            final AppCompatButton cancelBtn,
            final AppCompatImageButton amountClear,
            final AppCompatImageButton descClear,
            final AppCompatImageButton dateClear,
            final AppCompatImageButton keywordClear,
            final AppCompatImageButton invoiceClear,
            final ConstraintLayout invoiceLayout,
            final AppCompatEditText invoiceEdit,
            final AppCompatTextView invoiceLabel,
            final Guideline guidelineStart,
            final Guideline guidelineCenter,
            final Guideline guidelineEnd,
            final AppCompatImageView image,
            final AppCompatEditText ebookEdit,
            final AppCompatTextView ebookNoteText,
            final InvoiceValidityView invoiceValidity,
            final LoadingView loadingContainer,
            final RadioGroup periodGroup,
            final AppCompatTextView ebookTitle,
            final AppCompatTextView receiptNumberLabelText,
            final SwitchCompat ebookSwitch,
            final AppCompatRadioButton periodFirstButton,
            final AppCompatRadioButton periodSecondButton,
            final AppCompatEditText receiptEdit,
            final AppCompatTextView issuerErrorText,
            final AppCompatTextView issuerLabelText,
            final AppCompatTextView ebookFlagLabelText,
            final AppCompatTextView ebookPeriodLabelText,
            final AppCompatTextView ebookSubText,
            final AppCompatTextView legalNoteText,
            final AppCompatTextView legalLabelText,
            final SwitchCompat legalRequiredSwitch,
            final Space bottomPaddingView,
            final AppCompatEditText issuerEdit,
            final AppCompatTextView legalValueText,
            final AppCompatTextView legalRequiredText,
            final AppCompatTextView companyNameErrorText,
            final AppCompatEditText companyNameEdit,
            final AppCompatTextView companyNameLabelText
    ) {
        super(bindingComponent, root, localFieldCount);

        // Assignments don't follow parameter order; only the names link each parameter to its
        // field.
        this.amountEditText = amountEdit;
        this.descriptionEditText = descEdit;
        this.amountLabelText = amountLabel;
        this.dateLabelText = dateLabel;
        this.dateText = dateValue;
        // keyword, keywordValue and keywordClear fill the tax label, tax text and tax clear
        // button.
        this.taxLabel = keyword;
        this.taxText = keywordValue;
        this.dataBarrier = barrier;
        this.saveButton = okBtn;
        this.cancelButton = cancelBtn;
        this.amountClearButton = amountClear;
        this.descriptionClearButton = descClear;
        this.dateClearButton = dateClear;
        this.taxClearButton = keywordClear;
        this.invoiceClearButton = invoiceClear;
        this.invoiceNumberLayout = invoiceLayout;
        this.invoiceNumberEditText = invoiceEdit;
        this.invoiceNumberLabelText = invoiceLabel;
        this.startGuideline = guidelineStart;
        this.centerGuideline = guidelineCenter;
        this.endGuideline = guidelineEnd;
        this.ebookEditText = ebookEdit;
        this.ebookNoteText = ebookNoteText;
        this.ebookSwitch = ebookSwitch;
        this.ebookTitleText = ebookTitle;
        this.periodFirstRadioButton = periodFirstButton;
        this.periodSecondRadioButton = periodSecondButton;
        this.periodRadioGroup = periodGroup;
        this.receiptImageView = image;
        this.receiptNumberEditText = receiptEdit;
        this.receiptNumberLabelText = receiptNumberLabelText;
        this.invoiceValidityView = invoiceValidity;
        this.loadingView = loadingContainer;
        this.issuerEditText = issuerEdit;
        this.issuerErrorText = issuerErrorText;
        this.issuerLabelText = issuerLabelText;
        this.ebookFlagLabelText = ebookFlagLabelText;
        this.ebookPeriodLabelText = ebookPeriodLabelText;
        this.ebookSubText = ebookSubText;
        this.legalNoteText = legalNoteText;
        this.legalLabelText = legalLabelText;
        this.legalValueText = legalValueText;
        this.legalRequiredText = legalRequiredText;
        this.legalRequiredSwitch = legalRequiredSwitch;
        this.bottomSpace = bottomPaddingView;
        this.companyNameEditText = companyNameEdit;
        this.companyNameErrorText = companyNameErrorText;
        this.companyNameLabelText = companyNameLabelText;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static SendReceiptBinding inflate(
            @NonNull
                    LayoutInflater inflater
            , @Nullable
                    ViewGroup viewGroup,
            boolean attachToViewGroup) {
        // The component is fetched and not kept; the overload below is called with a null binding
        // component.
        DataBindingUtil.getDefaultComponent();

        return inflate(inflater, viewGroup, attachToViewGroup, null);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static SendReceiptBinding inflate(
            @NonNull
                    LayoutInflater inflater
            , @Nullable
                    ViewGroup viewGroup
            , boolean attachToViewGroup
            , @Nullable
                    Object bindingComponent) {

        // Both overloads end here and inflate fragment_send_receipt.
        return (SendReceiptBinding) inflateInternal(
                inflater,
                R.layout.fragment_send_receipt, viewGroup, attachToViewGroup, bindingComponent
        );
    }

    public abstract void setViewModel(@Nullable CameraStateModel controller);

    public abstract void setReceiptHandler(@Nullable ReceiptViewModel handler);

}
