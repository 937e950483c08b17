/*
 * Callback that receives a Bitmap once it is ready.
 */
package co.jalmenix.jalmenix.ImageEditor

import android.graphics.Bitmap

fun interface BitmapCallback {
    fun onBitmapReady(bitmap: Bitmap)
}
