/*
 * Looks up system services by a reified type and gives scoped access to styled attributes,
 * recycling each TypedArray after the caller's block runs.
 */
package app.android

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat

/**
 * Returns null when ContextCompat finds no service for class T.
 */
inline fun <reified T : Any> Context.getSystemServiceAs(): T? =
  ContextCompat.getSystemService(this, T::class.java)

fun Context.withStyledAttributes(
  @StyleRes resourceId: Int,
  attrs: IntArray,
  block: (TypedArray) -> Unit
) {
  val typedArray = obtainStyledAttributes(resourceId, attrs)
  // The TypedArray must not be kept beyond block, because it is recycled right after.
  block(typedArray)
  typedArray.recycle()
}

fun Context.withStyledAttributes(
  set: AttributeSet? = null,
  attrs: IntArray,
  @AttrRes defStyleAttr: Int = 0,
  @StyleRes defStyleRes: Int = 0,
  block: (TypedArray) -> Unit
) {
  val typedArray = obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)
  block(typedArray)
  typedArray.recycle()
}
