/*
 * Declares a contract that turns a path string into a nullable Bitmap.
 */
package co.jalmenix.jalmenix.util

import android.graphics.Bitmap

internal interface BitmapLoader {
    fun loadBitmap(path: String): Bitmap?
}
