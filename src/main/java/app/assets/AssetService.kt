package app.assets

import android.content.Context

/**
 * assets に置いたスクリプト
 */
enum class AssetKey(val fileName: String) {
    GET_NORIKAE_JSON("get_norikae_json.js"),
    SET_MEISAI_JSON("set_meisai_json.js"),
}

class AssetService(private val context: Context) {
    /**
     * 読めないときは null
     */
    fun load(key: AssetKey): String? =
        runCatching { context.assets.open(key.fileName).bufferedReader().use { it.readText() } }.getOrNull()
}
