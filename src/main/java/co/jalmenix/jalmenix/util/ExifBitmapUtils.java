package co.jalmenix.jalmenix.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

// Helpers for rotating bitmaps according to the orientation stored in their EXIF data.
public class ExifBitmapUtils {

    /**
     * Rotate a bitmap based on EXIF orientation tag.
     *
     * @param source      The bitmap to be rotated.
     * @param orientation The exif rotation value.
     * @return A rotated bitmap based on the original bitmap.
     */
    public static Bitmap rotateByExifOrientation(Bitmap source, int orientation) {
        // Only the three pure rotations are handled. Flipped, transposed and normal orientations
        // return the source bitmap unchanged.
        int angle = 0;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                angle = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                angle = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                angle = 270;
                break;
            default:
                return source;
        }

        int w = source.getWidth();
        int h = source.getHeight();

        Matrix m = new Matrix();
        m.postRotate(angle);

        // Makes a new rotated bitmap; the source is not recycled here. A 90 or 270 degree turn
        // swaps width and height.
        return Bitmap.createBitmap(source, 0, 0, w, h, m, true);
    }

    /**
     * Decode and return a rotated bitmap from a file path.
     */
    public static Bitmap decodeFileOriented(String path) {
        Bitmap b = BitmapFactory.decodeFile(path);
        if (b != null) {
            try {
                // If reading EXIF fails, the error is swallowed and the image keeps its decoded
                // orientation.
                b = rotateByExifOrientation(b,
                        readExifOrientation(new File(path)));

            } catch (Exception e) {

            }
        }
        return b;
    }

    /**
     * Decode and return a rotated bitmap from a file path with scaling options
     */
    public static Bitmap decodeFileWithOptions(String path, BitmapFactory.Options opts) {
        // Unlike decodeFileOriented this does not check for null. A null bitmap makes the rotation
        // throw, the catch swallows it, and null is returned.
        Bitmap b = BitmapFactory.decodeFile(path, opts);
        try {
            b = rotateByExifOrientation(b,
                    readExifOrientation(new File(path)));

        } catch (Exception e) {

        }
        return b;
    }

    /**
     * Reads the EXIF orientation of a file.
     *
     * @return orientation value. ExifInterface.ORIENTATION_[NORMAL, ROTATE_90, ROTATE_180, ROTATE_270]
     */
    public static int readExifOrientation(final File jpeg) throws IOException {
        ExifInterface exif = new ExifInterface(jpeg.getAbsolutePath());
        // Returns ORIENTATION_NORMAL when the tag is missing.
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    }
}
