/*
 * Contract for forwarding a MotionEvent together with a Context and an optional View.
 */
package co.jalmenix.jalmenix.util

import android.content.Context
import android.view.MotionEvent
import android.view.View

interface TouchEventDispatcher {
    fun dispatchTouchEvent(event : MotionEvent, context: Context, view: View? = null)
}
