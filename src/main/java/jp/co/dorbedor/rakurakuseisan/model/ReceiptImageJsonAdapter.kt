/*
 * Converts ReceiptImage to and from a JSON object with keys source, originSize and imageName,
 * handing each value to an adapter obtained from the given Moshi instance. Reading accepts fields
 * in any order, skips unknown keys and records in a bit mask whether imageName arrived. When it
 * did, the primary constructor is called directly; otherwise a reflective Kotlin defaults
 * constructor fills in the timestamp name. Writing always emits all three keys in fixed order.
 */
package jp.co.dorbedor.rakurakuseisan.model

import android.graphics.Bitmap
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReceiptImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReceiptImage>() {
  /**
   * Indices 0, 1 and 2 of these names match the branches in fromJson, so reordering them sends
   * values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("source", "originSize", "imageName")

  private val bitmapAdapter: JsonAdapter<Bitmap> = moshi.adapter(Bitmap::class.java, emptySet(), "source")

  private val pairOfIntIntAdapter: JsonAdapter<Pair<Int, Int>> =
      moshi.adapter(Types.newParameterizedType(Pair::class.java, Int::class.javaObjectType,
      Int::class.javaObjectType), emptySet(), "originSize")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imageName")

  /**
   * The defaults constructor is looked up on first need and cached; volatile makes the cached
   * value visible across threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ReceiptImage>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ReceiptImage").append(')') }

  override fun fromJson(reader: JsonReader): ReceiptImage {
    var source: Bitmap? = null
    var originSize: Pair<Int, Int>? = null
    var imageName: String? = null
    // Cleared bits mark constructor parameters read from JSON instead of defaulted
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> source = this.bitmapAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("source", "source", reader)
        1 -> originSize = this.pairOfIntIntAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("originSize", "originSize", reader)
        2 -> {
          imageName = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("imageName", "imageName", reader)
          // Clears bit 2 (value 4), the mask bit for imageName, the third constructor parameter.
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // -1 with bit 2 cleared equals -5, meaning every defaultable parameter was supplied and no
    // default is needed.
    if (mask0 == -5) {
      return ReceiptImage(
        source = source ?: throw Util.missingProperty("source", "source", reader),
        originSize = originSize ?: throw Util.missingProperty("originSize", "originSize", reader),
        imageName = imageName as String
      )
    }
    val localConstructor: Constructor<ReceiptImage> = this.constructorRef ?:
        ReceiptImage::class.java.getDeclaredConstructor(Bitmap::class.java,
        Pair::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The mask tells the constructor to compute imageName's default; the final null fills its
    // marker parameter.
    return localConstructor.newInstance(
      source ?: throw Util.missingProperty("source", "source", reader),
      originSize ?: throw Util.missingProperty("originSize", "originSize", reader),
      imageName,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: ReceiptImage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("source")
    this.bitmapAdapter.toJson(writer, value.source)
    writer.name("originSize")
    this.pairOfIntIntAdapter.toJson(writer, value.originSize)
    writer.name("imageName")
    this.stringAdapter.toJson(writer, value.imageName)
    writer.endObject()
  }
}
