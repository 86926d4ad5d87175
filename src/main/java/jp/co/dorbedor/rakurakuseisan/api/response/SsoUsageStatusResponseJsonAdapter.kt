/*
 * Reads and writes SsoUsageStatusResponse as a JSON object with the single key enableSso. fromJson
 * tracks in a bit mask whether that key was seen. When it was not, fromJson builds the object
 * through Kotlin's synthetic default-argument constructor, looked up by reflection and cached, so
 * the declared default of false applies.
 */
package jp.co.dorbedor.rakurakuseisan.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * SsoUsageStatusResponse用Jsonアダプター。
 */
class SsoUsageStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SsoUsageStatusResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("enableSso")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "enableSso")

    @Volatile
    private var constructorRef: Constructor<SsoUsageStatusResponse>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SsoUsageStatusResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SsoUsageStatusResponse {
        var enableSso: Boolean?

        var mask = -1
        reader.beginObject()
        // This false is only a placeholder. When the key is absent, the mask tells the constructor
        // to use the declared default instead.
        enableSso = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for enableSso fails with an exception, since the property is a
                    // non-null Boolean.
                    enableSso = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("enableSso", "enableSso", reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This is true only if the key was read, which clears bit 0 of -1. An absent key leaves
        // mask at -1, and the else branch passes it so that bit 0 selects the default.
        return if (mask == 0xfffffffe.toInt()) {
            SsoUsageStatusResponse(enableSso as Boolean)
        } else {
            var constructor = constructorRef
            if (constructor == null) {
                constructor = SsoUsageStatusResponse::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
            }
            constructor.newInstance(enableSso, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SsoUsageStatusResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enableSso")
        booleanAdapter.toJson(writer, value.enableSso)
        writer.endObject()
    }
}
