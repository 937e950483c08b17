/*
 * Captures the constraint set built during a composition and routes it onward. The first capture
 * seeds both the start and end states. Every capture after that is sent to the channel.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class SelectSheetAnimatedContentEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        // Once both states hold a set, later sets go through the channel instead.
        if (start.value != null && end.value != null) {
            // trySend does not suspend. If the channel cannot take the set, the ignored result
            // means this capture is dropped.
            channel.trySend(constraintSet)
        } else {
            start.value = constraintSet
            // End receives the same instance as start, so the two states begin equal.
            end.value = start.value
        }
    }
}
