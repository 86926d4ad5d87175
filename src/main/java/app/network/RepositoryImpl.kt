/*
 * Implements every ApiService accessor the same way: each builds a fresh Retrofit and ApiEndpoints
 * from the saved URL's baseUrl. All of them therefore reach the same server, with the current
 * certificate and the shared cookies.
 */
package app.network

import app.android.UrlStoreKt
import app.auth.LoginUrlRepository

class RepositoryImpl(
    private val urlRepository: LoginUrlRepository,
    private val networkModule: NetworkModule,
) : ApiService {
    /**
     * 保存済みのURLを呼び出しごとに読むので、ログイン画面で保存したURLがすぐに使われる。
     */
    private fun endpoints(): ApiEndpoints =
        networkModule.retrofit(UrlStoreKt.requireUrl(urlRepository).baseUrl).create(ApiEndpoints::class.java)

    override fun authEndpoint() = endpoints()

    override fun invoiceApi() = endpoints()

    override val receiptApi get() = endpoints()

    override fun serviceCall() = endpoints()

    override fun getPushApiService() = endpoints()
}
