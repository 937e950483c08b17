/*
 * Builds a SearchBar for a Context, with the member-name hint and state changes forwarded to the
 * given callback.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import android.content.Context
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.SearchBar

internal class SearchBarFactory(
    private val searchBarState: (SearchBar.State) -> Unit
) : (Context) -> SearchBar {
    override fun invoke(context: Context): SearchBar {
        return SearchBar(context).apply {
            // The name hint stays until something calls setHintText again.
            setHintText(context.getString(R.string.owner_transfer_search_member_name))
            onSearchBarChangeStateListener = searchBarState
        }
    }
}
