/*
 * setResultJson wraps the string in a DialogTypeBase and sets it with setValue, so it must be
 * called on the main thread; resultJson's observers then receive it.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import common.DialogTypeBase

/**
 * 各種選択画面のViewModel: the result handed back to the caller, or the request to close.
 */
class SubViewModel : ViewModel() {

    private val _resultJson = MutableLiveData<DialogTypeBase>()
    private val _closed = MutableLiveData<DialogTypeBase>()

    val resultJson: LiveData<DialogTypeBase> get() = _resultJson
    val closed: LiveData<DialogTypeBase> get() = _closed

    fun setResultJson(json: String) {
        _resultJson.value = DialogTypeBase(json)
    }
}
