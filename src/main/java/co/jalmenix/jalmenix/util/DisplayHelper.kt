/*
 * Fills a DisplayMetrics from the Activity's display, reading real metrics on API 30 and up and
 * the default display's metrics below that.
 */
package co.jalmenix.jalmenix.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics

object DisplayHelper {

    fun getDisplayMetrics(context: Context): DisplayMetrics {
        val realDisplayMetrics = DisplayMetrics()

        // The cast throws ClassCastException for any context that is not an Activity.
        with(context as Activity) {
            // Determine display size based on API version
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // A null display leaves the metrics unfilled.
                display?.getRealMetrics(realDisplayMetrics)
            } else {
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getMetrics(realDisplayMetrics)
            }
        }

        return realDisplayMetrics
    }
}
