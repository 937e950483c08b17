/*
 * Describes one delivery input entry: its localized format, up to two values with their hint
 * strings, and a mutable key and keyboard type, which default to empty text and plain text input.
 */
package co.jalmenix.jalmenix.pick_up.edit

import android.text.InputType
import androidx.annotation.StringRes
import co.jalmenix.jalmenix.R
import app.address.LocalizedFormat

data class PopulateDeliveryUiData(
    val localizedFormat: LocalizedFormat,
    val value: String = "",
    val value2: String = "",
    @StringRes val hintRid: Int = R.string.init_empty_text,
    @StringRes val hintRid2: Int = R.string.init_empty_text,
    var key: String = "",
    var keyboard: Int = InputType.TYPE_CLASS_TEXT
)
