/*
 * Maps the selected filter option's role onto an AlneDorSearchType by enum constant name, then
 * sets the matching hint string on the search bar. Because filterOptionState.value is read inside
 * invoke, each call uses the option that is current when it runs.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import androidx.compose.runtime.State
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.domain.AlneDorSearchType
import co.jalmenix.jalmenix.custom_view.SearchBar
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.ValueSelectionElement

// Sets the search bar hint to match the currently selected filter option.
internal class SearchHintUpdater(private val filterOptionState: State<ValueSelectionElement>) : (SearchBar) -> Unit {
    override fun invoke(searchBar: SearchBar) {
        // Matching against entry names is exact and case-sensitive. A role that matches no entry
        // name falls to the else branch and leaves the current hint unchanged.
        when (AlneDorSearchType.entries.firstOrNull { it.name == filterOptionState.value.role }) {
            AlneDorSearchType.NAME -> {
                searchBar.setHintText(searchBar.context.getString(R.string.owner_transfer_search_member_name))
            }
            AlneDorSearchType.PHONE -> {
                searchBar.setHintText(searchBar.context.getString(R.string.owner_transfer_search_member_phone))
            }
            AlneDorSearchType.EMAIL -> {
                searchBar.setHintText(searchBar.context.getString(R.string.owner_transfer_search_member_email))
            }
            AlneDorSearchType.EMPLOYEE_CODE -> {
                searchBar.setHintText(searchBar.context.getString(R.string.owner_transfer_search_member_employee))
            }
            else -> Unit
        }
    }
}
