package jp.co.dorbedor.rakurakuseisan.api.request

import com.squareup.moshi.JsonClass

/**
 * SSO認証APIへのリクエストボディ値（JSON）のクラス
 */
@JsonClass(generateAdapter = true)
class SsoLoginRequest(
    /*
     * 照合キー
     */
    val matchKey: String
)
