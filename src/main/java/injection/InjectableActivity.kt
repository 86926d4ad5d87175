/*
 * Connects an activity to the generated dependency graph and to its navigation host.
 * componentManager() creates the activity's ActivityComponentManager on first use, and both
 * generatedComponent() and onCreate go through it. defaultViewModelProviderFactory wraps the
 * platform factory through DefaultViewModelFactories, so view models come from the graph. onCreate
 * calls super first. Then, only when the application holds a generated component, it keeps the
 * manager's creation state and hands it the default creation extras if that state is releasable.
 * onDestroy clears those extras.
 */
package injection

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.component.ActivityComponentManager
import app.component.ViewModelCreationState
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import jp.co.dorbedor.rakurakuseisan.R

/**
 * Base of the activities whose members and view models come from the graph, and that host the
 * navigation graph in the view [navHostId]. Subclasses inject their members in [inject].
 */
abstract class InjectableActivity : AppCompatActivity(), GeneratedComponentManagerHolder {

    /** Stays null unless the application builds the graph; onDestroy checks for that. */
    private var creationState: ViewModelCreationState? = null

    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentLock = Any()

    /** ナビゲーションホストのID */
    abstract val navHostId: Int

    protected open fun inject() {
    }

    /**
     * Double-checked locking: the volatile read skips the lock once a manager exists, and the
     * second read inside the lock stops two threads from each creating one.
     */
    final override fun componentManager(): ActivityComponentManager =
        componentManager ?: synchronized(componentLock) {
            componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }

    final override fun generatedComponent(): Any = componentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            creationState = componentManager().creationState.also {
                if (it.isReleasable) {
                    it.setExtras(defaultViewModelCreationExtras)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        creationState?.clearExtras()
    }

    /**
     * ナビゲーションの設定: the main graph on the navigation host, restored with its back stack
     * after a recreation.
     */
    fun setupNavigation() {
        // The cast fails if navHostId names no fragment, or a fragment that is not a
        // NavHostFragment.
        val navHost = supportFragmentManager.findFragmentById(navHostId) as NavHostFragment
        navHost.navController.setGraph(R.xml.nav_graph)
    }
}
