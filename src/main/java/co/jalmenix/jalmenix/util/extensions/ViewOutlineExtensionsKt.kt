/*
 * Sets the view's outline spot shadow colour from a colour resource; on API levels below 28 the
 * call does nothing.
 */
package co.jalmenix.jalmenix.util.extensions

import android.os.Build
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun View.setSpotShadowColor(@ColorRes res: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        this.outlineSpotShadowColor = ContextCompat.getColor(this.context, res)
    }
}
