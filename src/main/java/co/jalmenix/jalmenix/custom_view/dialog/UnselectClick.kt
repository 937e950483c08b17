/*
 * Runs the fragment's unselect callback if one is set, then dismisses the fragment.
 */
package co.jalmenix.jalmenix.custom_view.dialog

internal class UnselectClick(
    private val fragment: SingleSelectBottomSheetFragment
): () -> Unit {
    override fun invoke() {
        fragment.unselectCallback?.invoke()
        fragment.dismiss()
    }

}
