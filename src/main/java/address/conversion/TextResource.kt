package address.conversion

import androidx.annotation.StringRes

/**
 * Text shown either from a string resource id or as a literal label.
 */
sealed class TextResource {

  data class Localization(@StringRes private val rId: Int) : TextResource() {
    val resIdValue: Int get() = rId
  }

  data class LabelCountry(private val label: String) : TextResource() {
    val displayLabel: String get() = label
  }
}
