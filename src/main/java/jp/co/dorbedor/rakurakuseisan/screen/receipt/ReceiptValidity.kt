/*
 * Maps the server's numeric validity code for an invoice registration number to a status, an
 * optional label and a display category. The category supplies the icon and the text colour. Only
 * VALID, EXPIRED and REVOKED carry a label; the rest give null from resourceId().
 */
package jp.co.dorbedor.rakurakuseisan.screen.receipt

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.co.dorbedor.rakurakuseisan.R

/**
 * 登録番号の適格性。value はサーバーの validity、label は処理日の前に付ける見出し。
 */
enum class ReceiptValidity(private val value: Int, @StringRes private val label: Int?, private val group: ValidityCategory) {
    UNVERIFIED(0, null, ValidityCategory.NONE),
    VALID(1, R.string.invoice_validity_valid_date, ValidityCategory.VALID),
    EXPIRED(2, R.string.invoice_validity_expired_date, ValidityCategory.INVALID),
    REVOKED(3, R.string.invoice_validity_revoked_date, ValidityCategory.INVALID),
    INVALID_INVOICE_BUSINESS_NUMBER_FORMAT(4, null, ValidityCategory.INVALID),
    EMPTY_TRADING_DATE(5, null, ValidityCategory.INVALID),
    INVALID_TRADING_DATE(6, null, ValidityCategory.INVALID),
    UNEXPECTED(9, null, ValidityCategory.INVALID);

    fun code(): Int = value

    fun resourceId(): Int? = label

    fun category(): ValidityCategory = group

    enum class ValidityCategory(@DrawableRes val iconRes: Int?, @ColorRes val textColorRes: Int) {
        NONE(null, R.color.invoice_validity_none),
        VALID(R.drawable.ic_mtrl_checked_circle, R.color.invoice_validity_valid),
        INVALID(R.drawable.mtrl_ic_error, R.color.invoice_validity_invalid),
    }

    /**
     * Example: 2 gives EXPIRED, both 0 and null give UNVERIFIED, and 7, which no entry holds,
     * gives UNEXPECTED just as 9 does.
     */
    companion object {
        /**
         * null は未照会、知らないコードは UNEXPECTED
         */
        fun fromValidity(validity: Int?): ReceiptValidity =
            if (validity == null) UNVERIFIED else values().firstOrNull { it.value == validity } ?: UNEXPECTED
    }
}
