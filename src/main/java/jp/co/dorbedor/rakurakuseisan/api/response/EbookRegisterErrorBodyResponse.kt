package jp.co.dorbedor.rakurakuseisan.api.response

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * 電子帳簿データ登録 異常レスポンス
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class EbookRegisterErrorBodyResponse(
    /**
     * ステータスコード
     */
    val status: Int?,
    /**
     * エラー情報
     */
    val error: Map<String, String?>?
) : Parcelable
