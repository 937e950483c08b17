/*
 * Refreshes the delivery-detail editor. When it is unfocused and not showing an error border, its
 * focused border is dropped; the stored text is then reapplied without resetting state.
 */
package co.jalmenix.jalmenix.pick_up.edit

import co.jalmenix.jalmenix.custom_view.EditorStatus

internal class DeliveryStatusUpdater(
    private val filledText: String
) : Function1<EditorStatus, Unit> {
    override fun invoke(p1: EditorStatus) {
        if (!p1.focused && EditorStatus.BorderType.Error != p1.currentBorderType) {
            p1.setFocusedBorder(false)
        }
        p1.setText(filledText)
    }

}
