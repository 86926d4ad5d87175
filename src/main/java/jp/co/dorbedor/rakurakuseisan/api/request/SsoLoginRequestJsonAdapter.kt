/*
 * Converts SsoLoginRequest to and from a JSON object with a single "matchKey" string member, using
 * a String adapter taken from the Moshi instance passed in. toJson always writes that one member.
 * fromJson scans every member, keeps matchKey and skips the rest, then requires that matchKey was
 * present and non-null.
 */
package jp.co.dorbedor.rakurakuseisan.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
class SsoLoginRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SsoLoginRequest>() {
    /**
     * selectName below returns index 0 for "matchKey"; any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("matchKey")

    /**
     * Json の各項目からアダプタを検索して設定
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "matchKey")

    /**
     * オブジェクトから Json 生成
     */
    override fun toJson(writer: JsonWriter, value: SsoLoginRequest?) {
        // A null request is rejected here, so a caller that needs null output must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("matchKey")
        stringAdapter.toJson(writer, value.matchKey)
        writer.endObject()
    }

    /**
     * Json からオブジェクトへの生成
     */
    override fun fromJson(reader: JsonReader): SsoLoginRequest {
        reader.beginObject()
        var matchKey: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once. If the key is repeated, the last value
                // wins.
                0 -> matchKey =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "matchKey", "matchKey", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown members are consumed whole so the reader stays in step with the
                    // loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing matchKey raises an error here instead of building a request with no key.
        return SsoLoginRequest(
                matchKey = matchKey ?: throw Util.missingProperty("matchKey",
                        "matchKey", reader)
        )
    }

    /**
     * The capacity of 37 is the exact length of "GeneratedJsonAdapter(SsoLoginRequest)": 21 + 15 +
     * 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SsoLoginRequest").append(')')
    }
}
