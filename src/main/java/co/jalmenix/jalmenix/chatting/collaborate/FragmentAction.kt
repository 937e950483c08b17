/*
 * No-argument callback that delegates to the held fragment's onActionClick.
 */
package co.jalmenix.jalmenix.chatting.collaborate

class FragmentAction(
    private val fragment: EditCollaborateMemberListBottomSheetFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.onActionClick()
    }
}
