/*
 * ApiService hands out ApiEndpoints, a Retrofit interface whose suspend methods each map to one
 * server path. Every method returns the raw Response, so callers check isSuccessful and the status
 * code themselves instead of catching HTTP errors. Receipt and invoice calls take the
 * Authorization header value from the caller; the other calls pass no header and send only query,
 * form or body values. Responses and JSON bodies go through the Moshi converter set up in
 * NetworkModule.
 */
package app.network

import app.api.UserInfo
import jp.co.dorbedor.rakurakuseisan.api.request.InvoiceBusinessNumberRequest
import jp.co.dorbedor.rakurakuseisan.api.request.ReceiptRequest
import jp.co.dorbedor.rakurakuseisan.api.request.SsoLoginRequest
import jp.co.dorbedor.rakurakuseisan.api.response.EbookInputPeriodKbnResponse
import jp.co.dorbedor.rakurakuseisan.api.response.InvoiceBusinessNumberResponse
import jp.co.dorbedor.rakurakuseisan.api.response.ReceiptOcrResponse
import jp.co.dorbedor.rakurakuseisan.api.response.SsoUsageStatusResponse
import jp.co.dorbedor.rakurakuseisan.model.Version
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * サーバーAPIの入口
 */
interface ApiService {
    /**
     * In RepositoryImpl all five accessors behave the same way, each building a new endpoints
     * object from the saved URL on every call.
     */
    fun authEndpoint(): ApiEndpoints

    fun invoiceApi(): ApiEndpoints

    val receiptApi: ApiEndpoints

    fun serviceCall(): ApiEndpoints

    fun getPushApiService(): ApiEndpoints
}

/**
 * サーバーAPI。パスは ServiceUrls.baseUrl からの相対。
 */
interface ApiEndpoints {
    /**
     * The host goes as a query parameter, so the same path answers for whichever host the caller
     * names.
     */
    @GET("api/version")
    suspend fun requiredVersion(@Query("host") host: String): Response<Version>

    @GET("api/userInfo")
    suspend fun userInfo(): Response<UserInfo>

    @FormUrlEncoded
    @POST("api/login")
    suspend fun login(@Field("loginId") loginId: String, @Field("password") password: String): Response<Unit>

    @GET("api/sso/usageStatus")
    suspend fun usageStatus(): Response<SsoUsageStatusResponse>

    /**
     * login is overloaded: the form version sends the id and password as URL-encoded fields, and
     * this one sends an SsoLoginRequest as a JSON body through the Moshi converter.
     */
    @POST("api/sso/login")
    suspend fun login(@Body request: SsoLoginRequest): Response<Unit>

    @POST("api/invoice/businessNumber")
    suspend fun getInvoiceBusinessNumber(
        @Header("Authorization") auth: String,
        @Body request: InvoiceBusinessNumberRequest,
    ): Response<InvoiceBusinessNumberResponse>

    /**
     * A MultipartBody.Part takes no name in the annotation, so the part the caller builds must
     * carry its own form-field name.
     */
    @Multipart
    @POST("api/receipt/ocr")
    suspend fun uploadReceiptImage(
        @Header("Authorization") auth: String,
        @Part file: MultipartBody.Part,
    ): Response<ReceiptOcrResponse>

    @GET("api/receipt/setting")
    suspend fun checkReceiptStatus(@Header("Authorization") auth: String): Response<EbookInputPeriodKbnResponse>

    @POST("api/receipt/validate")
    suspend fun sendReceipt(@Header("Authorization") auth: String, @Body request: ReceiptRequest): Response<Unit>

    /**
     * The JSON request travels as a second part named request, so the caller must encode the
     * ReceiptRequest into a RequestBody itself.
     */
    @Multipart
    @POST("api/receipt/register")
    suspend fun uploadReceipt(
        @Header("Authorization") auth: String,
        @Part file: MultipartBody.Part,
        @Part("request") request: RequestBody,
    ): Response<Unit>

    /**
     * Sends the session and the push token as form fields rather than in an Authorization header.
     */
    @FormUrlEncoded
    @POST("api/push/register")
    suspend fun register(@Field("session") session: String, @Field("token") token: String): Response<Unit>
}
