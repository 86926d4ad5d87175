/*
 * Abstract data binding for the send receipt form layout. It exposes the form's inputs, labels,
 * clear buttons, switches, radio buttons, guidelines, the receipt image and the invoice validity
 * and loading views as public final fields, plus two layout variables. The constructor only copies
 * each view argument into a field, in an order fixed by the subclass that supplies them. Both
 * inflate overloads end in inflateInternal with fragment_send_receipt, and the variable setters
 * are left to the subclass.
 */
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

public abstract class SendReceiptBinding extends ViewDataBinding {

    /**
     * The two layout variables are kept for the subclass, which implements the setters declared at
     * the end.
     */
    @Nullable
    protected CameraStateModel viewModel;
    @Nullable
    protected ReceiptViewModel receiptViewModelHolder;

    /**
     * Field order here does not follow constructor order; the assignments show which argument
     * fills each field.
     */
    public final AppCompatEditText amountEditText;

    public final AppCompatEditText tradingDateInput;

    public final AppCompatTextView taxLabel;

    public final AppCompatTextView tradingDateLabel;

    /**
     * A Barrier is a constraint helper, not a visible label: its position follows the outer edge
     * of the views it references.
     */
    public final Barrier barrierLabel;

    public final AppCompatEditText descriptionEditText;

    public final Space spaceButton;


    public final AppCompatImageButton taxAmountClearButton;

    public final AppCompatImageButton memoClearButton;

    public final AppCompatImageButton amountClearButton;

    public final AppCompatImageButton invoiceBusinessClearButton;

    public final AppCompatImageButton companyNameClearButton;

    public final AppCompatButton cancelButton;

    public final AppCompatButton registerButton;

    public final AppCompatTextView amountLabel;

    public final AppCompatTextView amountFormatted2;

    public final AppCompatTextView descriptionLabel;

    public final AppCompatTextView amountText;

    public final ConstraintLayout containerView;

    public final AppCompatEditText freeTextInput;

    public final AppCompatTextView freeTextLabel;

    /**
     * Guidelines only position other views and show no content; they are fields here because they
     * carry ids.
     */
    public final Guideline guidelineCenter;

    public final Guideline guidelineEnd;

    public final Guideline guidelineStart;

    public final AppCompatEditText invoiceBusinessNumber;

    public final AppCompatTextView invoiceBusinessNumberLabel;

    public final SwitchCompat qualifiedInvoiceSwitch;

    public final AppCompatTextView ebookPeriodLabel;

    public final AppCompatRadioButton taxOffButton;

    public final AppCompatRadioButton taxOnButton;

    public final RadioGroup ebookPeriodGroup;

    public final AppCompatImageView receiptImageView;

    public final AppCompatEditText receivingDateInput;

    public final AppCompatTextView qualifiedInvoiceLabel;

    /**
     * InvoiceValidityView is a custom view type from the receipt screen package, filled from the
     * invoiceValidity argument.
     */
    public final InvoiceValidityView invoiceValidityView;

    /**
     * LoadingView is also a custom view, filled from the loadingContainer argument.
     */
    public final LoadingView loadingView;

    public final AppCompatEditText supplierName;

    public final AppCompatTextView receivingDateLabel;

    public final AppCompatTextView requireMark1;

    public final AppCompatTextView amountFormatted;

    public final AppCompatTextView requireMark2;

    public final AppCompatTextView requireMark3;

    public final AppCompatTextView requireMark4;

    public final AppCompatTextView ebookPeriodNote;

    public final AppCompatTextView saimokuLabel;

    public final AppCompatTextView supplierNameLabel;

    public final AppCompatTextView taxAmount;

    public final SwitchCompat taxIncludedSwitch;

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
        // localFieldCount comes from the subclass and sizes the superclass's table of observed
        // fields.
        super(bindingComponent, root, localFieldCount);

        // Only the first two arguments land in fields of matching meaning and order; from the
        // third on the orders differ, so a new view must be added to the parameter list, the
        // subclass call and this block together.
        this.amountEditText = amountEdit;
        this.descriptionEditText = descEdit;
        // amountFormatted gets the third argument, amountFormatted2 the fourth, and the
        // amountLabel field the fifth (dateValue).
        this.amountFormatted = amountLabel;
        this.amountFormatted2 = dateLabel;
        this.amountLabel = dateValue;
        // Fields are named after the layout ids of the views ReceiptDetailBindingImpl passes in
        // each position; the parameter names don't describe them.
        this.amountText = keyword;
        this.descriptionLabel = keywordValue;
        this.barrierLabel = barrier;
        // cancelButton is filled from okBtn and registerButton from cancelBtn.
        this.cancelButton = okBtn;
        this.registerButton = cancelBtn;
        // The five clear buttons are assigned in argument order to the amount, tax amount, memo,
        // invoice business number and company name fields.
        this.amountClearButton = amountClear;
        this.taxAmountClearButton = descClear;
        this.memoClearButton = dateClear;
        this.invoiceBusinessClearButton = keywordClear;
        this.companyNameClearButton = invoiceClear;
        // containerView, freeTextInput and freeTextLabel take the invoiceLayout, invoiceEdit and
        // invoiceLabel arguments.
        this.containerView = invoiceLayout;
        this.freeTextInput = invoiceEdit;
        this.freeTextLabel = invoiceLabel;
        // The guidelines rotate: field guidelineCenter receives argument guidelineStart,
        // guidelineEnd receives guidelineCenter, and guidelineStart receives guidelineEnd.
        this.guidelineCenter = guidelineStart;
        this.guidelineEnd = guidelineCenter;
        this.guidelineStart = guidelineEnd;
        // invoiceBusinessNumber and its label come from the ebookEdit and ebookNoteText arguments,
        // and qualifiedInvoiceSwitch from ebookSwitch.
        this.invoiceBusinessNumber = ebookEdit;
        this.invoiceBusinessNumberLabel = ebookNoteText;
        this.qualifiedInvoiceSwitch = ebookSwitch;
        this.ebookPeriodLabel = ebookTitle;
        // taxOffButton takes the first radio argument and taxOnButton the second, with
        // ebookPeriodGroup taking the group.
        this.taxOffButton = periodFirstButton;
        this.taxOnButton = periodSecondButton;
        this.ebookPeriodGroup = periodGroup;
        this.receiptImageView = image;
        this.receivingDateInput = receiptEdit;
        this.qualifiedInvoiceLabel = receiptNumberLabelText;
        this.invoiceValidityView = invoiceValidity;
        this.loadingView = loadingContainer;
        this.supplierName = issuerEdit;
        this.receivingDateLabel = issuerErrorText;
        // The four requireMark fields take issuerLabelText, ebookFlagLabelText,
        // ebookPeriodLabelText and ebookSubText in that order.
        this.requireMark1 = issuerLabelText;
        this.requireMark2 = ebookFlagLabelText;
        this.requireMark3 = ebookPeriodLabelText;
        this.requireMark4 = ebookSubText;
        this.ebookPeriodNote = legalNoteText;
        this.saimokuLabel = legalLabelText;
        this.supplierNameLabel = legalValueText;
        this.taxAmount = legalRequiredText;
        // taxIncludedSwitch is the legalRequiredSwitch argument, and spaceButton is the
        // bottomPaddingView Space.
        this.taxIncludedSwitch = legalRequiredSwitch;
        this.spaceButton = bottomPaddingView;
        // The last three arguments fill the trading date input, taxLabel and the trading date
        // label.
        this.tradingDateInput = companyNameEdit;
        this.taxLabel = companyNameErrorText;
        this.tradingDateLabel = companyNameLabelText;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static SendReceiptBinding inflate(
            @NonNull
                    LayoutInflater inflater
            , @Nullable
                    ViewGroup viewGroup,
            boolean attachToViewGroup) {
        // The overload below is called with the default binding component.
        return inflate(inflater, viewGroup, attachToViewGroup, DataBindingUtil.getDefaultComponent());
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

        // inflateInternal inflates fragment_send_receipt and returns the binding built for it,
        // cast here to this abstract type; with attachToViewGroup true the root is added to
        // viewGroup.
        return (SendReceiptBinding) inflateInternal(
                inflater,
                R.layout.fragment_send_receipt, viewGroup, attachToViewGroup, bindingComponent
        );
    }

    public abstract void setViewModel(@Nullable CameraStateModel controller);

    public abstract void setReceiptHandler(@Nullable ReceiptViewModel handler);

}
