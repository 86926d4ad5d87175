package app.assets

import android.content.Context

/**
 * The app's assets (the scripts the web view runs).
 */
class AssetLoader(private val context: Context) : AssetService {
    override fun load(key: AssetKey): String? =
        runCatching { context.assets.open(key.fileName).bufferedReader().use { it.readText() } }.getOrNull()
}
