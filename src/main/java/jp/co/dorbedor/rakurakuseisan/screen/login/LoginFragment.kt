/*
 * Drives the login screen. It binds the layout to LoginViewModel and to an activity-scoped
 * CameraStateModel, connects the inputs and buttons, and hands a dynamic link from the arguments
 * to the view model. The certificate button opens the system document picker, and the chosen file
 * is passed to the view model as Base64 text with its display name. SSO login is launched through
 * SsoLoginHelper. The binding exists only from onCreateView to onDestroyView, and navigation
 * events are observed only between onResume and onPause.
 */
package jp.co.dorbedor.rakurakuseisan.screen.login

import app.analytics.AnalyticsService
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Base64
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import state.CameraStateModel
import common.DialogTypeBase
import app.binding.LoginFragmentBinding
import app.android.SoftKeyboardKt
import jp.co.dorbedor.rakurakuseisan.R
import jp.co.dorbedor.rakurakuseisan.screen.update.UpdateActivity
import app.base.BaseFragment
import login.LoginViewModel
import login.SsoLoginHelper
import util.ActivityStyle
import util.onClickDelay

/**
 * ログインフラグメント
 */
class LoginFragment : BaseFragment<LoginViewModel>() {

    companion object {
        /**
         * Links the picker started in openCertificatePicker to the result checked in
         * onActivityResult. A result with any other code still re-enables the button but stores
         * nothing.
         */
        private const val CERT_PICK_REQUEST_CODE = 101
    }

    override val viewModel: LoginViewModel by viewModels()

    override val destinationId: Int = R.id.loginFragment

    /**
     * Nullable so onDestroyView can release the view hierarchy. Read it through requireBinding,
     * which throws outside the onCreateView to onDestroyView window.
     */
    private var binding: LoginFragmentBinding? = null

    /**
     * Assigned in onStart and read by onActivityResult to turn the button back on after the picker
     * closes.
     */
    private lateinit var certButton: Button
    /**
     * Has no assignment here, so it must be set before onResume calls logScreenView, or the read
     * throws UninitializedPropertyAccessException.
     */
    lateinit var analyticsService: AnalyticsService

    /** 共有ViewModel */
    private val sharedViewModel: CameraStateModel by activityViewModels()

    /**
     * Every NavigationEvent emission opens the update screen, whatever its DialogTypeBase value
     * is.
     */
    private val loginStateObserver = Observer<DialogTypeBase> {
        launchUpdateActivity(it)
    }

    /**
     * ビュー生成
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Using viewLifecycleOwner stops LiveData-driven binding updates once
        // the view is destroyed.
        binding = LoginFragmentBinding.inflate(
            inflater, container, false,
        ).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.setViewModel(viewModel)
            it.setDataHandler(this.sharedViewModel)
        }
        return requireBinding.root
    }

    /**
     * ビュー破棄
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 参照を解放
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with the observe call in onResume, so navigation only happens while the fragment
        // is resumed. Re-adding the same observer with the same owner is allowed by LiveData.
        viewModel.NavigationEvent.apply {
            removeObserver(loginStateObserver)
        }
    }

    /**
     * 画面再開
     */
    override fun onResume() {
        super.onResume()
        analyticsService.logScreenView("ログイン画面")
        ActivityStyle.Default.applyTo(requireActivity())
        viewModel.NavigationEvent.observe(this, loginStateObserver)
    }

    /** 各コンポーネント操作制御 */
    override fun onStart() {
        super.onStart()

        // Tapping the background clears focus from the container and hides the soft keyboard.
        requireBinding.containerView.onClickDelay {
            it.clearFocus()
            SoftKeyboardKt.hideKeyboard(it)
        }
        // onStart runs on every return to the foreground, so the listeners are set again each
        // time. certButton is kept for onActivityResult.
        requireBinding.certButton.apply {
            certButton = this
            onClickDelay(::onCertButtonClick)
        }
        requireBinding.urlButton.onClickDelay(::onUrlButtonClick)
        requireBinding.setClickListener(::onSsoLoginClick)
    }

    /**
     * viewCreated
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewOperation()
    }

    /** 画面の監視設定 */
    override fun observeViewModel() {
        super.observeViewModel()
        observeKeyboardStateChanges()
    }

    /** 証明書ファイル選択結果の受け取り */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        resultData: Intent?,
    ) {
        // Re-enabled on every result, including a cancelled pick, because onCertButtonClick
        // disabled it before opening the picker.
        certButton.isEnabled = true
        // A cancelled pick returns RESULT_CANCELED, so only a successful pick with data stores a
        // certificate.
        if (requestCode == CERT_PICK_REQUEST_CODE && resultCode == Activity.RESULT_OK && resultData != null) {
            val uri: Uri = resultData.data!!
            val stream = requireContext().contentResolver.openInputStream(uri)
            // Reads the whole file into memory. The DEFAULT flag makes the Base64 output wrap into
            // lines.
            val base64 = Base64.encodeToString(stream?.readBytes(), Base64.DEFAULT)
            stream?.close()
            // Queried separately from the content. It is null when the provider returns no row.
            val displayName = queryDisplayName(requireContext(), uri)
            viewModel.setCertificationFields(base64, displayName)
        }
    }

    /** 画面状態の変化時にキーボードを非表示にする */
    private fun observeKeyboardStateChanges() {
        // Any ScreenState change hides the keyboard, whatever its value. Because the owner is
        // viewLifecycleOwner, the observer is removed with the view.
        viewModel.ScreenState.observe(viewLifecycleOwner) {
            SoftKeyboardKt.hideKeyboard(requireBinding.root)
        }
    }

    /** 各コンポーネント操作制御 */
    private fun setViewOperation() {
        // All three inputs delegate to handleEditorAction, so pressing Done in any of them submits
        // the login.
        requireBinding.certPasswordInput.setOnEditorActionListener(::onUserIdEditorAction)
        requireBinding.certInput.setOnFocusChangeListener(::onPasswordFocusChange)
        requireBinding.certInput.setOnEditorActionListener(::onPasswordEditorAction)
        requireBinding.loginIdInput.setOnEditorActionListener(::onUrlEditorAction)
        // Runs once per view creation, because setViewOperation is called from onViewCreated and
        // not from onStart.
        arguments?.getString("dynamicLink")?.let { handleDynamicLink(it) }
    }

    /**
     * 動的リンク受信時の共通処理
     */
    private fun handleDynamicLink(formattedUrl: String) {
        // Checks run in order. For "...?status=sso_login_failure&key=abc" nothing happens. For
        // "...?key=abc" launchSsoLogin("abc") is called. Any other URL goes whole to
        // onDynamicLinkReceived.
        val uri = Uri.parse(formattedUrl)
        if (uri.isSsoFailure()) return
        if (uri.hasKeyParameter()) {
            uri.getQueryParameter("key")?.let(viewModel::launchSsoLogin)
        } else {
            viewModel.onDynamicLinkReceived(formattedUrl)
        }
    }

    /**
     * クエリパラメータにkeyが含まれるかを判定
     */
    private fun Uri.hasKeyParameter(): Boolean =
        getQueryParameter("key") != null

    /**
     * SSOログイン失敗の判定
     */
    private fun Uri.isSsoFailure(): Boolean {
        val status = getQueryParameter("status")
        return status == "sso_login_failure"
    }

    private fun onCertButtonClick(view: View) {
        // Disabled so a second tap cannot open another picker before onActivityResult turns it
        // back on.
        certButton.isEnabled = false

        openCertificatePicker()
    }

    private fun onUrlButtonClick(view: View) {
        viewModel.resetToUrlInput()
    }

    private fun onSsoLoginClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // loginWithSso runs only when checkAutoLogin invokes this callback, and the view model
        // decides whether and when that happens.
        viewModel.checkAutoLogin {
            loginWithSso()
        }
    }

    /**
     * SSOを使用したログイン
     */
    private fun loginWithSso() {
        // ログイン
        try {
            // SSOログインに必要なURLを取得
            val formattedUrl = viewModel.FormattedUrl ?: return
            // SSOログインを開始
            SsoLoginHelper(requireContext()).launch(formattedUrl)

            // Logged only when FormattedUrl is non-null and the launch returned without throwing.
            viewModel.logEvent("SSOログイン")
        } catch (e: RuntimeException) {
            // A RuntimeException from launching SSO becomes dialog 19 instead of a crash.
            viewModel.onLoginError()
        }
    }

    /**
     * 証明書選択ファイルマネージャーの表示
     */
    private fun openCertificatePicker() {
        val intent =
            Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                // The MIME type limits the picker to PKCS#12 certificate files.
                type = "application/x-pkcs12"
            }
        startActivityForResult(intent, CERT_PICK_REQUEST_CODE)
    }

    /**
     * IDエディターの入力アクション
     */
    private fun onUserIdEditorAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean =
        handleEditorAction(view, actionId)

    /**
     * パスワードのフォーカス変更
     */
    private fun onPasswordFocusChange(
        v: View?,
        hasFocus: Boolean,
    ) {
        // 完了ボタン
        requireBinding.certInput.imeOptions = EditorInfo.IME_ACTION_DONE
    }

    /**
     * パスワードエディターの入力アクション
     */
    private fun onPasswordEditorAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean =
        handleEditorAction(view, actionId)

    /**
     * URLエディターの入力アクション
     */
    private fun onUrlEditorAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean =
        handleEditorAction(view, actionId)

    /**
     * エディターアクションの共通処理
     */
    private fun handleEditorAction(
        view: TextView,
        actionId: Int,
    ): Boolean =
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // キーボード非表示
            SoftKeyboardKt.hideKeyboard(view)
            // ログイン
            viewModel.submitLogin()
            // Returning true consumes the Done action, so the IME's default handling does not also
            // run.
            true
        } else {
            // Other actions, such as Next, are left to the default editor behaviour.
            false
        }

    /**
     * bindingの取得（ビュー破棄後は使用不可）
     */
    private val requireBinding: LoginFragmentBinding get() = binding!!

    /**
     * アップデートアクティビティ起動
     */
    private fun launchUpdateActivity(it: DialogTypeBase) {
        // Starts the update screen from the hosting activity. requireActivity throws if the
        // fragment is detached.
        UpdateActivity.start(requireActivity())
    }

    /**
     * ContentResolverでDISPLAY_NAME（表示名）を取得する
     */
    private fun queryDisplayName(context: Context, uri: Uri): String? {
        // The projection asks only for the display name column.
        val cursor = context.contentResolver.query(
            uri,
            arrayOf(OpenableColumns.DISPLAY_NAME),
            null,
            null,
            null,
        )
        return try {
            // Null covers both a null cursor and an empty result. Only the first row is read.
            if (cursor == null || !cursor.moveToFirst()) null
            else cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
        } finally {
            // Runs even if getColumnIndexOrThrow throws, so the cursor is always closed.
            cursor?.close()
        }
    }
}
