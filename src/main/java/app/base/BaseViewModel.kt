package app.base

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.Transition
import common.Event
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * 画面ViewModelの基底
 *
 * Coroutines run on the main thread and end with the view model. Navigation and message-dialog
 * requests go out as one-shot events that the screen's BaseFragment carries out; when a dialog is
 * closed, BaseFragment hands its action code back to handleAction.
 */
abstract class BaseViewModel : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    private val navigationRequest = MutableLiveData<Event<Navigation>>()
    private val actionRequest = MutableLiveData<Event<Int>>()

    val navigationRequests: LiveData<Event<Navigation>> get() = navigationRequest
    val actionRequests: LiveData<Event<Int>> get() = actionRequest

    /**
     * 画面遷移
     *
     * @param actionId the navigation action (or destination) id
     */
    fun navigate(actionId: Int, transition: Transition = Transition.Style.Default, args: Bundle? = null) {
        navigationRequest.value = Event(Navigation(actionId, transition, args))
    }

    /**
     * メッセージダイアログ表示 (the message dialog of this type; its closing comes back to handleAction)
     */
    fun postAction(action: Int) {
        actionRequest.value = Event(action)
    }

    /**
     * ダイアログを閉じた後の処理
     */
    open fun handleAction(action: Int) {
    }

    class Navigation(val actionId: Int, val transition: Transition, val args: Bundle?)
}
