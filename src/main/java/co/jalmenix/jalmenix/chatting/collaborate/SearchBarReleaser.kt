/*
 * Releases a SearchBar by calling its release method, as a function value.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import co.jalmenix.jalmenix.custom_view.SearchBar

internal object SearchBarReleaser : (SearchBar) -> Unit {
    override fun invoke(searchBar: SearchBar) {
        searchBar.release()
    }
}
