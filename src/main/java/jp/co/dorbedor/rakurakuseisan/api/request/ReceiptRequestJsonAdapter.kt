/*
 * Converts ReceiptRequest to and from a twelve-key JSON object through Moshi, and adds a path for
 * a constructor default. fromJson collects each key into a nullable local, and fields of the same
 * type share one adapter. It tracks in mask whether freeText, the only parameter with a default,
 * was present. When it was, the data class constructor is called directly; otherwise a constructor
 * that takes the mask is found reflectively, and after the first lookup it is reused from
 * constructorRef. The seven required fields fail on JSON null or on absence, while the five
 * nullable ones accept both.
 */
package jp.co.dorbedor.rakurakuseisan.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.draralor.ReceiptDate

/**
 * 領収書申請のリクエストアダプタークラス
 */
@Suppress("KDocMissingDocumentation")
class ReceiptRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReceiptRequest>() {

    /**
     * Holds the default-argument constructor after its first lookup. Volatile makes a write from
     * one thread visible to the others, and concurrent first calls may each do the lookup before
     * one of them stores the result.
     */
    @Volatile
    private var constructorRef: Constructor<ReceiptRequest>? = null

    /**
     * Indices 0 to 11 follow the data class parameter order and must stay aligned with the when
     * branches in fromJson. freeText sits at index 8, which is why its mask bit is 0x100 (1 shl
     * 8).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tradingDate",
        "receivingDate",
        "supplierName",
        "isQualifiedInvoice",
        "invoiceBusinessNumber",
        "originalSaveFlag",
        "kingaku",
        "kingaku2",
        "freeText",
        "preEbookInputPeriodKbn",
        "saimokuFlag",
        "logKey"
    )

    /**
     * Serves both tradingDate and receivingDate.
     */
    private val receiptDateAdapter: JsonAdapter<ReceiptDate> = moshi.adapter(
        ReceiptDate::class.java,
        emptySet(),
        "tradingDate"
    )

    /**
     * Serves supplierName, invoiceBusinessNumber and logKey, which are all non-null; the nullable
     * freeText has its own adapter below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "supplierName"
    )

    /**
     * Boolean::class.java is the primitive boolean class, matching the non-null
     * isQualifiedInvoice.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isQualifiedInvoice"
    )

    /**
     * javaObjectType selects the boxed Integer type, so a JSON null can come back as Kotlin null
     * for originalSaveFlag.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "originalSaveFlag"
    )

    /**
     * Shared by kingaku and kingaku2; the boxed Long type lets either of them be null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "kingaku"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "freeText"
    )

    /**
     * The boxed Boolean type lets preEbookInputPeriodKbn be null, unlike isQualifiedInvoice.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "preEbookInputPeriodKbn"
    )

    /**
     * Primitive int adapter for saimokuFlag, which is required, unlike originalSaveFlag.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "saimokuFlag"
    )

    override fun toString(): String {
        // 36 is the exact length of the result: 21 prefix characters, 14 for the class name and
        // one parenthesis.
        return buildString(36) {
            append("GeneratedJsonAdapter(")
            append("ReceiptRequest")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ReceiptRequest? {
        return reader.run {
            beginObject()

            // 既定値を持つ引数のうち、JSONに存在したもののビットを落とす
            var mask = -1
            // A local that is still null after the loop means its key was absent. For the five
            // nullable fields, absence and an explicit JSON null both end as null; for the rest,
            // absence is reported later by missingProperty.
            var tradingDate: ReceiptDate? = null
            var receivingDate: ReceiptDate? = null
            var supplierName: String? = null
            var isQualifiedInvoice: Boolean? = null
            var invoiceBusinessNumber: String? = null
            var originalSaveFlag: Int? = null
            var kingaku: Long? = null
            var kingaku2: Long? = null
            var freeText: String? = null
            var preEbookInputPeriodKbn: Boolean? = null
            var saimokuFlag: Int? = null
            var logKey: String? = null

            loop@ while (hasNext()) {
                // Keys may arrive in any order, and a repeated key overwrites the earlier value;
                // only branch 8 also changes mask.
                when (selectName(options)) {
                    0 -> tradingDate = receiptDateAdapter.fromJson(this)
                        ?: throw Util.unexpectedNull("tradingDate", "tradingDate", this)
                    1 -> receivingDate = receiptDateAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "receivingDate",
                        "receivingDate",
                        this
                    )
                    2 -> supplierName = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "supplierName",
                        "supplierName",
                        this
                    )
                    3 -> isQualifiedInvoice = booleanAdapter.fromJson(this)
                        ?: throw Util.unexpectedNull(
                            "isQualifiedInvoice",
                            "isQualifiedInvoice",
                            this
                        )
                    4 -> invoiceBusinessNumber = stringAdapter.fromJson(this)
                        ?: throw Util.unexpectedNull(
                            "invoiceBusinessNumber",
                            "invoiceBusinessNumber",
                            this
                        )
                    // Nullable fields take whatever the adapter returns, so a JSON null is
                    // accepted without error.
                    5 -> originalSaveFlag = nullableIntAdapter.fromJson(this)
                    6 -> kingaku = nullableLongAdapter.fromJson(this)
                    7 -> kingaku2 = nullableLongAdapter.fromJson(this)
                    8 -> {
                        freeText = nullableStringAdapter.fromJson(this)
                        // Clearing bit 8 marks freeText as supplied even when its JSON value is
                        // null. For example, -1 and 0x100.inv() gives -257.
                        mask = mask and 0x100.inv()
                    }
                    9 -> preEbookInputPeriodKbn = nullableBooleanAdapter.fromJson(this)
                    // saimokuFlag is a primitive Int in the class, so null is rejected here even
                    // though the local is nullable.
                    10 -> saimokuFlag = intAdapter.fromJson(this)
                        ?: throw Util.unexpectedNull("saimokuFlag", "saimokuFlag", this)
                    11 -> logKey = stringAdapter.fromJson(this)
                        ?: throw Util.unexpectedNull("logKey", "logKey", this)
                    -1 -> {
                        // Unknown keys and their values are skipped, so extra server fields do not
                        // break parsing.
                        skipName()
                        skipValue()
                    }
                }
            }

            endObject()
            // -257 means every bit is still set except the freeText bit, so freeText was present.
            // Because branch 8 is the only place that changes mask, mask can only be -1 or -257
            // here.
            if (mask == -257) {
                // Named arguments are evaluated in the order written, so the first absent required
                // key in that order is the one reported by missingProperty.
                ReceiptRequest(
                    tradingDate = tradingDate
                        ?: throw Util.missingProperty("tradingDate", "tradingDate", this),
                    receivingDate = receivingDate
                        ?: throw Util.missingProperty("receivingDate", "receivingDate", this),
                    supplierName = supplierName
                        ?: throw Util.missingProperty("supplierName", "supplierName", this),
                    isQualifiedInvoice = isQualifiedInvoice
                        ?: throw Util.missingProperty("isQualifiedInvoice", "isQualifiedInvoice", this),
                    invoiceBusinessNumber = invoiceBusinessNumber
                        ?: throw Util.missingProperty(
                            "invoiceBusinessNumber",
                            "invoiceBusinessNumber",
                            this
                        ),
                    originalSaveFlag = originalSaveFlag,
                    kingaku = kingaku,
                    kingaku2 = kingaku2,
                    freeText = freeText,
                    preEbookInputPeriodKbn = preEbookInputPeriodKbn,
                    saimokuFlag = saimokuFlag
                        ?: throw Util.missingProperty("saimokuFlag", "saimokuFlag", this),
                    logKey = logKey
                        ?: throw Util.missingProperty("logKey", "logKey", this),
                )
            } else {
                // freeText が無い場合は既定値を使うため、既定値付きコンストラクタを呼び出す
                val localConstructor = constructorRef ?: ReceiptRequest::class.java.getDeclaredConstructor(
                    ReceiptDate::class.java,
                    ReceiptDate::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
                // The looked-up signature lists the twelve field types, with primitives for the
                // non-null Boolean and Int and boxed types for the nullable ones. It then adds an
                // Int for the mask and the marker type, and the trailing null fills that marker
                // slot. With mask -1, bit 8 is set, so freeText receives its declared default of
                // null. Required fields still throw missingProperty while the arguments are being
                // built.
                localConstructor.newInstance(
                    tradingDate
                        ?: throw Util.missingProperty("tradingDate", "tradingDate", this),
                    receivingDate
                        ?: throw Util.missingProperty("receivingDate", "receivingDate", this),
                    supplierName
                        ?: throw Util.missingProperty("supplierName", "supplierName", this),
                    isQualifiedInvoice
                        ?: throw Util.missingProperty("isQualifiedInvoice", "isQualifiedInvoice", this),
                    invoiceBusinessNumber
                        ?: throw Util.missingProperty(
                            "invoiceBusinessNumber",
                            "invoiceBusinessNumber",
                            this
                        ),
                    originalSaveFlag,
                    kingaku,
                    kingaku2,
                    freeText,
                    preEbookInputPeriodKbn,
                    saimokuFlag
                        ?: throw Util.missingProperty("saimokuFlag", "saimokuFlag", this),
                    logKey
                        ?: throw Util.missingProperty("logKey", "logKey", this),
                    mask,
                    null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: ReceiptRequest?) {
        if (value == null) {
            // A null object is rejected before anything is written, so the writer is never left
            // with an object it has begun but not closed.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.run {
            // name is called for all twelve keys in the same order as options, and each nullable
            // field goes to its nullable adapter whatever its value.
            beginObject()

            name("tradingDate")
            receiptDateAdapter.toJson(writer, value.tradingDate)

            name("receivingDate")
            receiptDateAdapter.toJson(writer, value.receivingDate)

            name("supplierName")
            stringAdapter.toJson(writer, value.supplierName)

            name("isQualifiedInvoice")
            booleanAdapter.toJson(writer, value.isQualifiedInvoice)

            name("invoiceBusinessNumber")
            stringAdapter.toJson(writer, value.invoiceBusinessNumber)

            name("originalSaveFlag")
            nullableIntAdapter.toJson(writer, value.originalSaveFlag)

            name("kingaku")
            nullableLongAdapter.toJson(writer, value.kingaku)

            name("kingaku2")
            nullableLongAdapter.toJson(writer, value.kingaku2)

            name("freeText")
            nullableStringAdapter.toJson(writer, value.freeText)

            name("preEbookInputPeriodKbn")
            nullableBooleanAdapter.toJson(writer, value.preEbookInputPeriodKbn)

            name("saimokuFlag")
            intAdapter.toJson(writer, value.saimokuFlag)

            name("logKey")
            stringAdapter.toJson(writer, value.logKey)

            endObject()
        }
    }
}
