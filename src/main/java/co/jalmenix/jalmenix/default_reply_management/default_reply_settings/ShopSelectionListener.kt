/*
 * Passes the dialog's chosen entries to the fragment's view model as ShopInformation objects;
 * clearing does nothing.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_settings

import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionListener
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement
import co.jalmenix.jalmenix.data.bean.ShopInformation

class ShopSelectionListener(
    private val fragment: DefaultReplySettingsFragment
): SelectionListener {
    override fun onClear() { }

    override fun onSelectionChanged(selectedItems: List<SelectionElement>) {
        // Every entry must be a ShopInformation or the cast throws ClassCastException; an empty
        // selection gives an empty list.
        val shops = selectedItems.map { it as ShopInformation }
        fragment.getViewModel().updateSelectedShops(shops)
    }
}
