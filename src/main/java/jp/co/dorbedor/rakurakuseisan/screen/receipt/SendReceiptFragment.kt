/*
 * Wires the receipt form to ReceiptViewModel and turns the view model's events into UI.
 * onCreateView binds the shared CameraStateModel as the layout's viewModel and ReceiptViewModel as
 * its receipt handler. It also routes the register button, the cancel button and the number
 * field's focus loss to the view model. observeViewModel subscribes on the view lifecycle to the
 * navigation, error, close, dialog and legal-requirement streams, so these observers end with the
 * view. Navigation states drive the loading view; on success the view model is told first, and the
 * loading animation's outcome then decides the delayed finish.
 */
package jp.co.dorbedor.rakurakuseisan.screen.receipt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.android.LiveDataObserveKt
import app.base.BaseFragment
import app.binding.SendReceiptBinding
import app.confirm.DuplicateReceiptChoice
import app.confirm.DuplicateReceiptDialog
import app.confirm.MessageDialogsKt
import jp.co.dorbedor.rakurakuseisan.R
import state.CameraStateModel
import ui.receiptdate.ReceiptDateDialog

/**
 * 領収書の登録画面
 *
 * Shows the form of ReceiptViewModel (data binding) and carries out its events: the loading view
 * while sending or looking up the invoice number, the date dialogs, the duplicate dialog, the
 * legal size alert and closing the screen.
 */
class SendReceiptFragment : BaseFragment<ReceiptViewModel>() {

    /**
     * viewModels() scopes this one to the fragment, while sharedViewModel below belongs to the
     * activity.
     */
    override val viewModel: ReceiptViewModel by viewModels()
    override val destinationId = R.id.sendReceiptFragment

    // shared view model
    private val sharedViewModel: CameraStateModel by activityViewModels()
    private var binding: SendReceiptBinding? = null

    // The view model keeps its last date dialog, which comes again to a new view: show it once.
    private var shownDateDialog: ReceiptDateDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = SendReceiptBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(sharedViewModel)
        binding.setReceiptHandler(viewModel)
        binding.registerButton.setOnClickListener { viewModel.submitWithEbookFlag() }
        binding.cancelButton.setOnClickListener { viewModel.requestClose() }
        // 登録番号の入力を終えたら事業者を照会する
        binding.invoiceBusinessNumber.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) viewModel.lookupInvoiceBusinessNumber()
        }
        // Cleared in onDestroyView. After that, every binding?. call here does nothing.
        this.binding = binding
        return binding.root
    }

    override fun observeViewModel() {
        super.observeViewModel()
        LiveDataObserveKt.observeNonNull(viewModel.getNavigationEvent(), viewLifecycleOwner) {
            handleState(it as VerificationStatus)
        }
        // 重複の確認 (画面内アラート)
        LiveDataObserveKt.observeNonNull(viewModel.getErrorEvent(), viewLifecycleOwner) {
            DuplicateReceiptDialog { choice -> viewModel.handleAction(choice as DuplicateReceiptChoice) }
                .show(childFragmentManager)
        }
        LiveDataObserveKt.observeNonNull(viewModel.getCloseEvent(), viewLifecycleOwner) {
            // With no NavController the close event is dropped.
            getNavController()?.navigateUp()
        }
        viewModel.getDialogEvent().observe(viewLifecycleOwner) { dialog ->
            if (dialog !== shownDateDialog) {
                shownDateDialog = dialog
                // The picked date goes back tagged with the dialog's selectType.
                dialog.show(childFragmentManager) { date -> viewModel.setDateFromDialog(dialog.selectType, date) }
            }
        }
        // 法令要件を満たさない画像ならアラートを出す
        viewModel.isExecuteEbookAlertActivity.observe(viewLifecycleOwner) { legalRequired ->
            if (!legalRequired) {
                // resolveLegalRequirement needs a Context for its strings and returns the title
                // and message as a pair.
                val (title, message) = viewModel.resolveLegalRequirement(requireContext())
                MessageDialogsKt.showMessageDialog(this, title, message, null)
            }
        }
    }

    private fun handleState(status: VerificationStatus) {
        when (status) {
            VerificationStatus.Sending, VerificationStatus.LookingUp ->
                binding?.loadingView?.showLoading()
            VerificationStatus.Success -> {
                // notifyComplete runs before the animation starts finishing, and finishWithDelay
                // receives the flag the loading view reports when done.
                viewModel.notifyComplete()
                binding?.loadingView?.finishLoading { isSuccess ->
                    viewModel.finishWithDelay(isSuccess)
                }
            }
            else -> { /* do nothing */ }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be collected while the fragment
        // itself stays alive.
        binding = null
    }
}
