/*
 * Builds one composite bitmap for the carousel entry at index. It checks that entry, loads its
 * background through Glide at a width of 300 with a height derived from the stored background
 * size, then loads the overlap image at its own width, height and corner radius. The overlap is
 * then drawn onto a copy of the background at its offsets. The foreground load starts only inside
 * the background's completion callback, so the two loads run in order. A failure in either load
 * reaches the caller as onError, and bgImage and fgImage carry the results between callbacks.
 */
package overlay

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.data.bean.CarouselImages
import co.jalmenix.jalmenix.util.BitmapUtils
import co.jalmenix.jalmenix.util.ImageResizeHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Composer helper for loading carousel image and composing the overlay
 */
class OverlayComposer(val context: Context, val carouselImages: CarouselImages, val index: Int) {

    private lateinit var bgImage: Bitmap
    private lateinit var fgImage: Bitmap

    /**
     * Load overlay
     */
    fun loadOverlay(overlapImageCallback: OverlayCallback) {
        // Stops before any loading when a background dimension is -1, the index is past the end of
        // the carousel list, or the entry has no overlap image.
        if (carouselImages.bgImgWidth == -1 ||
            carouselImages.bgImgHeight == -1 ||
            carouselImages.carousel.size <= index || carouselImages.carousel[index].overlapImage == null
        ) {
            overlapImageCallback.onError()
            return
        }
        // load bg
        val carousel = carouselImages.carousel[index]
        // Keeps the background's aspect ratio at a width of 300; for example, 1200 by 800 gives
        // (800 / 1200) * 300 = 200.
        val scaledHeight = ((carouselImages.bgImgHeight!!.toFloat() / carouselImages.bgImgWidth!!) * 300f).toInt()
        loadImage(300, scaledHeight, 0, carousel.imageUrl, object : OverlayCallback {
            override fun onComplete(overlapImage: Bitmap) {
                bgImage = overlapImage
                // load fg
                carousel.overlapImage?.let { overlapImage ->
                    loadImage(overlapImage.width.toInt(), overlapImage.height.toInt(), overlapImage.cornerRadius.toInt(), overlapImage.imageUrl, object : OverlayCallback {
                        override fun onComplete(overlapImage: Bitmap) {
                            fgImage = overlapImage
                            composeOverlay(bgImage, fgImage, carousel, overlapImageCallback)
                        }

                        override fun onError() {
                            overlapImageCallback.onError()
                        }
                    })
                }
            }

            override fun onError() {
                overlapImageCallback.onError()
            }
        })
    }

    /**
     * Load image to target dimension
     * @param targetWidth of target image
     * @param targetHeight of target image
     * @param cornerRadius applied to the image when positive
     * @param url of the image
     */
    private fun loadImage(targetWidth: Int, targetHeight: Int, cornerRadius: Int, url: String, callback: OverlayCallback) {
        // Uses the application context, so the request follows the application lifecycle rather
        // than that of the context passed in.
        Glide.with(JalmenixApplication.getAppContext())
            .asBitmap()
            .load(url)
            .apply(
                RequestOptions()
                    .fitCenter()
                    .override(targetWidth, targetHeight)
            )
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The loaded bitmap is scaled to the target box and then cropped to the ratio
                    // height / width; for example, a 300 by 200 target gives a ratio of about
                    // 0.667.
                    val bitmap = ImageResizeHelper.scaleToFit(resource, targetWidth, targetHeight)
                    val width: Float = targetWidth.toFloat()
                    val height: Float = targetHeight.toFloat()
                    val newBitmap = BitmapUtils.centerCrop(bitmap, height / width)
                    // Rounds corners only for a positive radius; zero or a negative value passes
                    // the cropped bitmap through unchanged.
                    if (cornerRadius > 0) {
                        callback.onComplete(BitmapUtils.roundCorners(newBitmap, cornerRadius)!!)
                    } else {
                        callback.onComplete(newBitmap!!)
                    }
                }

                // Nothing is released here because the bitmap is handed straight to the callback
                // in onResourceReady.
                override fun onLoadCleared(placeholder: Drawable?) {
                    // no-op
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    callback.onError()
                }
            })
    }

    /**
     * Compose overlay
     * @param bg background image
     * @param fg foreground for overlap
     * @param carousel item
     * @param callback receives the composed bitmap
     */
    private fun composeOverlay(bg: Bitmap, fg: Bitmap, carousel: CarouselImages.Carousel, callback: OverlayCallback) {
        // Canvas needs a mutable bitmap, so the drawing goes into a copy and the loaded background
        // is left untouched.
        val overlap = bg.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(overlap)
        // The offsets place the foreground's top-left corner in pixels of the background bitmap as
        // it was loaded.
        carousel.overlapImage!!.let { overlapImage ->
            canvas.drawBitmap(fg, overlapImage.offsetStart.toFloat(), overlapImage.offsetTop.toFloat(), null)
            callback.onComplete(overlap)
        }
    }
}
