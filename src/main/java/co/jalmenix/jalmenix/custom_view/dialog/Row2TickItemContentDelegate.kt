/*
 * Snapshots a ConstraintLayout scope's container as a RawConstraintSet each time it is invoked.
 * The file-level suppressions allow access to library members that are not otherwise visible. The
 * first snapshot fills both `start` and `end`, and later snapshots go to the channel.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class Row2TickItemContentDelegate(
    private val scope:ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {

    override fun invoke() {
        refreshBounds()
    }

    fun refreshBounds() {
        val new = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = new
            // Both states then hold the same snapshot object.
            end.value = start.value
        }else {
            // trySend does not suspend, so a snapshot the channel cannot take is dropped.
            channel.trySend(new)
        }
    }
}
