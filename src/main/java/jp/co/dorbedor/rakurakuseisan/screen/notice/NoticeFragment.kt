/*
 * Shows the notice guidance screen. It inflates a data-binding layout and hands the NoticeHandler
 * view model to that layout. Each time the screen resumes it logs a screen view and applies window
 * insets. While the screen is active it consumes back presses.
 */
package jp.co.dorbedor.rakurakuseisan.screen.notice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsService
import app.binding.NoticeFragmentBinding
import app.base.BaseFragment
import app.notice.NoticeHandler
import core.ui.StatusBarHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.dorbedor.rakurakuseisan.R

@AndroidEntryPoint
class NoticeFragment : BaseFragment<NoticeHandler>() {

    @Inject
    lateinit var analyticsService: AnalyticsService

    override val viewModel: NoticeHandler by viewModels()

    private var binding: NoticeFragmentBinding? = null

    override val destinationId = R.id.noticeFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = NoticeFragmentBinding.inflate(inflater, container, false)
        // Ties the layout's observation to the view's lifecycle rather than the fragment's, so
        // bindings stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        this.binding = binding

        // ネイティブViewとViewModelを接続
        binding.setNoticeHandler(viewModel)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so a destroyed view hierarchy is not held while the fragment
        // instance survives, for example on the back stack.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // 画面トラッキング
        analyticsService.logScreenView("通知利用案内画面")

        requireActivity().let { StatusBarHelper.applyWindowInsets(it) }
    }

    /**
     * With this fragment as owner, the empty callback is active only while the fragment is
     * started, so back presses do nothing here but work normally once it is gone.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 戻るキー無効化
        requireActivity().onBackPressedDispatcher.addCallback(this) {}
    }
}
