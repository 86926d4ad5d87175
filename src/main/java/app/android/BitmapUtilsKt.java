/*
 * Decodes encoded image bytes into a bitmap that is scaled to the size a SizeSelector picks and
 * rotated by the EXIF orientation. decodeScaledBitmap gets the rotation from getExifRotation and
 * decodes the full bitmap. It asks the selector for a scale based on the raw size that
 * getImageSize reads through a header-only decodeBounds pass. Scale and rotation are then applied
 * in a single createBitmap call, so the same byte array is parsed three times.
 */
package app.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import app.camera.sizes.SizeSelector;
import androidx.exifinterface.media.ExifInterface;
import app.draralor.Orientation;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public abstract class BitmapUtilsKt {
    public static final Bitmap decodeScaledBitmap(byte[] bytes, SizeSelector service, Orientation receiptOrientation) throws IOException {
        Intrinsics.checkNotNullParameter(bytes, "<this>");
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(receiptOrientation, "receiptOrientation");
        int exifRotation = BitmapUtilsKt.getExifRotation(bytes, receiptOrientation);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // The size is the unrotated width and height from the header, so the selector sees the
        // image as stored and not as it will be shown.
        float scale = service.getFitScale(BitmapUtilsKt.getImageSize(bytes));
        Matrix matrix = new Matrix();
        // The scale is uniform, so applying it before the rotation does not change the result. For
        // example, a 4000x3000 image with scale 0.25 and rotation 90 comes out 750x1000.
        matrix.postScale(scale, scale);
        matrix.postRotate(exifRotation);
        // With filter set to true the transform is smoothed. The source bitmap from the full
        // decode is left as it is.
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        Intrinsics.checkNotNullExpressionValue(bitmap2, "createBitmap(...)");
        return bitmap2;
    }

    public static final Rect decodeBounds(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "<this>");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // If the header can't be read, BitmapFactory reports -1 for both out fields, so the Rect
        // has negative width and height.
        return new Rect(0, 0, options.outWidth, options.outHeight);
    }

    public static final int getExifRotation(byte[] bytes, Orientation screenOrientation) throws IOException {
        Intrinsics.checkNotNullParameter(bytes, "<this>");
        Intrinsics.checkNotNullParameter(screenOrientation, "screenOrientation");
        ExifInterface exifInterface = new ExifInterface(new ByteArrayInputStream(bytes));
        // A missing tag reads as normal. Mirrored orientations fall to the default and get no
        // rotation.
        int exifOrientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees;
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_270: {
                degrees = 270;
                break;
            }
            case ExifInterface.ORIENTATION_ROTATE_90: {
                degrees = 90;
                break;
            }
            case ExifInterface.ORIENTATION_ROTATE_180: {
                degrees = 180;
                break;
            }
            default: {
                degrees = 0;
            }
        }
        // Portrait keeps the EXIF angle. Landscape adds 270 and wraps, so EXIF 0 gives 270, 90
        // gives 0, 180 gives 90 and 270 gives 180.
        switch (screenOrientation) {
            case PORTRAIT: {
                break;
            }
            case LANDSCAPE: {
                degrees += 270;
                degrees %= 360;
                break;
            }
            default: {
                // Any Orientation value other than PORTRAIT or LANDSCAPE throws here instead of
                // returning an angle.
                throw new NoWhenBranchMatchedException();
            }
        }
        return degrees;
    }

    public static final Pair getImageSize(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "<this>");
        Rect bounds = BitmapUtilsKt.decodeBounds(bytes);
        // The bounds start at 0,0, so right and bottom are the width and height, in that order in
        // the pair.
        return new Pair(bounds.right, bounds.bottom);
    }
}
