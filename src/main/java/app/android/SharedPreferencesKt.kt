/*
 * Runs an edit block on SharedPreferences, then writes synchronously with commit when asked, or
 * asynchronously with apply by default.
 */
package app.android

import android.annotation.SuppressLint
import android.content.SharedPreferences

@SuppressLint("ApplySharedPref")
inline fun SharedPreferences.edit(
  commit: Boolean = false,
  action: SharedPreferences.Editor.() -> Unit
) {
  val editor = edit().apply { action(this) }

  if (commit) {
    editor.commit()
  } else {
    editor.apply()
  }
}
