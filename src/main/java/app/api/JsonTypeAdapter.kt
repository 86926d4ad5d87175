package app.api

import android.graphics.Bitmap
import app.draralor.ReceiptDate
import app.json.adapter.BitmapJsonAdapter
import app.json.adapter.PairJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * モデルが使う型のアダプタ: ReceiptDate は "yyyy-MM-dd"、Bitmap は Base64 の JPEG、Pair は [first, second]。
 */
object JsonTypeAdapter : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        return when (Types.getRawType(type)) {
            ReceiptDate::class.java -> ReceiptDateJsonAdapter.nullSafe()
            Bitmap::class.java -> BitmapJsonAdapter()
            Pair::class.java -> (type as ParameterizedType).actualTypeArguments.let {
                PairJsonAdapter(moshi.adapter<Any>(it[0]), moshi.adapter<Any>(it[1]))
            }
            else -> null
        }
    }

    private object ReceiptDateJsonAdapter : JsonAdapter<ReceiptDate>() {
        override fun fromJson(reader: JsonReader): ReceiptDate =
            ReceiptDate(checkNotNull(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(reader.nextString())))

        override fun toJson(writer: JsonWriter, value: ReceiptDate?) {
            writer.value(value?.toIsoDateString())
        }
    }
}
