package app.network

import app.json.MoshiModule
import com.squareup.moshi.Moshi
import okhttp3.CookieJar
import okhttp3.HttpUrl
import retrofit2.Retrofit

class NetworkModule(
    private val networkClient: NetworkClient,
    private val cookieJar: CookieJar,
    private val moshi: Moshi,
) {
    /**
     * Cookie は cookieJar (WebView と共有) で送受信する。
     */
    fun retrofit(baseUrl: HttpUrl): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(networkClient.create().newBuilder().cookieJar(cookieJar).build())
            .addConverterFactory(MoshiModule.createConverterFactory(moshi))
            .build()
}
