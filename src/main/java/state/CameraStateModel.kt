/*
 * Both offsets start at 0, so layouts bound to them sit at the screen edges until insets are set.
 */
package state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity単位の共有ViewModel: the offsets of the top and bottom guidelines that keep the screens'
 * content clear of the system bars (StatusBarHelper sets them from the window insets).
 */
class CameraStateModel : ViewModel() {
    val topGuidelineLive = MutableLiveData(0)
    val bottomGuidelineLive = MutableLiveData(0)
}
