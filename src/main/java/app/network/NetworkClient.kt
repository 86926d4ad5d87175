/*
 * Builds the OkHttpClient that NetworkModule then extends with cookies. When a certificate is
 * stored, it loads it as a PKCS#12 key store, offers its keys for client authentication and keeps
 * the platform's default trust for servers; otherwise the builder's defaults stay.
 */
package app.network

import android.util.Base64
import app.local.LocalDataSource
import java.io.ByteArrayInputStream
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

class NetworkClient(private val certificationRepository: LocalDataSource) {
    /**
     * 保存済みのクライアント証明書 (PKCS#12) があれば、それを提示するクライアントを作る。
     * 証明書は呼び出しごとに読むので、保存し直した証明書が次の通信から使われる。
     */
    fun create(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val certification = certificationRepository.id()
        if (certification.isNotEmpty()) {
            // One password unlocks both the key store and its private keys; an empty key becomes
            // an empty char array.
            val password = certificationRepository.key().toCharArray()
            val keyStore = loadKeyStore(certification, password)
            val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                .apply { init(keyStore, password) }
                .keyManagers
            // Initialising with a null KeyStore gives the system's default trusted roots; the
            // first X509TrustManager is kept because sslSocketFactory needs one alongside the
            // factory.
            val trustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(null as KeyStore?) }
                .trustManagers
                .filterIsInstance<X509TrustManager>()
                .first()
            val sslContext = SSLContext.getInstance("TLS").apply { init(keyManagers, arrayOf(trustManager), null) }
            builder.sslSocketFactory(sslContext.socketFactory, trustManager)
        }
        return builder.build()
    }

    companion object {
        /**
         * Base64 の PKCS#12 ファイルを鍵ストアとして読む (WebView の証明書要求にも使う)
         */
        fun loadKeyStore(certification: String, password: CharArray): KeyStore =
            KeyStore.getInstance("PKCS12").apply {
                // Malformed Base64 or a wrong password throws here, and that exception also leaves
                // create().
                load(ByteArrayInputStream(Base64.decode(certification, Base64.DEFAULT)), password)
            }
    }
}
