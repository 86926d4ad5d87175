/*
 * Compares the installed version with the one the server requires and raises updateEvent, carrying
 * the server's version, when the app is older. The work runs in viewModelScope and stops when the
 * view model is cleared.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AuthApi
import common.DialogTypeBase
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * バージョンチェックのViewModel
 */
class NavViewModel(
    private val versionService: AuthApi,
) : ViewModel() {

    private val _updateEvent = MutableLiveData<DialogTypeBase>()

    /** Raised when the server requires a newer version of the app. */
    val updateEvent: LiveData<DialogTypeBase> get() = _updateEvent

    /**
     * サーバーのバージョンを確認する (a failed check is only logged)
     */
    fun refresh() {
        viewModelScope.launch {
            try {
                val serverVersion = versionService.fetchRequiredVersion()
                // Only a negative result raises the event; an equal or newer app leaves
                // updateEvent untouched.
                if (versionService.getVersion().compareVersion(serverVersion) < 0) {
                    _updateEvent.value = DialogTypeBase(serverVersion)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
