/*
 * A Glide listener for template video thumbnails that watches each load without consuming it, so
 * the target still gets the frame or the failure.
 */
package chat.preview

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class TemplateVideoLoadListener : RequestListener<Bitmap> {
    override fun onResourceReady(
        resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onLoadFailed(
        e: GlideException?, model: Any?,
        target: Target<Bitmap>, isFirstResource: Boolean
    ): Boolean {
        // Returning false keeps Glide's default failure handling, so the request goes on to its
        // target as usual.
        return false
    }
}
