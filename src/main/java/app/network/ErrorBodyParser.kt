/*
 * Pulls the error code from a failed response's JSON body with one adapter, built once.
 */
package app.network

import app.json.MoshiModule
import jp.co.dorbedor.rakurakuseisan.api.response.EbookRegisterErrorBodyResponse
import retrofit2.HttpException

object ErrorBodyParser {
    private val adapter = MoshiModule.buildMoshi().adapter(EbookRegisterErrorBodyResponse::class.java)

    /**
     * 本文 {"error":{"code":"..."}} のコード。読めないときは空文字
     */
    fun parse(exception: HttpException): String =
        runCatching {
            // errorBody().string() reads the body stream, which can be read only once, so parsing
            // the same exception a second time yields empty.
            exception.response()?.errorBody()?.string()?.let(adapter::fromJson)?.error?.get("code")
        }.getOrNull() ?: ""
}
