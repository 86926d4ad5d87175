/*
 * Reads and writes EbookInputPeriodKbnResponse as a JSON object whose one member,
 * "ebookInputPeriodKbn", holds a nullable Boolean. A boxed Boolean adapter from Moshi handles the
 * value in both directions, so a JSON null is accepted. A missing member is not an error and
 * leaves the property null.
 */
package jp.co.dorbedor.rakurakuseisan.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
class EbookInputPeriodKbnResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<EbookInputPeriodKbnResponse>() {
    /**
     * selectName returns index 0 for "ebookInputPeriodKbn".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ebookInputPeriodKbn")

    /**
     * Json の各項目からアダプタを検索して設定
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "ebookInputPeriodKbn")

    /**
     * オブジェクトから Json 生成
     */
    override fun toJson(writer: JsonWriter, value: EbookInputPeriodKbnResponse?) {
        // Only the response object must be non-null; its Boolean may still be null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ebookInputPeriodKbn")
        nullableBooleanAdapter.toJson(writer, value.ebookInputPeriodKbn)
        writer.endObject()
    }

    /**
     * Json からオブジェクトへの生成
     */
    override fun fromJson(reader: JsonReader): EbookInputPeriodKbnResponse {
        reader.beginObject()
        var ebookInputPeriodKbn: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null and an absent key both give null. With repeated keys, the last
                // one is kept.
                0 -> ebookInputPeriodKbn = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Any other member is skipped whole, including nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EbookInputPeriodKbnResponse(
                ebookInputPeriodKbn = ebookInputPeriodKbn
        )
    }

    /**
     * 49 = 21 for the prefix + 27 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("EbookInputPeriodKbnResponse").append(')')
    }
}
