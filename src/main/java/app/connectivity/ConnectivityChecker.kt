package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import app.network.NetworkService

class ConnectivityChecker(private val context: Context) : NetworkService {
    /**
     * 接続済みのネットワークがあれば true
     */
    @Suppress("DEPRECATION")
    override fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
