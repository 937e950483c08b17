/*
 * Refreshes an address-format editor from view-model state. It reapplies the hint and input type,
 * and drops the focused border when the editor is neither focused nor selected. Each call
 * registers the text-change handler again with the error text.
 */
package co.jalmenix.jalmenix.pick_up.edit

import app.address.LocalizedFormat
import co.jalmenix.jalmenix.custom_view.EditorStatus

internal class EditDeliveryStatusUpdater(
    private val vmFilledText: String,
    private val hitText: String,
    private val keyboardType: Int,
    private val addressOption: LocalizedFormat,
    private val handleDisplayBoard: (String, Boolean) -> EditorStatus.BorderType,
    private val errorEditedText: String?,
) : Function1<EditorStatus, Unit> {
    override fun invoke(p1: EditorStatus) {
        // Text is rewritten only when it differs. A null editText compares as null, which never
        // equals the String, so the text is then set.
        if (p1.editText?.toString() != vmFilledText) {
            p1.setText(vmFilledText)
        }
        p1.setHint(hitText)
        p1.setInputType(keyboardType)

        if (!p1.focused && !addressOption.selected) {
            p1.setFocusedBorder(false)
        }
        p1.setOnTextChanged(handleDisplayBoard, errorEditedText)
    }
}
