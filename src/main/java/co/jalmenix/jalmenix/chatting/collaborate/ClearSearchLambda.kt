/*
 * Clears the member search by handing an empty string to the fragment's view model whenever
 * invoked.
 */
package co.jalmenix.jalmenix.chatting.collaborate

internal class ClearSearchLambda(private val fragment: EditCollaborateMemberListBottomSheetFragment) :
    Function0<Unit> {
    override fun invoke() {
        clearSearch()
    }

    private fun clearSearch() {
        fragment.viewModel.updateSearchText("")
    }
}
