package app.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.android.LiveDataObserveKt
import app.component.FragmentComponentManager
import app.confirm.MessageDialogsKt
import app.di.FragmentComponent
import app.navigation.Transition
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * 画面Fragmentの基底
 *
 * Carries out the view model's navigation and message-dialog requests while the view exists. Its
 * members and view models come from the graph (a fragment that manages its own component, such as
 * HiltSplashFragment, does that itself).
 */
abstract class BaseFragment<VM : BaseViewModel> : Fragment(), GeneratedComponentManager<Any> {

    abstract val viewModel: VM

    /** This screen's destination: its view model's navigation requests start from here. */
    abstract val destinationId: Int

    private var injected = false

    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (this !is GeneratedComponentManagerHolder && !injected) {
            injected = true
            (generatedComponent() as FragmentComponent).inject(this)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = if (this is GeneratedComponentManagerHolder) {
            super.defaultViewModelProviderFactory
        } else {
            DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    /**
     * ViewModelのイベント監視
     */
    open fun observeViewModel() {
        LiveDataObserveKt.observeNonNull(viewModel.navigationRequests, viewLifecycleOwner) {
            navigate(it as BaseViewModel.Navigation)
        }
        LiveDataObserveKt.observeNonNull(viewModel.actionRequests, viewLifecycleOwner) {
            val action = it as Int
            MessageDialogsKt.showErrorDialog(this, action) { viewModel.handleAction(action) }
        }
    }

    fun getNavController(): NavController? =
        try {
            findNavController()
        } catch (e: IllegalStateException) {
            null
        }

    private fun navigate(request: BaseViewModel.Navigation) {
        val navController = getNavController() ?: return
        // A request that arrives after this screen was left is dropped.
        val current = navController.currentDestination ?: return
        if (current.id != destinationId) return
        val target = current.getAction(request.actionId)?.destinationId?.let { navController.graph.findNode(it) }
        when {
            request.transition is Transition.Activity -> navController.navigate(
                request.actionId, request.args, null,
                ActivityNavigator.Extras.Builder()
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .build(),
            )
            target is ActivityNavigator.Destination ->
                app.android.NavigationExtensionsKt.navigateSingleTop(navController, request.actionId, request.args)
            request.transition is Transition.Animation.Slide -> navController.navigate(
                request.actionId, request.args,
                NavOptions.Builder()
                    .setEnterAnim(android.R.anim.slide_in_left)
                    .setExitAnim(android.R.anim.slide_out_right)
                    .build(),
            )
            else -> navController.navigate(request.actionId, request.args)
        }
    }
}
