/*
 * Wraps a receipt bitmap with its original size and a file name, giving JPEG bytes at two
 * qualities or a drawable. The default name is a timestamp to the second, so images created within
 * one second share it.
 */
package jp.co.dorbedor.rakurakuseisan.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.text.format.DateFormat
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.io.ByteArrayOutputStream
import java.util.Date

@Parcelize
@JsonClass(generateAdapter = true)
data class ReceiptImage(
    val source: Bitmap,
    val originSize: Pair<Int, Int>,
    val imageName: String = DateFormat.format("yyyyMMddkkmmss", Date()).toString() + ".jpeg"
) : Parcelable {
    companion object

    fun toFullBytes(): ByteArray = compress(quality = 75)

    fun toThumbnailBytes(): ByteArray = compress(quality = 25)

    fun toDrawable(context: Context): Drawable = BitmapDrawable(context.resources, source)

    /**
     * Compresses in memory; JPEG quality runs 0–100 and higher keeps more detail, so 75 serves
     * full images and 25 thumbnails.
     */
    private fun compress(quality: Int): ByteArray = ByteArrayOutputStream().use { stream ->
        source.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        return@use stream.toByteArray()
    }
}
