/*
 * Converts a Bitmap to and from a single JSON string of Base64 text holding JPEG bytes at quality
 * 100. Writing compresses into an in-memory stream, encodes those bytes and writes one string
 * value. Reading takes the next string, Base64-decodes it and lets BitmapFactory rebuild the
 * image, so any pixel alpha is lost on the round trip.
 */
package app.json.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapJsonAdapter extends JsonAdapter {
    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writeBitmap(writer, (Bitmap) value);
    }

    @Override
    public Bitmap fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Undecodable bytes make decodeByteArray return null.
        byte[] decode = Base64.decode(reader.nextString(), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }

    /**
     * A null bitmap writes the encoding of zero bytes rather than a JSON null.
     */
    public void writeBitmap(JsonWriter writer, Bitmap bitmap) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            }

            // Base64.DEFAULT adds line breaks; the reader uses the same flag.
            writer.value(Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
        } catch (Throwable th) {
            // Rethrows the original throwable after closing the stream; closeFinally receives th,
            // so a failure in close is attached as suppressed instead of replacing it.
            try {
                throw th;
            } finally {
                kotlin.io.CloseableKt.closeFinally(byteArrayOutputStream, th);
            }
        }
        // Success path: the stream is closed with no pending cause.
        kotlin.io.CloseableKt.closeFinally(byteArrayOutputStream, null);
    }
}
