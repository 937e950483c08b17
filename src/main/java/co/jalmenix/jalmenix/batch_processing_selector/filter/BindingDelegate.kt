/*
 * Lazily binds the batch filter layout to the fragment's view and caches that binding until the
 * view lifecycle is destroyed. It registers itself as an observer of that lifecycle, so the cache
 * is dropped and the next view gets a fresh binding.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import co.jalmenix.jalmenix.databinding.FragmentBatchFilterBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class BindingDelegate(private val fragment: Fragment) : ReadOnlyProperty<Fragment, FragmentBatchFilterBinding>,
    DefaultLifecycleObserver {

    private var binding: FragmentBatchFilterBinding? = null

    override fun onDestroy(owner: LifecycleOwner) {
        binding = null
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): FragmentBatchFilterBinding {
        return binding ?: FragmentBatchFilterBinding.bind(fragment.requireView()).also {
            // The binding is cached in every state except DESTROYED; in that state it is returned
            // without being cached.
            if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                fragment.viewLifecycleOwner.lifecycle.addObserver(this)
                binding = it
            }
        }
    }
}
