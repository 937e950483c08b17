/*
 * Carries what an address bottom sheet shows: its title, the address type, the selectable items
 * and the already selected ones, which default to empty.
 */
package co.jalmenix.jalmenix.pick_up.edit

import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.ValueSelectionElement
import co.jalmenix.jalmenix.util.address.geolocation.AddressType

data class AddressBottomSheetData(
        val title: String,
        val addressType: AddressType,
        val selectedList : List<ValueSelectionElement> = listOf(),
        val items: List<ValueSelectionElement>
)
