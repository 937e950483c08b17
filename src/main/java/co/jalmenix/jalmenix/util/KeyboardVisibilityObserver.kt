/*
 * Reports soft-keyboard visibility and height to a callback on each layout change of the view it
 * is attached to. The layout bounds passed in are ignored. Each pass instead measures the window's
 * visible frame against the display height. The last positive height is kept, so hide events still
 * report it.
 */
package co.jalmenix.jalmenix.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class KeyboardVisibilityObserver constructor(private val activity: Activity) {
    private var keyboardHeight: Int = 0
    /**
     * Reused across passes and overwritten by every getWindowVisibleDisplayFrame call.
     */
    private val visibleFrame = Rect()
    fun createLayoutChangeListener(listenerHeight:(Boolean,Int)->Unit):View.OnLayoutChangeListener{
        return View.OnLayoutChangeListener { view, left, top, right, bottom, leftWas, topWas, rightWas, bottomWas ->
            onLayoutChanged(listenerHeight,view, left, top, right, bottom, leftWas, topWas, rightWas, bottomWas)
        }
    }

    private fun onLayoutChanged(listenerHeight: (Boolean, Int) -> Unit,
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        leftWas: Int, topWas: Int, rightWas: Int, bottomWas: Int
    ) {
        activity.window.decorView.getWindowVisibleDisplayFrame(visibleFrame)
        // Screen height not covered by the visible frame, i.e. the soft keyboard
        val heightDiff = activity
            .window.decorView.context.resources.displayMetrics.heightPixels - visibleFrame.bottom
        // For example, a display of 2400 px with a frame bottom of 1500 reports (true, 900).
        if (heightDiff > 0) {
            keyboardHeight = heightDiff
            listenerHeight(true, heightDiff)
        } else {
            // When the frame bottom returns to 2400, this reports (false, 900), the last stored
            // height, or 0 if none was ever seen.
            listenerHeight(false, keyboardHeight)
        }
    }
}
