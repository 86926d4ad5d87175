/*
 * Converts ReceiptOcrResponse to and from a JSON object with seven keys. fromJson starts every
 * field as null and an int mask with all bits set, and clears bit i when the key at index i of
 * options is read. When all seven keys were seen it calls the plain constructor; otherwise it
 * calls Kotlin's synthetic default-argument constructor with the mask, so unseen parameters take
 * their declared defaults. toJson writes the keys in the same order.
 */
package jp.co.dorbedor.rakurakuseisan.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.draralor.ReceiptDate

/**
 * ReceiptOcrResponseクラス用のJSONアダプター。
 */
class ReceiptOcrResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReceiptOcrResponse>() {

    /**
     * The index of each name here is both the case number in fromJson and the bit that case
     * clears, so reordering must change both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tradingDate",
        "receivingDate",
        "supplierName",
        "kingaku",
        "kingaku2",
        "invoiceBusinessNumber",
        "logKey")

    private val nullableReceiptDateAdapter: JsonAdapter<ReceiptDate?> =
        moshi.adapter(ReceiptDate::class.java, emptySet(), "tradingDate")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "supplierName")

    private val nullableInvoiceBusinessNumberResponseAdapter: JsonAdapter<InvoiceBusinessNumberResponse?> =
        moshi.adapter(InvoiceBusinessNumberResponse::class.java, emptySet(), "invoiceBusinessNumber")

    @Volatile
    private var constructorRef: Constructor<ReceiptOcrResponse>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ReceiptOcrResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ReceiptOcrResponse {
        var tradingDate: ReceiptDate?
        var receivingDate: ReceiptDate?
        var supplierName: String?
        var kingaku: String?
        var kingaku2: String?
        var invoiceBusinessNumber: InvoiceBusinessNumberResponse?
        var logKey: String?

        var mask = -1
        // mask starts at -1, with all 32 bits set. Each case below clears one of the low seven
        // bits, and bits 7 and up stay set.
        reader.beginObject()
        tradingDate = null
        receivingDate = null
        supplierName = null
        kingaku = null
        kingaku2 = null
        invoiceBusinessNumber = null
        logKey = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so the key counts as seen and
                    // null is passed, which matches the default anyway. A repeated key overwrites
                    // the earlier value.
                    tradingDate = nullableReceiptDateAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 ->  {
                    receivingDate = nullableReceiptDateAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 ->  {
                    supplierName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 ->  {
                    kingaku = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 ->  {
                    kingaku2 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    invoiceBusinessNumber = nullableInvoiceBusinessNumberResponseAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    logKey = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xffffff80 is -1 with bits 0 through 6 cleared, so this holds only when all seven keys
        // appeared. Example: if only tradingDate and kingaku came, bits 0 and 3 are cleared, mask
        // is 0xfffffff6, and the else branch runs.
        return if (mask == 0xffffff80.toInt()) {
            ReceiptOcrResponse(
                tradingDate,
                receivingDate,
                supplierName,
                kingaku,
                kingaku2,
                invoiceBusinessNumber,
                logKey
            )
        } else {
            var constructor = constructorRef
            if (constructor == null) {
                constructor = ReceiptOcrResponse::class.java.getDeclaredConstructor(
                    ReceiptDate::class.java,
                    ReceiptDate::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    InvoiceBusinessNumberResponse::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = constructor
            }
            // Kotlin's default constructor treats a set bit as "use the default" for that
            // parameter, so in the example the five absent fields get null. The trailing null
            // fills the DefaultConstructorMarker slot.
            constructor.newInstance(
                tradingDate,
                receivingDate,
                supplierName,
                kingaku,
                kingaku2,
                invoiceBusinessNumber,
                logKey,
                mask,
            null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ReceiptOcrResponse?) {
        // Null is rejected rather than written; callers wanting JSON null must wrap the adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tradingDate")
        // Null properties are written as JSON null; whether the key then appears depends on the
        // writer's serializeNulls setting.
        nullableReceiptDateAdapter.toJson(writer, value.tradingDate)
        writer.name("receivingDate")
        nullableReceiptDateAdapter.toJson(writer, value.receivingDate)
        writer.name("supplierName")
        nullableStringAdapter.toJson(writer, value.supplierName)
        writer.name("kingaku")
        nullableStringAdapter.toJson(writer, value.kingaku)
        writer.name("kingaku2")
        nullableStringAdapter.toJson(writer, value.kingaku2)
        writer.name("invoiceBusinessNumber")
        nullableInvoiceBusinessNumberResponseAdapter.toJson(writer, value.invoiceBusinessNumber)
        writer.name("logKey")
        nullableStringAdapter.toJson(writer, value.logKey)
        writer.endObject()
    }
}
