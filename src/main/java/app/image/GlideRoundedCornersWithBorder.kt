/*
 * Draws the source bitmap as a rounded rectangle inset by margin, on top of a solid rounded
 * rectangle in borderColor that covers the whole bitmap, so the margin band shows as a colored
 * border. transform takes a source-sized ARGB_8888 bitmap from the pool and paints the border
 * shape first, then the image shape through a clamped BitmapShader. It returns the result wrapped
 * for Glide. The two Paint fields are built once and reused, and imagePaint's shader is replaced
 * on every transform call. updateDiskCacheKey folds color, radius and margin into the cache key,
 * so results differ in cache when any of them differ.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.security.MessageDigest

/**
 * 添加边框
 */
class GlideRoundedCornersWithBorder(
    private val bitmapPool: BitmapPool, private val borderColor: Int,
    private val radius: Int, private val margin: Int,
) : Transformation<Bitmap> {
    private val id = GlideRoundedCornersWithBorder::class.java.name
    ///准备画笔
    private val imagePaint: Paint = Paint().apply {
        isAntiAlias = true
    }
    /**
     * With FILL style the rounded rectangle is painted solid, so strokeWidth does not change the
     * drawn shape.
     */
    private val borderPaint: Paint = Paint().apply {
        isAntiAlias = true
        strokeWidth = 1F
        style = Paint.Style.FILL
        color = borderColor
    }

    override fun transform(
        context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int,
    ): Resource<Bitmap> {
        val source = resource.get()
        val width = source.width
        val height = source.height
        // The output keeps the source size; outWidth and outHeight are not used.
        val bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888)

        // The shader maps source pixels to the same canvas coordinates, so the inner rectangle
        // shows the source at its own position, minus the margin band.
        imagePaint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val canvas = Canvas(bitmap)
        val r = radius.toFloat()
        val m = margin.toFloat()

        // Order matters: the border is drawn first and the image rectangle covers it. For example,
        // with a 100x80 source and margin 4, the border fills 0..100 by 0..80 and the image fills
        // 4..96 by 4..76, leaving a 4-pixel colored frame.
        canvas.drawRoundRect(RectF(0F, 0F, width.toFloat(), height.toFloat()), r, r, borderPaint)
        canvas.drawRoundRect(
            RectF(
                m, m,
                (width - margin).toFloat(),
                (height - margin).toFloat()
            ), r, r, imagePaint
        )
        // Wraps the bitmap so it goes back to the pool when Glide releases the resource.
        return BitmapResource.obtain(bitmap, bitmapPool)!!
    }


    /**
     * Rejects subclasses through the exact javaClass check, then compares every field in turn.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (GlideRoundedCornersWithBorder::class.java != other?.javaClass) {
            return false
        }
        other as GlideRoundedCornersWithBorder
        if (bitmapPool != other.bitmapPool) return false
        if (borderColor != other.borderColor) return false
        if (radius != other.radius) return false
        if (margin != other.margin) return false
        if (id != other.id) return false
        if (imagePaint != other.imagePaint) return false
        if (borderPaint != other.borderPaint) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash uses only the class name, so every instance yields the same hash.
        return id.hashCode()
    }

    /**
     * The key string is the class name and the three values joined by semicolons, for example
     * "<class name>;-16777216;8;4", encoded with Key.CHARSET; the pool is not part of it.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$id;$borderColor;$radius;$margin".toByteArray(Key.CHARSET))
    }
}
