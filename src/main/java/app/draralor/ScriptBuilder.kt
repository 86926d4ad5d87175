/*
 * Produces JavaScript source strings for a web page. Two come from bundled assets, one of them
 * with every "%@" replaced by a JSON argument, and the rest are built inline around a call
 * expression; runAndAwait separately delays a callback.
 */
package app.draralor

import app.assets.AssetKey
import app.assets.AssetService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScriptBuilder(private val assetService: AssetService) {
    fun loadNoriaiJson(): String {
        val json = assetService.load(AssetKey.GET_NORIKAE_JSON)
        // checkNotNull throws IllegalStateException when the asset cannot be loaded, here and in
        // buildSetMeisaiScript.
        return checkNotNull(json)
    }

    fun buildSetMeisaiScript(argumentJson: String): String {
        val json = assetService.load(AssetKey.SET_MEISAI_JSON)
        return checkNotNull(json).replace("%@", argumentJson)
    }

    fun buildSetDataToMeisai(resultJson: String): String = "Draralor.setDataToMeisai($resultJson)"

    fun buildScrollToSection(sectionName: String): String = "Top.scrollToSection('$sectionName')"

    /**
     * Waits [WAITING_TIME] milliseconds in a job launched on [scope], then invokes [callback].
     */
    suspend fun runAndAwait(
        scope: CoroutineScope,
        callback: () -> Unit,
    ) {
        val job = scope.launch(Dispatchers.IO) { delay(WAITING_TIME) }
        // join suspends on the main dispatcher until the delay of 60 * 1000 = 60000 ms (one
        // minute) ends, so the callback runs on the main thread afterwards.
        withContext(Dispatchers.Main) {
            job.join()
            callback()
        }
    }

    companion object {
        private const val WAITING_TIME: Long = 60 * 1000
    }
}
