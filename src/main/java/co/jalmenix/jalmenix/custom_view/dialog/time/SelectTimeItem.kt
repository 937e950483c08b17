package co.jalmenix.jalmenix.custom_view.dialog.time

import co.jalmenix.jalmenix.custom_view.dialog.time.elements.SelectTimeImpl

/**
 * One row of the select-time dialog: the time option, whether it is the chosen one, and the
 * notice shown under the custom range (null for none).
 */
data class SelectTimeItem(
    val selectTime: SelectTimeImpl,
    var isSelected: Boolean,
    val hintText: String? = null
)
