/*
 * Binds an already-inflated view through the binding class's static bind(View), called by
 * reflection, and caches the result. When the fragment's view lifecycle is destroyed, the cache is
 * cleared, so the next inflateBinding call binds again.
 */
package co.jalmenix.jalmenix.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

class IncludeViewBinding<T : ViewBinding>(
    private val fragment: Fragment,
    private val rootView: View,
    private val bindingClass: Class<T>
) {

    /**
     * Null until the first inflateBinding call, and again after each view destruction.
     */
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Drop the cached binding whenever the fragment's view is destroyed
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycle ->
                    viewLifecycle.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        // This lifecycle is the view's, not the fragment's, so the fragment can
                        // outlive the cleared binding.
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    /**
     * Repeat calls return the cached instance.
     */
    fun inflateBinding(): T {
        if (binding == null) {
            // Calls the generated static bind(View) of the binding class
            binding = bindingClass.getMethod("bind", View::class.java)
                .invoke(null, rootView) as T
        }
        return binding!!
    }
}
