/*
 * Declares paired add and remove methods for listeners that consume Int values.
 */
package app.android

import androidx.core.util.Consumer

interface TrimMemoryHost {
  fun addOnTrimMemoryListener(listener: Consumer<Int>)
  fun removeOnTrimMemoryListener(listener: Consumer<Int>)
}
