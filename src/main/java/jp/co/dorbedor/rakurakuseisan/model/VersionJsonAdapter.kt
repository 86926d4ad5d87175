/*
 * Reads and writes Version as a JSON object holding one version string, handing the string to the
 * adapter Moshi supplies. Unknown keys are skipped, and a missing or null version throws instead
 * of building a Version; writing a null Version throws a NullPointerException.
 */
package jp.co.dorbedor.rakurakuseisan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VersionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Version>() {
  private val options: JsonReader.Options = JsonReader.Options.of("version")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "version")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Version").append(')') }

  override fun fromJson(reader: JsonReader): Version {
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> version = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("version", "version", reader)
      }
    }
    reader.endObject()
    // Building Version parses the string in its init block, so malformed parts become zeros rather
    // than raising a JSON error.
    return Version(
      version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Version?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    this.stringAdapter.toJson(writer, value.version)
    writer.endObject()
  }
}
