/*
 * Turns search bar state changes into search text updates on the fragment's view model.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import co.jalmenix.jalmenix.custom_view.SearchBar

internal class SearchChangedLambda(private val fragment: EditCollaborateMemberListBottomSheetFragment) :
    Function1<SearchBar.State, Unit> {
    override fun invoke(state: SearchBar.State) {
        state.onSearchChanged()
    }

    private fun SearchBar.State.onSearchChanged() {
        // Both Close and IsEmpty reset the search to an empty string, TextChange forwards its
        // text, and any other state leaves the search text unchanged.
        when (this) {
            SearchBar.State.Close -> fragment.viewModel.updateSearchText("")
            SearchBar.State.IsEmpty -> fragment.viewModel.updateSearchText("")
            is SearchBar.State.TextChange -> fragment.viewModel.updateSearchText(text)
            else -> {}
        }
    }
}
