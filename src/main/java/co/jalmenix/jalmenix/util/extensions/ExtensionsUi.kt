/*
 * Connects views to coroutines and touch input. It turns clicks into a Flow and checks whether a
 * motion event's screen point falls inside the view.
 */
package co.jalmenix.jalmenix.util.extensions

import android.view.MotionEvent
import android.view.View

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

fun View.clickFlow(): Flow<Unit> = channelFlow {
    val listener = View.OnClickListener { trySend(Unit) }
    setOnClickListener(listener)
    // Removes the listener when collection ends, so the view no longer sends to the closed
    // channel.
    awaitClose { setOnClickListener(null) }
}

fun View.isTouchInsideView(ev: MotionEvent): Boolean {
    val location = IntArray(2)
    this.getLocationOnScreen(location)
    val x = ev.rawX
    val y = ev.rawY
    // Both points are screen coordinates, and the edges count as inside.
    return (x >= location[0] && x <= location[0] + width &&
            y >= location[1] && y <= location[1] + height)
}
