/*
 * A Glide listener for template header images that watches each load without taking it over, so
 * the header target still receives every result.
 */
package chat.preview

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class TemplateImageLoadListener : RequestListener<Bitmap> {
    override fun onResourceReady(
        resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide hand the bitmap to the target as usual.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?, model: Any?,
        target: Target<Bitmap>, isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
