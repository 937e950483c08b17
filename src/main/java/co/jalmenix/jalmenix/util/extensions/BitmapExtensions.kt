/*
 * Returns a new bitmap holding this one rotated by the given degrees, with filtering enabled.
 */
package co.jalmenix.jalmenix.util.extensions

import android.graphics.Bitmap
import android.graphics.Matrix

fun Bitmap.rotate(angleDegrees: Float): Bitmap? {
    return Bitmap.createBitmap(this, 0, 0, width, height, Matrix().apply {
        postRotate(angleDegrees)
    }, true)
}
