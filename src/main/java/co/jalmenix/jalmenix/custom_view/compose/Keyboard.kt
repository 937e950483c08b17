/*
 * Exposes the soft keyboard as Compose state. A remembered state starts Closed, and a
 * KeyboardHeightObserver bound to the current activity and view rewrites it from each height it
 * reports.
 */
package co.jalmenix.jalmenix.custom_view.compose

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import co.jalmenix.jalmenix.util.KeyboardHeightObserver

@Composable
fun keyboardAsState(): State<ExpandableState> {
    val keyboardState = remember {
        mutableStateOf<ExpandableState>(ExpandableState.Closed)
    }
    val view = LocalView.current
    val context = LocalContext.current
    // Uses the context itself if it is an Activity, otherwise unwraps exactly one ContextWrapper
    // level; any other context throws IllegalStateException.
    val activity = context as? Activity
        ?: if (context is ContextWrapper) context.baseContext as Activity
        else throw IllegalStateException("Activity not found")

    // Keyed on the view, so a new view disposes the old observer and creates a fresh one.
    DisposableEffect(view) {
        val observer = KeyboardHeightObserver(activity, view) { keyboardHeight ->
            keyboardState.value = if (keyboardHeight > 0) {
                ExpandableState.Opened(keyboardHeight)
            } else {
                ExpandableState.Closed
            }
        }
        onDispose {
            observer.unregisterLayoutListeners()
        }
    }
    return keyboardState
}
