/*
 * Converts EbookRegisterErrorBodyResponse to and from a JSON object with a nullable integer
 * "status" and a nullable "error" object that maps string keys to string values. fromJson walks
 * the members in any order and fills two locals. It then builds the response from whatever it
 * found, so a missing member gives null rather than an error. toJson writes both members in a
 * fixed order, status first.
 */
package jp.co.dorbedor.rakurakuseisan.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
class EbookRegisterErrorBodyResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<EbookRegisterErrorBodyResponse>() {
    /**
     * selectName returns 0 for "status" and 1 for "error", which matches the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "error")

    /**
     * Json の各項目からアダプタを検索して設定
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "status")

    /**
     * The type is built as a parameterized Map<String, String> so that Moshi supplies a map
     * adapter, which reads the nested "error" object into key/value pairs.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String?>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "error")

    /**
     * オブジェクトから Json 生成
     */
    override fun toJson(writer: JsonWriter, value: EbookRegisterErrorBodyResponse?) {
        // A null response is rejected; wrap the adapter with nullSafe() to allow null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.name("error")
        // The error map is written as a nested JSON object after status.
        nullableMapOfStringStringAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    /**
     * Json からオブジェクトへの生成
     */
    override fun fromJson(reader: JsonReader): EbookRegisterErrorBodyResponse {
        reader.beginObject()
        var status: Int? = null
        var error: Map<String, String?>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = nullableIntAdapter.fromJson(reader)
                // With repeated keys, the last "error" object replaces any earlier one.
                1 -> error = nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown members are skipped so that extra server fields do not break
                    // parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EbookRegisterErrorBodyResponse(
                status = status,
                error = error
        )
    }

    /**
     * 52 = 21 for the prefix + 30 for the class name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("EbookRegisterErrorBodyResponse").append(')')
    }
}
