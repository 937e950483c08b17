/*
 * Derives new Bitmaps from a source: padding or center-cropping it to a height-to-width ratio,
 * rounding its corners, cutting square thumbnails, and drawing circles with colored rings. Each
 * static method stands alone, and several paths return the source object itself rather than a
 * copy.
 */
package co.jalmenix.jalmenix.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.ThumbnailUtils;

public class BitmapUtils {
    /**
     * Grows one axis so the image reaches the ratio, centering it over fillColor bands; it never
     * crops. A 400x100 source at ratio 0.5 (current 0.25) becomes 400x200, with the image drawn at
     * y = 50.
     */
    public static Bitmap padToAspectRatio(Bitmap source, float aspectRatio, int fillColor) {
        Bitmap output;
        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();
        float currentRatio = (float) srcHeight / srcWidth;

        if (aspectRatio < 1.0f && currentRatio < aspectRatio) {
            int targetHeight = (int) ((float) srcWidth * aspectRatio);
            int yOffset = (targetHeight - srcHeight) / 2;

            output = Bitmap.createBitmap(srcWidth, targetHeight, source.getConfig());
            Canvas canvas = new Canvas(output);
            canvas.drawColor(fillColor);
            canvas.drawBitmap(source, 0, yOffset, null);
        } else if (aspectRatio > 1.0f && currentRatio > aspectRatio) {
            int targetWidth = (int) ((float) srcHeight / aspectRatio);
            int xOffset = (targetWidth - srcWidth) / 2;

            output = Bitmap.createBitmap(targetWidth, srcHeight, source.getConfig());
            Canvas canvas = new Canvas(output);
            canvas.drawColor(fillColor);
            canvas.drawBitmap(source, xOffset, 0, null);
        } else {
            // Sources already within the target, and a ratio of exactly 1, come back unchanged.
            return source;
        }
        return output;
    }

    /**
     * Cuts the centered region of exactly the target ratio, trimming whichever side is in excess.
     * A 600x300 source at target 0.75 keeps its height and trims its width to 300 / 0.75 = 400,
     * starting at x = 100.
     */
    public static Bitmap centerCrop(Bitmap source, float aspectRatio) {
        Bitmap output;
        float srcWidth = source.getWidth();
        float srcHeight = source.getHeight();
        float currentRatio = srcHeight / srcWidth;

        int cropWidth = (int) srcWidth;
        int cropHeight = (int) srcHeight;

        if (aspectRatio > 1.0f) {
            if (currentRatio > aspectRatio) {
                cropHeight = (int) (srcWidth * aspectRatio);
            } else {
                cropWidth = (int) (srcHeight / aspectRatio);
            }
        } else if (aspectRatio < 1.0f) {
            if (currentRatio > aspectRatio) {
                cropHeight = (int) (srcWidth * aspectRatio);
            } else {
                cropWidth = (int) (srcHeight / aspectRatio);
            }
        } else if (currentRatio == 1.0f) {
            return source;
        } else if (currentRatio > 1.0f) {
            cropHeight = Math.min(cropHeight, cropWidth);
        } else {
            cropWidth = Math.min(cropHeight, cropWidth);
        }

        output = Bitmap.createBitmap(
                source,
                Math.max((int) ((srcWidth - cropWidth) / 2), 0),
                Math.max((int) ((srcHeight - cropHeight) / 2), 0),
                cropWidth,
                cropHeight
        );
        return output;
    }

    /**
     * Trims only when the source overshoots the target in the target's own direction, or is
     * non-square for a target of 1; every other case returns the source. At target 0.5, a 400x100
     * source becomes 200x100, taken from x = 100.
     */
    public static Bitmap centerCropFit(Bitmap source, float aspectRatio) {
        Bitmap output;
        float srcWidth = source.getWidth();
        float srcHeight = source.getHeight();
        float currentRatio = srcHeight / srcWidth;

        int cropWidth = (int) srcWidth;
        int cropHeight = (int) srcHeight;

        if (aspectRatio > 1.0f && currentRatio > aspectRatio) {
            cropHeight = (int) (srcWidth * aspectRatio);
        } else if (aspectRatio < 1.0f && currentRatio < aspectRatio) {
            cropWidth = (int) (srcHeight / aspectRatio);
        } else if (aspectRatio == 1.0f && currentRatio != 1.0f) {
            if (currentRatio > 1.0f) {
                cropHeight = Math.min(cropHeight, cropWidth);
            } else {
                cropWidth = Math.min(cropHeight, cropWidth);
            }
        } else {
            return source;
        }

        output = Bitmap.createBitmap(
                source,
                Math.max((int) ((srcWidth - cropWidth) / 2), 0),
                Math.max((int) ((srcHeight - cropHeight) / 2), 0),
                cropWidth,
                cropHeight
        );
        return output;
    }

    /**
     * Draws an opaque rounded rectangle on a transparent canvas, then paints the bitmap through
     * it, so the corners outside the radius stay transparent.
     */
    public static Bitmap roundCorners(Bitmap bitmap, int radius) {

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // SRC_IN keeps bitmap pixels only where the rectangle set alpha, so the rectangle's gray
        // never shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    // return `null` if missing or recycled
    public static Bitmap extractSquareThumbnail(Bitmap image) {
        if (image == null || image.isRecycled()) {
            return null;
        }

        // Asking for the shorter side gives a centered square with no scaling, so 300x200 becomes
        // 200x200.
        int dimension = Math.min(image.getWidth(), image.getHeight());
        return ThumbnailUtils.extractThumbnail(image, dimension, dimension);
    }

    /**
     * Returns null for a null or recycled bitmap. An image more than 10% off square is
     * center-cropped first. The output grows by bitmapSize, the image fills a circle whose radius
     * is half the shorter side, and a bitmapSize-wide ring in color covers its edge.
     */
    public static Bitmap createCircleBitmap(Bitmap bitmap, int bitmapSize, int color) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        float ratio = (float) Math.max(
                bitmap.getWidth(), bitmap.getHeight())
                / (float) Math.min(bitmap.getWidth(), bitmap.getHeight());
        if (ratio > 1.1) {
            // crop the bitmap
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, size, size);
        }

        int width = bitmap.getWidth() + bitmapSize;
        int height = bitmap.getHeight() + bitmapSize;
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final BitmapShader shader = new BitmapShader(bitmap,  Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);

        Canvas canvas = new Canvas(output);
        float r = 0;
        if (width > height) {
            r = height / 2f;
        } else {
            r = width / 2f;
        }
        int centerX = width / 2;
        int centerY = height / 2;
        canvas.drawCircle(centerX,centerY, r, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(bitmapSize);
        // A stroke straddles its path, so radius r - bitmapSize / 2 puts the ring's outer edge at
        // r; with an odd width, the integer division shifts the ring half a pixel outward.
        canvas.drawCircle(centerX,centerY, r - bitmapSize / 2,paint);
        return output;
    }

    /**
     * Works like createCircleBitmap, but the output grows by both sizes and two rings are stacked.
     */
    public static Bitmap createBorderedCircleBitmap(Bitmap bitmap, int bitmapSize, int bitmapColor, int borderSize, int borderColor) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        float ratio = (float) Math.max(
                bitmap.getWidth(), bitmap.getHeight())
                / (float) Math.min(bitmap.getWidth(), bitmap.getHeight());
        if (ratio > 1.1) {
            // crop the bitmap
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, size, size);
        }

        int width = bitmap.getWidth() + bitmapSize + borderSize;
        int height = bitmap.getHeight() + bitmapSize + borderSize;
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final BitmapShader shader = new BitmapShader(bitmap,  Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);

        Canvas canvas = new Canvas(output);
        float r = 0;
        if (width > height) {
            r = height / 2f;
        } else {
            r = width / 2f;
        }
        int centerX = width / 2;
        int centerY = height / 2;
        canvas.drawCircle(centerX,centerY, r, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderSize);
        canvas.drawCircle(centerX,centerY, r - borderSize / 2,paint);
        paint.setColor(bitmapColor);
        paint.setStrokeWidth(bitmapSize);
        // With r = 53, borderSize 4 and bitmapSize 6, the border spans radii 49 to 53, and this
        // ring, centered at 46, spans 43 to 49, so the two meet without overlapping.
        canvas.drawCircle(centerX,centerY, r - borderSize -  bitmapSize / 2,paint);
        return output;
    }
}
