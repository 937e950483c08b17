package co.jalmenix.jalmenix.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.media.ThumbnailUtils;

public class BitmapUtils2 {

    /**
     * Crops to a centred square when one side exceeds the other by more than 10%, then draws it as
     * a circle with a ring of width bitmapSize in color over the edge. For example, 100x100 with
     * bitmapSize 8 gives 108x108 and radius 54, with the ring centred at 50 covering 46 to 54.
     */
    public static Bitmap createCircleBitmap(Bitmap bitmap, int bitmapSize, int color) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        // The ratio is at least 1. For example, 120x100 gives 1.2, which is cropped to 100x100.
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
        // The shader maps the bitmap from the top-left corner. CLAMP repeats its edge pixels
        // across the extra margin of the larger output.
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
        // The shader must be cleared so the ring is painted in the solid color, not the image.
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(bitmapSize);
        // bitmapSize / 2 is integer division. For example, a width of 5 centres the ring at r - 2.
        canvas.drawCircle(centerX,centerY, r - bitmapSize / 2,paint);
        return output;
    }

    /**
     * Same as createCircleBitmap with two rings. The outer ring has width borderSize and the inner
     * one has width bitmapSize. For example, 100x100 with bitmapSize 4 and borderSize 6 gives
     * 110x110 and r 55, with the border covering 49 to 55 and the inner ring 45 to 49.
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
        canvas.drawCircle(centerX,centerY, r - borderSize -  bitmapSize / 2,paint);
        return output;
    }
}
