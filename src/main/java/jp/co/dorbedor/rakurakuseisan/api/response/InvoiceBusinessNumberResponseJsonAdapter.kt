/*
 * Reads and writes InvoiceBusinessNumberResponse as a JSON object with five members: validity,
 * number, message, name and processDate. toJson writes all five in a fixed order. fromJson records
 * in a bitmask which members actually appeared. When all five appeared, it calls the constructor
 * directly. Otherwise it calls Kotlin's default-argument constructor through reflection, so that
 * absent members get the class's own defaults. The reflected constructor is cached in
 * constructorRef after the first lookup.
 */
package jp.co.dorbedor.rakurakuseisan.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import app.draralor.ReceiptDate

import java.lang.reflect.Constructor

@Suppress("unused", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
class InvoiceBusinessNumberResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<InvoiceBusinessNumberResponse>() {
    /**
     * The order of these names sets the selectName indexes 0 to 4 and the mask bit that each index
     * clears.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("validity", "number", "message", "name", "processDate")

    /**
     * Json の各項目からアダプタを検索して設定
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "validity")

    /**
     * This one adapter is shared by the three string members: number, message and name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "number")

    /**
     * ReceiptDate values are converted by whatever adapter the given Moshi instance provides for
     * that type.
     */
    private val nullableReceiptDateAdapter: JsonAdapter<ReceiptDate?> =
            moshi.adapter(ReceiptDate::class.java, emptySet(), "processDate")

    @Volatile
    private var constructorRef: Constructor<InvoiceBusinessNumberResponse>? = null

    /**
     * オブジェクトから Json 生成
     */
    override fun toJson(writer: JsonWriter, value: InvoiceBusinessNumberResponse?) {
        // A null response is rejected; wrap the adapter with nullSafe() to allow null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("validity")
        nullableIntAdapter.toJson(writer, value.validity)
        writer.name("number")
        nullableStringAdapter.toJson(writer, value.number)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("processDate")
        nullableReceiptDateAdapter.toJson(writer, value.processDate)
        writer.endObject()
    }

    /**
     * Json からオブジェクトへの生成
     */
    override fun fromJson(reader: JsonReader): InvoiceBusinessNumberResponse {
        reader.beginObject()
        // Each bit still set marks a parameter that takes its default value
        var constructorMask = -1
        var validity: Int? = null
        var number: String? = null
        var message: String? = null
        var name: String? = null
        var processDate: ReceiptDate? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    validity = nullableIntAdapter.fromJson(reader)
                    // Clearing bit 0x1 marks validity as supplied even when the JSON value was
                    // null, so an explicit null is kept instead of the default code.
                    constructorMask = constructorMask and 0x1.inv()
                }
                1 -> {
                    number = nullableStringAdapter.fromJson(reader)
                    // The same applies to number: a JSON null stays null, while an absent key
                    // later becomes "".
                    constructorMask = constructorMask and 0x2.inv()
                }
                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0x4.inv()
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0x8.inv()
                }
                4 -> {
                    processDate = nullableReceiptDateAdapter.fromJson(reader)
                    // Bit 0x10 belongs to the fifth parameter. Once all five cases have run, the
                    // low five bits are all zero.
                    constructorMask = constructorMask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all five bits cleared the mask equals ~0x1f (-32), so no default is needed and the
        // plain constructor is used.
        if (constructorMask == 0x1f.inv()) {
            return InvoiceBusinessNumberResponse(
                    validity = validity,
                    number = number,
                    message = message,
                    name = name,
                    processDate = processDate
            )
        } else {
            // The parameter list is the five properties, then an Int mask and the marker type,
            // which matches Kotlin's default-argument constructor. The lookup runs only while
            // constructorRef is still null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<InvoiceBusinessNumberResponse> =
                    this.constructorRef ?:
                    InvoiceBusinessNumberResponse::class.java.getDeclaredConstructor(
                            Int::class.javaObjectType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            ReceiptDate::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: JSON with only validity and name leaves bits 0x2, 0x4 and 0x10 set, so
            // number becomes "" and message and processDate take their null defaults. The trailing
            // null fills the marker argument.
            return localConstructor.newInstance(
                validity,
                number,
                message,
                name,
                processDate,
                constructorMask,
                null
            )
        }
    }

    /**
     * 51 = 21 for the prefix + 29 for the class name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("InvoiceBusinessNumberResponse").append(')')
    }
}
