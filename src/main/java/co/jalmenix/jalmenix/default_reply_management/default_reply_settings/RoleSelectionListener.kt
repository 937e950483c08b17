/*
 * Turns the dialog's chosen entries into their role numbers and hands that list to the fragment's
 * view model; clearing is ignored.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_settings

import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionListener
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement

class RoleSelectionListener(
    private val fragment: DefaultReplySettingsFragment
): SelectionListener {
    override fun onClear() { }

    override fun onSelectionChanged(selectedItems: List<SelectionElement>) {
        // Any entry that is not a RoleSelectionElement throws ClassCastException.
        val shops = selectedItems.map { (it as RoleSelectionElement).role }
        fragment.getViewModel().updateSelectedRoles(shops)
    }
}
