/*
 * A no-op update callback: invoking it with any editor does nothing.
 */
package co.jalmenix.jalmenix.pick_up.edit

import co.jalmenix.jalmenix.custom_view.EditorStatus

internal object OtherInformationStatusObserver : Function1<EditorStatus, Unit> {
    override fun invoke(p1: EditorStatus) = Unit
}
