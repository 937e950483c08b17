/*
 * Search-bar state callback that dispatches to an empty extension, so search events are discarded.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import co.jalmenix.jalmenix.custom_view.SearchBar

object MainViewOnSearchEvent : (SearchBar.State) -> Unit {
    override fun invoke(value: SearchBar.State) = value.onSearchEvent()

    fun SearchBar.State.onSearchEvent() {
        // ignore
    }
}
