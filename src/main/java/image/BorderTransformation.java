/*
 * Circle-crops the picture, paints the crop into a square pooled bitmap through a bitmap shader,
 * then strokes the ring over it. Equal width and colour give equal results, so equals, hashCode
 * and updateDiskCacheKey use exactly those two fields, which lets Glide reuse cached output.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation for the toolbar avatars: crops the picture to a circle and rings it with a
 * border of the given width and colour.
 */
public class BorderTransformation extends BitmapTransformation {

    /**
     * Seeds hashCode and the disk cache key so they differ from other transformations keyed by the
     * same numbers.
     */
    private static final String ID = "image.BorderTransformation";

    private final int borderWidth;
    private final int borderColor;

    public BorderTransformation(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        // Side of the square result; taking the smaller side keeps the whole circle inside it.
        int size = Math.min(circle.getWidth(), circle.getHeight());
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        float radius = size / 2f;

        Paint picture = new Paint(Paint.ANTI_ALIAS_FLAG);
        picture.setShader(new BitmapShader(circle, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawCircle(radius, radius, radius, picture);

        Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(borderWidth);
        border.setColor(borderColor);
        // A stroke is centred on its path, so the radius shrinks by half the width to keep the
        // ring inside the bitmap; size 100 and width 4 give radius 48, covering 46 to 50.
        canvas.drawCircle(radius, radius, radius - borderWidth / 2f, border);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BorderTransformation
                && ((BorderTransformation) o).borderWidth == borderWidth
                && ((BorderTransformation) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return (ID.hashCode() * 31 + borderWidth) * 31 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // Eight bytes: width, then colour, each as four big-endian bytes, the same fields equals
        // compares.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidth).putInt(borderColor).array());
    }
}
