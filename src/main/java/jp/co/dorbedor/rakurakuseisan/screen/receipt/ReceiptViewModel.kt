/*
 * Backs a receipt-entry screen. Construction reads an OCR result and an e-book period setting from
 * SavedStateHandle, plus a stored receipt image, seeds the editable LiveData fields from them and
 * then removes the handed-over data. The view binds to the exposed LiveData, and user actions
 * build a ReceiptRequest from the current field values and send it in a coroutine. Every
 * screen-state change goes through changeScreenState, which drives both the loading flag and
 * navigationEvent. Send failures become integer codes that choose either an in-screen alert or a
 * dialog, and later actions return through the two handleAction overloads.
 */
package jp.co.dorbedor.rakurakuseisan.screen.receipt

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map

import app.android.TokenStoreKt.requireToken
import app.android.UrlStoreKt.requireUrl
import app.camera.sizes.SizeSelector
import app.draralor.AccessToken
import app.draralor.ReceiptDate
import app.draralor.TradingInfo
import galvotia.GalvoTia
import app.receipt.ReceiptRemoteGateway
import app.receipt.ReceiptValidationException
import app.cookies.CookieSource
import app.auth.LoginUrlRepository
import common.CloseEvent
import common.DialogTypeBase
import app.navigation.Transition
import app.confirm.DialogTypeItem
import app.confirm.DuplicateReceiptChoice
import ui.receiptdate.ReceiptDateDialog
import app.navigation.Destination
import app.analytics.AnalyticsService
import app.invoice.InvoiceRepository

import java.util.Date

import jp.co.dorbedor.rakurakuseisan.R
import jp.co.dorbedor.rakurakuseisan.api.request.ReceiptRequest
import jp.co.dorbedor.rakurakuseisan.api.response.EbookInputPeriodKbnResponse
import jp.co.dorbedor.rakurakuseisan.api.response.InvoiceBusinessNumberResponse
import jp.co.dorbedor.rakurakuseisan.api.response.ReceiptOcrResponse
import jp.co.dorbedor.rakurakuseisan.model.ReceiptImage

import app.base.BaseViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * urlRepository and tokenRepository together build the AccessToken for every remote call. context
 * is captured by the date-format maps, so it is held as long as those LiveData live.
 * imageRepository is used only during init.
 */
class ReceiptViewModel(
    savedStateHandle: SavedStateHandle,
    context: Context,
    private val urlRepository: LoginUrlRepository,
    private val tokenRepository: CookieSource,
    imageRepository: GalvoTia,
    private val receiptService: ReceiptRemoteGateway,
    private val invoiceService: InvoiceRepository,
    private val analyticsService: AnalyticsService,
    private val sizeSelector: SizeSelector
) : BaseViewModel() {

    /**
     * Receives one DialogTypeBase for each real change of screenState. Only changeScreenState
     * writes it.
     */
    private val navigationEvent: MutableLiveData<DialogTypeBase> = MutableLiveData()
    /**
     * Holds no value until init calls changeScreenState(Idle). After that it is never null, which
     * backPreviousWithComplete relies on.
     */
    private var screenState: MutableLiveData<VerificationStatus> = MutableLiveData()
    /**
     * Derived from screenState, so it updates only when changeScreenState stores a new status.
     */
    private val loading: LiveData<Boolean>
    private val dialogEvent: MutableLiveData<ReceiptDateDialog> = MutableLiveData()
    private val errorEvent: MutableLiveData<DialogTypeItem> = MutableLiveData()
    private val closeEvent: MutableLiveData<CloseEvent> = MutableLiveData()
    private val companyNameLabel: MutableLiveData<String>
    /**
     * True only for a non-null, non-empty name. clearCompanyName turns it false.
     */
    private val companyNameValid: LiveData<Boolean>
    private val paymentDateLabel: MutableLiveData<ReceiptDate>
    private val paymentDateText: LiveData<String>
    private val receiptDateLabel: MutableLiveData<ReceiptDate>
    private val receiptDateText: LiveData<String>
    /**
     * Starts true. submitWithEbookFlag reads it and treats null as false.
     */
    private val ebookFlag: MutableLiveData<Boolean>
    private val invoiceNumber: MutableLiveData<String>
    private val invoiceNumberValid: LiveData<Boolean>
    private val invoiceBusinessInfo: MutableLiveData<InvoiceBusinessNumberResponse>
    private val ebookInputPeriodFlag: MutableLiveData<Boolean>
    private val amountInput: MutableLiveData<String>
    private val taxAmountInput: MutableLiveData<String>
    /**
     * Set once in init as a display string and never recomputed when the amount fields are edited.
     */
    private val receiptTotal: MutableLiveData<String>
    /**
     * Must hold a value before buildRequest runs, because that method applies !! to it. Init
     * always sets it to true or false.
     */
    private val noteVisible: MutableLiveData<Boolean>
    private val taxIncludedChecked: MutableLiveData<Boolean>
    private val amountInputValid: LiveData<Boolean>
    private val taxAmountInputValid: LiveData<Boolean>
    private val memo: MutableLiveData<String>
    private val memoValid: LiveData<Boolean>
    private val receiptImageDrawable: MutableLiveData<Drawable>
    /**
     * Receives two posts during init: true first, then the image-size result. Because both posts
     * happen before the main thread delivers them, only the last one, the size result, reaches
     * observers.
     */
    private var legalRequiredFlag: MutableLiveData<Boolean>
    /**
     * The same object as legalRequiredFlag, exposed read-only. Until the posted value lands, its
     * value is null.
     */
    private val legalRequiredState: LiveData<Boolean>
    private val receiptImage: ReceiptImage
    /**
     * Starts as the OCR kingaku2 value and can be replaced with setReceiptNumber. buildRequest
     * does not read it.
     */
    private var receiptNumber: String?
    private var ebookPeriodKbn: Int? = null
    private val logKey: String

    init {
        // Loading follows the current state.
        loading = screenState.map {
            it.loading
        }
        companyNameLabel = MutableLiveData()
        // Recomputed on every write to companyNameLabel, including writes from two-way binding.
        companyNameValid = companyNameLabel.map { companyName -> return@map companyName != null && companyName.isNotEmpty() }
        paymentDateLabel = MutableLiveData()
        paymentDateText = paymentDateLabel.map { paymentDate ->
            return@map paymentDate.formatForDisplay(context)
        }
        receiptDateLabel = MutableLiveData()
        receiptDateText = receiptDateLabel.map { receiptDate ->
            return@map receiptDate.formatForDisplay(context)
        }
        ebookFlag = MutableLiveData(true)
        invoiceNumber = MutableLiveData()
        invoiceNumberValid = invoiceNumber.map({ invoiceNumber ->
            return@map invoiceNumber != null && invoiceNumber.isNotEmpty()
        })
        invoiceBusinessInfo = MutableLiveData()
        ebookInputPeriodFlag = MutableLiveData()
        amountInput = MutableLiveData()
        taxAmountInput = MutableLiveData()
        receiptTotal = MutableLiveData()
        noteVisible = MutableLiveData()
        taxIncludedChecked = MutableLiveData()
        amountInputValid = amountInput.map({ amountInput ->
            return@map amountInput != null && amountInput.isNotEmpty()
        })
        taxAmountInputValid = taxAmountInput.map({ taxAmountInput ->
            return@map taxAmountInput != null && taxAmountInput.isNotEmpty()
        })
        memo = MutableLiveData()
        memoValid = memo.map({ memo ->
            return@map memo != null && memo.isNotEmpty()
        })
        receiptImageDrawable = MutableLiveData()
        legalRequiredFlag = MutableLiveData()
        // Posted rather than set, so the value reaches observers only after init has returned.
        legalRequiredFlag.postValue(true)
        legalRequiredState = legalRequiredFlag

        // load() must return a ReceiptImage, otherwise the cast throws and the ViewModel cannot be
        // built.
        receiptImage = imageRepository.load() as ReceiptImage

        // The first change always emits, because the state starts empty. Starting at Idle makes
        // the later Sending emit as a real transition.
        changeScreenState(VerificationStatus.Idle)

        // setValue must run on the main thread, so construction has to happen there.
        receiptImageDrawable.setValue(receiptImage.toDrawable(context))

        // 画像サイズから法令要件を満たすかを判定する
        legalRequiredFlag.postValue(sizeSelector.meetsLegalRequiredSize(receiptImage.originSize))

        // 画面の引き継ぎ情報を取得する
        val ocrResponse =
            savedStateHandle.get<Any>("jp.co.dorbedor.rakurakuseisan.screen.receipt.RECEIPT_RESPONSE") as ReceiptOcrResponse
        // The tax amount shows, and tax-included is checked, only when kingaku2 is non-null and
        // non-empty. Both branches must stay, because buildRequest applies !! to noteVisible and
        // sends it as 1 or 0.
        if ((ocrResponse.kingaku2 ?: "") == "") {
            noteVisible.setValue(false)
            taxIncludedChecked.setValue(false)
        } else {
            noteVisible.setValue(true)
            taxIncludedChecked.setValue(true)
        }
        // A missing logKey becomes "", so the request always carries a non-null log key.
        logKey = ocrResponse.logKey ?: ""

        companyNameLabel.setValue(ocrResponse.supplierName ?: "")
        amountInput.setValue(ocrResponse.kingaku ?: "")
        // Kept alongside the amount, but only the tax display and the total use kingaku2 here.
        receiptNumber = ocrResponse.kingaku2
        // 数値として読めない金額は0として合算する
        val total = (ocrResponse.kingaku?.toLongOrNull() ?: 0L) + (ocrResponse.kingaku2?.toLongOrNull() ?: 0L)
        // 結果をセットする
        receiptTotal.setValue(String.format("%,d", total) + "円")

        // 日付が無い場合は今日の日付を使う
        val default = ReceiptDate(Date())
        receiptDateLabel.setValue(ocrResponse.tradingDate ?: default)
        paymentDateLabel.setValue(ocrResponse.receivingDate ?: default)

        // インボイス番号フィールド
        val businessNumber =
            ocrResponse.invoiceBusinessNumber ?: InvoiceBusinessNumberResponse.empty()
        invoiceBusinessInfo.setValue(businessNumber)
        // A missing number becomes "", so the requireNotNull on invoiceNumber in buildRequest
        // passes even when OCR found no invoice number.
        invoiceNumber.setValue(businessNumber.number ?: "")

        memo.setValue("")

        // 電帳法区分取得
        val ebookInputPeriodKbn =
            savedStateHandle.get<Any>("jp.co.dorbedor.rakurakuseisan.screen.receipt.EBOOK_INPUT_PERIOD_KBN_RESPONSE") as EbookInputPeriodKbnResponse
        // A null flag throws here during construction. true shows the e-book input-period section
        // and leaves ebookPeriodKbn null.
        if (ebookInputPeriodKbn.ebookInputPeriodKbn!!) {
            // 電帳法表示
            ebookInputPeriodFlag.setValue(true)
        } else {
            // 非表示
            ebookInputPeriodFlag.setValue(false)
            // 電帳法区分が無効の場合は0を設定する
            ebookPeriodKbn = 0
        }

        // 画面引き継ぎ情報を消去する
        imageRepository.clear()
        savedStateHandle.remove<Any>("jp.co.dorbedor.rakurakuseisan.screen.receipt.RECEIPT_RESPONSE")
        savedStateHandle.remove<Any>("jp.co.dorbedor.rakurakuseisan.screen.receipt.EBOOK_INPUT_PERIOD_KBN_RESPONSE")
    }

    fun logScreenView(screenName: String) {
        // Forwards to the analytics service unchanged.
        analyticsService.logScreenView(screenName)
    }

    fun logEvent(eventName: String, bundle: Bundle? = null) {
        analyticsService.logEvent(eventName, bundle)
    }

    // スコープと保有する変数から送信するリクエストを組み立てる関数
    private fun buildRequest(isEBook: Boolean): ReceiptRequest {
        // Field order must match the ReceiptRequest constructor. requireNotNull throws
        // IllegalArgumentException if either date, the company name or the invoice number is null.
        // Amounts that fail toLongOrNull, such as "" or "1,000", become null. An empty memo is
        // sent as null. noteVisible true is sent as 1.
        return ReceiptRequest(
            requireNotNull(receiptDateLabel.value),
            requireNotNull(paymentDateLabel.value),
            requireNotNull(companyNameLabel.value),
            isEBook,
            requireNotNull(invoiceNumber.value),
            ebookPeriodKbn,
            amountInput.value?.toLongOrNull(),
            taxAmountInput.value?.toLongOrNull(),
            memo.value?.takeIf { !it.isNullOrEmpty() },
            ebookInputPeriodFlag.value,
            if (noteVisible.value!!) 1 else 0,
            logKey
        )
    }

    // 領収書をAPIに送信
    private fun registerReceipt(request: ReceiptRequest): Job {
        // Unlike submitReceipt, this only uploads and skips sendReceipt. It is used after the user
        // chooses to register a duplicate. Only ReceiptValidationException is caught, so other
        // exceptions reach the coroutine scope.
        return launch {
            try {
                changeScreenState(VerificationStatus.Sending)
                receiptService.uploadReceipt(createApiAuth(), receiptImage, request)
                changeScreenState(VerificationStatus.Success)
            } catch (e: ReceiptValidationException) {
                handleReceiptError(e)
            }
        }
    }

    // ユーザーのログイン情報を生成する
    private fun createApiAuth(): AccessToken {
        // Reads the URL and the token again on every call. Both throw if missing, according to
        // their require* names and the non-null result used.
        val url = requireUrl(urlRepository)
        val token = requireToken(tokenRepository, url.baseUrl)
        return token
    }

    // エラーコードごとの処理を行う
    private fun handleErrorCode(errorCode: Int) {
        // Moving to Error first means the later Idle or Sending from handleAction is a real
        // change, so it emits again.
        changeScreenState(VerificationStatus.Error)

        // エラーコードが23の場合は画面内アラートで通知する
        if (errorCode == 23) {
            // Duplicate receipts go to errorEvent for the in-screen alert. All other codes go to
            // postAction.
            postErrorEvent(errorCode)
        } else {
            postAction(errorCode)
        }
    }

    // 重複チェック一覧画面に遷移
    private fun navigateToDuplicateCheck() {
        // Field values may be null here. They are passed to TradingInfo.of as they stand.
        val destination: Destination = Destination.DuplicateCheck
        // 取引情報を作成
        val tradingInfo = TradingInfo.of(
            receiptDateLabel.value,
            amountInput.value,
            taxAmountInput.value
        )
        // バンドル作成
        val bundle = destination.createArguments(tradingInfo.serialize())
        // 画面遷移
        navigate(destination.actionId, args = bundle)
    }

    // トークンを消去してメイン画面に遷移する
    private fun navigateToMain() {
        val url = requireUrl(urlRepository)
        // Cookies for the base URL are cleared before navigating, so the next screen starts
        // without the stored token.
        tokenRepository.clearCookies(url.baseUrl)
        navigate(
            R.id.action_sendReceiptFragment_to_mainActivity,
            Transition.Activity.ClearTask
        )
    }

    // E-Bookフラグの値でレシートを送信する
    fun submitWithEbookFlag() {
        val ebookFlag = ebookFlag.value
        // A null flag sends isEBook false.
        submitReceipt(buildRequest(ebookFlag ?: false))
    }

    // 共通の登録フロー
    private fun submitReceipt(request: ReceiptRequest): Job {
        return launch {
            try {
                changeScreenState(VerificationStatus.Sending)
                // sendReceipt runs before uploadReceipt. If it throws, no image is uploaded and
                // the state moves to Error through handleReceiptError.
                receiptService.sendReceipt(createApiAuth(), request)
                // A fresh AccessToken is built for each call, so the token is read twice per
                // submission.
                receiptService.uploadReceipt(createApiAuth(), receiptImage, request)
                changeScreenState(VerificationStatus.Success)
            } catch (e: ReceiptValidationException) {
                handleReceiptError(e)
            }
        }
    }

    // 例外の種類に応じて適切なエラーコードを取得する
    private fun handleReceiptError(e: ReceiptValidationException) {
        // The codes chosen here drive the follow-up. 23 (duplicate receipt) shows the in-screen
        // alert, 3 (401) leads to logout in handleAction, and 22 (invalid qualified invoice)
        // resubmits with isEBook false.
        val errorCode = when (e) {
            is ReceiptValidationException.ReceiptNetworkException -> 1
            is ReceiptValidationException.ReceiptUnauthorizedException -> 3
            is ReceiptValidationException.ReceiptDayException -> 12
            is ReceiptValidationException.ReceiptExpiredInputException -> 13
            is ReceiptValidationException.ReceiptRequiredFieldException -> 14
            is ReceiptValidationException.ReceiptDuplicateException -> 23
            is ReceiptValidationException.ReceiptUnknownErrorException -> 4
            is ReceiptValidationException.ReceiptKingakuRangeException -> 20
            is ReceiptValidationException.ReceiptInvoiceNumberException -> 21
            is ReceiptValidationException.ReceiptQualifiedInvoiceException -> 22
            is ReceiptValidationException.ReceiptSendFailedException -> 5
        }
        handleErrorCode(errorCode)
    }

    // エラーイベントを発行するメソッド
    private fun postErrorEvent(errorCode: Int) {
        // setValue requires the main thread, which holds because this is reached from coroutines
        // launched in this ViewModel.
        errorEvent.setValue(DialogTypeItem(errorCode))
    }

    // 画面状態が変わった場合のみ状態を更新してイベントを発行する
    private fun changeScreenState(status: VerificationStatus) {
        // Compares by equality, so repeating the same status, for example Idle then Idle, neither
        // changes loading nor emits a navigation event.
        if (screenState.value != status) {
            screenState.setValue(status)
            navigationEvent.setValue(DialogTypeBase(status))
        }
    }

    // 接続先情報を付けて不正画像サイズのイベントを送信する
    private fun reportInvalidImage() {
        // When no login URL is stored, nothing is logged.
        val url = urlRepository.getLoginUrl()
        if (url == null) {
            return
        }
        val params = Bundle()
        params.putString("host", url.host)
        params.putString("schema", url.identifier)
        logEvent("不正画像サイズ", params)
    }

    fun resetInvoiceBusinessInfo() {
        // インボイス番号の情報を初期化する
        val default = InvoiceBusinessNumberResponse.empty()
        // Uses "" when the empty response has no number, so buildRequest's requireNotNull still
        // passes.
        invoiceNumber.setValue(default.number ?: "")
        invoiceBusinessInfo.setValue(default)
    }

    // 送信完了状態なら画面終了を通知する
    private fun backPreviousWithComplete() {
        // screenState is set during init, so requireNotNull only guards against that order
        // changing. Only Success emits CloseEvent(false). requestClose emits CloseEvent(true).
        val status = requireNotNull(screenState.value)
        if (status is VerificationStatus.Success) {
            closeEvent.setValue(CloseEvent(false))
        } else {
            // 例外は生成するだけで送出しない
            IllegalStateException("call backPreviousScreenWithComplete() with invalid state.")
        }
    }

    fun requestClose() {
        // 画面終了の通知以外は行わない
        closeEvent.setValue(CloseEvent(true))
    }

    // 日付選択ダイアログを開く処理
    fun showDialog(selectType: Int) {
        val oldDate: ReceiptDate?
        oldDate = when (selectType) {
            // Type 1 is the receipt date and type 2 is the payment date. setDateFromDialog uses
            // the same codes.
            1 -> receiptDateLabel.value
            2 -> paymentDateLabel.value
            else -> throw IllegalArgumentException("unknown dialog type $selectType")
        }
        // Both dates are set in init, so the current value is non-null unless something later
        // cleared it.
        val dialog = ReceiptDateDialog(selectType, requireNotNull(oldDate))
        dialogEvent.setValue(dialog)
    }

    // ダイアログの選択結果をもとに日付結果を設定する
    fun setDateFromDialog(selectType: Int, receiptDate: ReceiptDate) {
        when (selectType) {
            1 -> {
                // 日付の結果をセットする
                receiptDateLabel.setValue(receiptDate)

                // 日付指定後にインボイス番号取得処理を行う
                lookupInvoiceBusinessNumber()
            }
            // A payment-date change does not trigger an invoice lookup. Only a receipt-date change
            // does.
            2 -> paymentDateLabel.setValue(receiptDate)
            else -> throw IllegalArgumentException("unknown dialog type $selectType")
        }
    }

    // インボイス番号から事業者情報を取得する
    fun lookupInvoiceBusinessNumber(): Job {
        // Both values are required inside the coroutine, so a missing value fails there, not at
        // the call site. The LookingUp state comes only from the service callback. Afterwards the
        // state returns to Idle.
        return launch {
            // Read when the coroutine starts, so the values used are the ones current at that
            // moment, not at the call.
            val invoiceNumber = requireNotNull(invoiceNumber.value)
            val receiptDate = requireNotNull(receiptDateLabel.value)
            // サーバー処理を行う
            val info = invoiceService.getInvoiceBusinessNumber(
                createApiAuth(),
                invoiceNumber,
                receiptDate
            ) { changeScreenState(VerificationStatus.LookingUp) }

            // 結果をセットする
            invoiceBusinessInfo.setValue(info)
            changeScreenState(VerificationStatus.Idle)
        }
    }

    // 必要なら1秒待ってから完了時の画面終了処理を行う
    fun finishWithDelay(useDelay: Boolean): Job {
        // delay suspends, so if the scope is cancelled during the 1000 ms wait, no close event is
        // sent.
        return launch {
            if (useDelay) {
                delay(1000L)
            }
            backPreviousWithComplete()
        }
    }

    // 金額入力項目のクリアボタン押下時の動作
    fun clearAmountInput() {
        // Writing "" makes amountInputValid false. buildRequest then sends a null amount.
        amountInput.setValue("")
    }

    // 外税金額項目のクリアボタン押下時の動作
    fun clearTaxAmountInput() {
        // Writing "" makes taxAmountInputValid false, and the tax amount is sent as null.
        taxAmountInput.setValue("")
    }

    // メモ入力項目のクリアボタン押下時の動作
    fun clearMemo() {
        // Writing "" makes memoValid false, and buildRequest sends the memo as null.
        memo.setValue("")
    }

    // 会社名入力項目のクリアボタン押下時の動作
    fun clearCompanyName() {
        companyNameLabel.setValue("")
    }

    // アラート(法令要件アラート)のデータを取得する処理
    fun resolveLegalRequirement(context: Context) =
        sizeSelector.getLegalRequiredSizeMessage(context, receiptImage.originSize)

    // アラート(ダイアログ)を閉じた後の処理
    override fun handleAction(errorCode: Int) {
        when (errorCode) {
            // Code 3 comes from ReceiptUnauthorizedException. It clears the cookies and restarts
            // the main activity with a cleared task.
            3 -> navigateToMain()

            // After the invalid-qualified-invoice dialog, the receipt is resubmitted with isEBook false
            // through the full validate-then-send flow.
            22 -> submitReceipt(buildRequest(false))

            else -> changeScreenState(VerificationStatus.Idle)
        }
    }

    // アラート(画面内アラート)の処理
    fun handleAction(actionType: DuplicateReceiptChoice) {
        when (actionType) {
            DuplicateReceiptChoice.DUPLICATE_CHECK -> {
                navigateToDuplicateCheck()
            }

            DuplicateReceiptChoice.REGISTER -> {
                // Uses registerReceipt, so only the image upload runs, and isEBook is false
                // whatever ebookFlag holds.
                registerReceipt(buildRequest(false))
            }

            DuplicateReceiptChoice.CANCEL -> {
                // Returns to Idle from Error, ending the duplicate alert flow without sending.
                changeScreenState(VerificationStatus.Idle)
            }

            else -> {}
        }
    }

    fun setReceiptNumber(receiptNumber: String?) {
        // Null is accepted and replaces the OCR value.
        this.receiptNumber = receiptNumber
    }

    fun setEbookPeriodKbn(ebookPeriodKbn: Int) {
        // Overrides the 0 set in init when the e-book period setting is off. The next buildRequest
        // sends it.
        this.ebookPeriodKbn = ebookPeriodKbn
    }

    // 完了通知を記録し、法令要件を満たさない画像なら不正画像サイズを記録する
    fun notifyComplete() {
        logScreenView("領収書画面の完了通知")
        // Compared with false so that a null value, before the posted size result lands, does not
        // report an invalid image.
        if (legalRequiredState.value == false) {
            reportInvalidImage()
        }
    }

    /**
     * Exposes the same LiveData as legalRequiredState. True means the image meets the required
     * size.
     */
    val isExecuteEbookAlertActivity: LiveData<Boolean>
        get() = legalRequiredState

    fun getInvoiceNumber(): MutableLiveData<String> {
        // Returned as MutableLiveData so the view can write to it. Those writes feed
        // invoiceNumberValid, lookupInvoiceBusinessNumber and buildRequest.
        return invoiceNumber
    }

    fun getInvoiceNumberValid(): LiveData<Boolean> {
        return invoiceNumberValid
    }

    fun getInvoiceBusinessInfo(): MutableLiveData<InvoiceBusinessNumberResponse> {
        // Mutable, so a value written by the view is replaced by the next lookup result or reset.
        return invoiceBusinessInfo
    }

    fun getEbookFlag(): MutableLiveData<Boolean> {
        return ebookFlag
    }

    fun getEbookInputPeriodFlag(): MutableLiveData<Boolean> {
        return ebookInputPeriodFlag
    }

    fun getAmountInput(): MutableLiveData<String> {
        // View writes go straight into buildRequest, where text that is not a plain integer
        // becomes a null amount.
        return amountInput
    }

    fun getTaxAmountInput(): MutableLiveData<String> {
        return taxAmountInput
    }

    fun getNoteVisible(): MutableLiveData<Boolean> {
        // A view writing null here would make buildRequest throw on its !!.
        return noteVisible
    }

    fun getTaxIncludedChecked(): MutableLiveData<Boolean> {
        return taxIncludedChecked
    }

    fun getAmountInputValid(): LiveData<Boolean> {
        return amountInputValid
    }

    fun getTaxAmountInputValid(): LiveData<Boolean> {
        return taxAmountInputValid
    }

    fun getDialogEvent(): LiveData<ReceiptDateDialog> {
        return dialogEvent
    }

    fun getReceiptNumber(): String? {
        return receiptNumber
    }

    fun getCompanyNameLabel(): MutableLiveData<String> {
        return companyNameLabel
    }

    fun getCompanyNameValid(): LiveData<Boolean> {
        return companyNameValid
    }

    fun getMemo(): MutableLiveData<String> {
        return memo
    }

    fun getMemoValid(): LiveData<Boolean> {
        return memoValid
    }

    fun getReceiptImageDrawable(): LiveData<Drawable> {
        return receiptImageDrawable
    }

    /**
     * Mutable, but this class writes it only during init.
     */
    fun getReceiptTotal(): MutableLiveData<String> {
        return receiptTotal
    }

    fun getPaymentDateText(): LiveData<String> {
        return paymentDateText
    }

    fun getReceiptDateText(): LiveData<String> {
        return receiptDateText
    }

    fun getLoading(): LiveData<Boolean> {
        // Read-only, and it changes only through changeScreenState.
        return loading
    }

    fun getNavigationEvent(): LiveData<DialogTypeBase> {
        // Emits only on real state changes, so two identical statuses in a row produce one event.
        return navigationEvent
    }

    fun getCloseEvent(): LiveData<CloseEvent> {
        // false means closing after a completed send, and true means a plain close request.
        return closeEvent
    }

    fun getErrorEvent(): LiveData<DialogTypeItem> {
        // Carries only code 23, the duplicate receipt. Other codes go through postAction instead.
        return errorEvent
    }
}
