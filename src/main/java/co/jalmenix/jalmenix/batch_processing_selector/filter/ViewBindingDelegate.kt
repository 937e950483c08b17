/*
 * Supplies the screen's view binding as a read-only property. It binds the fragment's view on
 * first access and caches the binding until the view lifecycle's onDestroy clears it.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import co.jalmenix.jalmenix.databinding.FragmentBatchProcessingSelectorBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import androidx.viewbinding.ViewBinding

class ViewBindingDelegate(private val fragment: Fragment) : ReadOnlyProperty<Fragment, ViewBinding>,
    DefaultLifecycleObserver {

    private var binding: ViewBinding? = null
    override fun onDestroy(owner: LifecycleOwner) {
        binding = null
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): ViewBinding {
        return binding ?: FragmentBatchProcessingSelectorBinding.bind(fragment.requireView())
            .also {
                // isAtLeast(INITIALIZED) fails only once the view lifecycle is DESTROYED; in that
                // case a fresh binding is returned but is neither cached nor observed.
                if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                    fragment.viewLifecycleOwner.lifecycle.addObserver(this)
                    binding = it
                }
            }
    }
}
