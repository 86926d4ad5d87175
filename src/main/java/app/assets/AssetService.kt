package app.assets

/**
 * assets に置いたスクリプト
 */
enum class AssetKey(val fileName: String) {
    GET_NORIKAE_JSON("get_norikae_json.js"),
    SET_MEISAI_JSON("set_meisai_json.js"),
}

interface AssetService {
    /**
     * 読めないときは null
     */
    fun load(key: AssetKey): String?
}
