/*
 * Shows the launch screen and decides where to go next. Once the view is created, it asks the
 * deep-link resolver about the hosting activity's intent. It then passes the pending link's URI
 * string to navigateAfterSplash, or null when resolution fails. Each resume logs a login event and
 * a screen view and reapplies window insets.
 */
package jp.co.dorbedor.rakurakuseisan.screen.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsService
import app.binding.SplashBinding
import app.deeplink.DeepLinkResolverKt
import app.splash.hilt.HiltSplashFragment
import app.splash.hilt.SplashViewModel
import com.google.firebase.Firebase
import core.ui.StatusBarHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.dorbedor.rakurakuseisan.R

@AndroidEntryPoint
class SplashFragment : HiltSplashFragment<SplashViewModel>() {

    @Inject
    lateinit var analyticsService: AnalyticsService

    override val viewModel: SplashViewModel by viewModels()
    private var binding: SplashBinding? = null

    override val destinationId = R.id.splashFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = SplashBinding.inflate(inflater, container, false)

        binding.lifecycleOwner = viewLifecycleOwner
        this.binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so returning to this screen logs another login
        // event.
        viewModel.logLoginEvent()
        // 画面トラッキング
        analyticsService.logScreenView("ランチスクリーン")

        requireActivity().let { StatusBarHelper.applyWindowInsets(it) }
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the fragment is detached, activity is null and neither resolution nor navigation
        // happens.
        val context = activity ?: return
        // The listeners are scoped to the activity, so they are removed if it stops before the
        // task completes. A success with no link or no URI yields null.
        DeepLinkResolverKt.getDeepLinkResolver(Firebase)
            .resolveIntent(context.intent)
            .addOnSuccessListener(context) { pendingLink ->
                viewModel.navigateAfterSplash(pendingLink?.uri?.toString())
            }.addOnFailureListener(context) {
                viewModel.navigateAfterSplash(null)
            }
    }
}
