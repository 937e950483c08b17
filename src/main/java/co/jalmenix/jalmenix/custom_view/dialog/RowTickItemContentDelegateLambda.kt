/*
 * Invoking it snapshots the scope's current constraint container. The snapshot either seeds the
 * start and end states or is passed on through the channel.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class RowTickItemContentDelegateLambda(val scope: ConstraintLayoutScope, val start: MutableState<RawConstraintSet?>, val end: MutableState<RawConstraintSet?>, val channel: Channel<RawConstraintSet>) : Function0<Unit> {

  override fun invoke(): Unit   {
    updateSelection()
  }

  fun updateSelection(): Unit   {
    val snapshot = RawConstraintSet(scope.containerObject.clone())
    // The first snapshot seeds both states; later ones are sent through the channel.
    if (start.value == null || end.value == null) {
      start.value = snapshot
      end.value = start.value
    } else {
      // trySend never suspends: if the channel cannot accept the snapshot now, it is dropped
      // rather than queued.
      channel.trySend(snapshot)
    }
  }
}
