/*
 * Adds an ImageView extension that tints its image with one color taken from a color resource.
 */
package co.jalmenix.jalmenix.util

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

internal fun ImageView.setTintFromColorRes(@ColorRes colorRes: Int) {
    // ColorStateList.valueOf uses the same color in every state, and ImageViewCompat applies the
    // tint on older API levels as well.
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)))
}
