/*
 * Handles text changes for one localized address-format field. It writes the text into the view
 * model for that option and marks the option selected when focus changes. It then updates the edit
 * force-focus flag and returns a validation result as the editor's border type.
 */
package co.jalmenix.jalmenix.pick_up.edit

import androidx.compose.runtime.MutableState
import app.address.LocalizedFormat
import co.jalmenix.jalmenix.custom_view.EditorStatus

internal class EditDeliveryInputHandler(
    private val viewModel: OrderEditViewModel,
    private val addressOption: LocalizedFormat,
    private val required: Boolean,
    private val forceFocus: MutableState<Boolean>,
) : Function2<String, Boolean, EditorStatus.BorderType> {
    override fun invoke(updatedText: String, focusChanged: Boolean): EditorStatus.BorderType {
        viewModel.updateAddressOption(addressOption, updatedText)
        if (focusChanged) {
            addressOption.selected = true
        }
        OrderEditFragment.setEditDeliveryForceFocus(forceFocus, focusChanged)
        // The required flag, fixed at construction, picks the same validator for every call.
        return if (required) {
            viewModel.validateRequiredField(
                updatedText,
                focusChanged
            )
        } else {
            viewModel.validateOptionalField(
                updatedText,
                focusChanged
            )
        }
    }
}
