package co.jalmenix.jalmenix.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import co.jalmenix.jalmenix.R
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Holds the progress overlay delegate that the base fragments share. */
object ProgressDialogDelegates {
/**
 * Gets the progress dialog view hook.
 *
 * On first access, [R.layout.fragment_progress_dialog] is inflated and added as a child of the
 * Fragment's root ViewGroup, filling the parent; later accesses return the same view until the
 * Fragment's view is recreated.
 *
 * If the fragment's root view is not a ViewGroup it throws a [NullPointerException].
 *
 * @see UiEvent.ShowProgressEvent
 * @return [ReadOnlyProperty] delegate for the progress dialog view
 */
fun progressDialogView(): ReadOnlyProperty<Fragment, View> {
    return object : ReadOnlyProperty<Fragment, View> {
        /**
         * One view per delegate instance, so each fragment property inflates and adds the overlay
         * only once.
         */
        private var cachedView: View? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): View {
            if (cachedView == null || cachedView?.parent !== thisRef.view) {
                cachedView = null
                val rootView = thisRef.view
                // If the root view is missing or not a ViewGroup, nothing is cached and the !!
                // below throws NullPointerException.
                if (rootView is ViewGroup) {
                    val layoutInflater = LayoutInflater.from(thisRef.requireContext())
                    // attachToRoot is false so addView below attaches it once with explicit
                    // MATCH_PARENT params.
                    cachedView = layoutInflater.inflate(
                        R.layout.fragment_progress_dialog,
                        rootView,
                        false
                    )
                    val layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    rootView.addView(cachedView, layoutParams)
                }
            }
            // The cache is replaced when the fragment's view is recreated, so this returns the
            // overlay attached to the current view.
            return cachedView!!
        }
    }
}
}
