package coil

import android.content.Context
import coil.request.Disposable
import coil.request.ImageRequest
import coil.request.ImageResult

/**
 * Utility functions for [ImageLoader].
 */
object Coil {

    private var imageLoader: ImageLoader? = null
    private var factory: ImageLoaderFactory? = null

    /**
     * Returns the singleton image loader.
     */
    @JvmStatic
    fun imageLoader(context: Context): ImageLoader {
        // This read is not synchronized, so the fast path can skip the lock; newImageLoader checks
        // again under the lock, so only one loader is set.
        return imageLoader ?: newImageLoader(context)
    }

    /**
     * Set the [ImageLoader] to be used as a singleton.
     */
    @JvmStatic
    @Synchronized
    fun setImageLoader(imageLoader: ImageLoader) {
        // Clearing the factory ensures a loader set here is never replaced by a later lazy
        // creation.
        factory = null
        Coil.imageLoader = imageLoader
    }

    /**
     * Set an [ImageLoaderFactory] to lazily create the [ImageLoader].
     */
    @JvmStatic
    @Synchronized
    fun setImageLoaderFactory(factory: ImageLoaderFactory) {
        Coil.factory = factory
        // Dropping the current loader makes the next imageLoader call build one from this factory.
        imageLoader = null
    }

    /**
     * Returns the singleton image loader, creating and setting a new one if none is set.
     */
    @Synchronized
    @PublishedApi
    internal fun newImageLoader(context: Context): ImageLoader {
        return imageLoader ?: run {
            // Creation order is: explicit factory, then an application context implementing
            // ImageLoaderFactory, then the default loader.
            val loader = factory?.newImageLoader()
                ?: (context.applicationContext as? ImageLoaderFactory)?.newImageLoader()
                ?: ImageLoader(context)
            // The factory is used once; it is cleared after a loader is stored.
            factory = null
            imageLoader = loader
            return loader
        }
    }

    /**
     * Clears the singleton image loader and the factory.
     */
    @JvmStatic
    @Synchronized
    fun reset() {
        imageLoader = null
        factory = null
    }

    @Deprecated(
        message = "Replace with 'context.imageLoader.enqueue(request)'.",
        replaceWith = ReplaceWith("request.context.imageLoader.enqueue(request)", "coil.imageLoader"),
        level = DeprecationLevel.ERROR,
    )
    @JvmStatic
    fun enqueue(request: ImageRequest): Disposable = throw IllegalStateException("Unsupported")

    @Deprecated(
        message = "Replace with 'context.imageLoader.execute(request)'.",
        replaceWith = ReplaceWith("request.context.imageLoader.execute(request)", "coil.imageLoader"),
        level = DeprecationLevel.ERROR,
    )
    @JvmStatic
    suspend fun execute(request: ImageRequest): ImageResult = throw IllegalStateException("Unsupported")
}
