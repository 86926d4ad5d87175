/*
 * Converts InvoiceBusinessNumberRequest to and from a JSON object with two keys through Moshi.
 * fromJson accepts the keys in any order and matches each against options by index. It passes each
 * value to a String or ReceiptDate adapter taken from the Moshi instance at construction, and
 * builds the object only after the closing brace. toJson writes the two keys in a fixed order.
 * Both fields are required: a JSON null fails at its key, a missing key fails at construction, and
 * a null object to write fails before output starts.
 */
package jp.co.dorbedor.rakurakuseisan.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.draralor.ReceiptDate

/**
 * 適格請求書発行事業者番号チェックのリクエストアダプタークラス
 */
@Suppress("KDocMissingDocumentation")
class InvoiceBusinessNumberRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InvoiceBusinessNumberRequest>() {

    /**
     * The position of each name is the index selectName returns, so the when branches 0 and 1
     * depend on this order; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "invoiceBusinessNumber",
        "tradingDate"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "invoiceBusinessNumber"
    )

    private val receiptDateAdapter: JsonAdapter<ReceiptDate> = moshi.adapter(
        ReceiptDate::class.java,
        emptySet(),
        "tradingDate"
    )

    override fun toString(): String {
        // The capacity of 50 is exactly the length of the result: 21 characters of prefix, 28 of
        // class name and the closing parenthesis.
        return buildString(50) {
            append("GeneratedJsonAdapter(")
            append("InvoiceBusinessNumberRequest")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): InvoiceBusinessNumberRequest? {
        return reader.run {
            beginObject()
            // Both locals start null, so null after the loop means the key never appeared; if a
            // key repeats, the later value overwrites the earlier one.
            var invoiceBusinessNumber: String? = null
            var tradingDate: ReceiptDate? = null

            loop@ while (hasNext()) {
                when (selectName(options)) {
                    0 -> invoiceBusinessNumber = stringAdapter.fromJson(this)
                        ?: throw Util.unexpectedNull(
                            "invoiceBusinessNumber",
                            "invoiceBusinessNumber",
                            this
                        )
                    1 -> tradingDate = receiptDateAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "tradingDate",
                        "tradingDate",
                        this
                    )
                    -1 -> {
                        // Unknown keys are consumed together with their values, so the reader is
                        // left at the next name.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            InvoiceBusinessNumberRequest(
                invoiceBusinessNumber = invoiceBusinessNumber
                    ?: throw Util.missingProperty(
                        "invoiceBusinessNumber",
                        "invoiceBusinessNumber",
                        this
                    ),
                tradingDate = tradingDate
                    ?: throw Util.missingProperty("tradingDate", "tradingDate", this),
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: InvoiceBusinessNumberRequest?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.run {
            beginObject()

            name("invoiceBusinessNumber")
            stringAdapter.toJson(writer, value.invoiceBusinessNumber)

            name("tradingDate")
            receiptDateAdapter.toJson(writer, value.tradingDate)
            endObject()
        }
    }
}
