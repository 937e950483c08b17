/*
 * Wraps the drawable with DrawableCompat and sets the wrapper's bounds, which default to zero.
 */
package co.jalmenix.jalmenix.util.extensions

import android.graphics.drawable.Drawable

import androidx.core.graphics.drawable.DrawableCompat

fun Drawable.withBounds(
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0
): Drawable = DrawableCompat.wrap(this).also { it.setBounds(left, top, right, bottom) }
