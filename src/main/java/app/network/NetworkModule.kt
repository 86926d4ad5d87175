/*
 * Assembles Retrofit instances: every call builds a new OkHttpClient from NetworkClient, attaches
 * the shared CookieJar and pairs it with the Moshi converter for the given base URL.
 */
package app.network

import app.json.MoshiModule
import com.squareup.moshi.Moshi
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class NetworkModule(
    private val networkClient: NetworkClient,
    private val cookieJar: CookieJar,
    private val moshi: Moshi,
) {
    /**
     * Cookie は cookieJar (WebView と共有) で送受信する。
     */
    fun client(): OkHttpClient = networkClient.create().newBuilder().cookieJar(cookieJar).build()

    fun retrofit(baseUrl: HttpUrl): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client())
            .addConverterFactory(MoshiModule.createConverterFactory(moshi))
            .build()
}
