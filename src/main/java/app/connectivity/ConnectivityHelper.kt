package app.connectivity

import android.content.Context
import app.assets.AssetKey
import app.assets.AssetService

/**
 * The app's assets (the scripts the web view runs).
 */
class ConnectivityHelper(private val context: Context) : AssetService {
    override fun load(key: AssetKey): String? =
        runCatching { context.assets.open(key.fileName).bufferedReader().use { it.readText() } }.getOrNull()
}
