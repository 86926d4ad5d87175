/*
 * Offers one synchronous boolean query that callers can check before starting a request.
 */
package app.network

/**
 * 端末の通信状態
 */
interface NetworkService {
    fun isConnected(): Boolean
}
