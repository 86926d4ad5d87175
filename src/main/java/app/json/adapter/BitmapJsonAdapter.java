package app.json.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import c6.f_2;
import c6.k_2;
import c6.o_2;

import java.io.ByteArrayOutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapJsonAdapter extends f_2 {
    @Override
    public void i(o_2 writer, Object value) {
        writeBitmap(writer, (Bitmap) value);
    }

    @Override
    public Bitmap b(k_2 reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Flag 0 is Base64.DEFAULT, matching the encoder; undecodable bytes make decodeByteArray
        // return null.
        byte[] decode = Base64.decode(reader.A(), 0);
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }

    public void writeBitmap(o_2 writer, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            if (bitmap != null) {
                // JPEG drops any transparency. A null bitmap leaves the stream empty, so an empty
                // string is written.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            }

            // Flag 0 is Base64.DEFAULT, which adds line breaks; the reader uses the same flag.
            writer.V(Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0));
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                v8.b_2.a(byteArrayOutputStream, th);
            }
        }
        v8.b_2.a(byteArrayOutputStream, null);
    }
}
