/*
 * Shares one instance whose consumeSearchBarEvent accepts a SearchBar.State and discards it
 * without acting.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import co.jalmenix.jalmenix.custom_view.SearchBar

class ShowFilterSettingsSearchBarLambda {
    companion object {
        val IGNORE_SEARCH_BAR_EVENT = ShowFilterSettingsSearchBarLambda()
    }

    fun consumeSearchBarEvent(it: SearchBar.State) {}
}
