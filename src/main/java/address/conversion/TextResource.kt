/*
 * Text that is either an Android string resource id or a literal label.
 */
package address.conversion

import androidx.annotation.StringRes

sealed class TextResource {

  data class ResourceText(@StringRes private val rId: Int) : TextResource() {
    val resId: Int get() = rId
  }

  data class LabelText(private val label: String) : TextResource() {
    val text: String get() = label
  }
}
