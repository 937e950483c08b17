/*
 * Refreshes an existing address editor. If it is unfocused and showing an error border, its
 * focused border is turned off; its state is then reset and the stored text reapplied.
 */
package co.jalmenix.jalmenix.pick_up.edit

import co.jalmenix.jalmenix.custom_view.EditorStatus

internal class DeliveryErrorStatusUpdater(
    private val filledText: String
) : Function1<EditorStatus, Unit> {
    override fun invoke(p1: EditorStatus) {
        if (!p1.focused && EditorStatus.BorderType.Error == p1.currentBorderType) {
            p1.setFocusedBorder(false)
        }
        p1.resetState()
        p1.setText(filledText)
    }

}
