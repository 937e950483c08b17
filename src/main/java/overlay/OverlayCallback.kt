package overlay

import android.graphics.Bitmap

/**
 * callback when load completes or fails
 */
interface OverlayCallback {
    fun onError()
    /**
     * Receives the finished bitmap; onError carries no detail about which load failed.
     */
    fun onComplete(overlapImage: Bitmap)
}
