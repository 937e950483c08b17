/*
 * Removes a selected member from the fragment's view model, given its position.
 */
package co.jalmenix.jalmenix.chatting.collaborate

internal class SelectPositionLambda(private val fragment: EditCollaborateMemberListBottomSheetFragment) :
    Function1<Int, Unit> {
    override fun invoke(position: Int) {
        selectPosition(position)
    }

    private fun selectPosition(position: Int) {
        // The incoming position goes straight to the view model as the removal index.
        fragment.viewModel.removeSelectedMember(position)
    }
}
