/*
 * Lazily binds the fragment's view to FragmentFrequencyTaggingBinding on first read and caches it
 * for the life of the view. It clears the cache when the view lifecycle is destroyed, so the next
 * view gets a fresh binding.
 */
package co.jalmenix.jalmenix.chatting.frequency

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import co.jalmenix.jalmenix.databinding.FragmentFrequencyTaggingBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewBindingDelegate(
    private val fragment: Fragment
) : ReadOnlyProperty<Fragment, FragmentFrequencyTaggingBinding>, DefaultLifecycleObserver {

    private var binding: FragmentFrequencyTaggingBinding? = null

    override fun onDestroy(owner: LifecycleOwner) {
        binding = null
    }

    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>
    ): FragmentFrequencyTaggingBinding {
        val tempBinding = binding ?: kotlin.run {
            val view = fragment.requireView()
            FragmentFrequencyTaggingBinding.bind(view).also {
                // True in every state but DESTROYED, so after the view is destroyed the binding is
                // returned uncached and no observer is added.
                if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                    fragment.viewLifecycleOwner.lifecycle.addObserver(this)
                    binding = it
                }
            }
        }
        return tempBinding
    }
}
