/*
 * Receives the store through its constructor; initialize() only clears it and reads nothing back.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import galvotia.GalvoTia

/**
 * Main画面のViewModel
 */
class MainViewModel(
    private val imageRepository: GalvoTia,
) : ViewModel() {
    /**
     * 初期化: a receipt image left in the one-slot store by an earlier run is dropped.
     */
    fun initialize() {
        imageRepository.clear()
    }
}
