package jp.co.dorbedor.rakurakuseisan.api.response

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * 電帳法申請期間判定APIのレスポンス用の構造体
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class EbookInputPeriodKbnResponse(
    val ebookInputPeriodKbn: Boolean?
) : Parcelable
