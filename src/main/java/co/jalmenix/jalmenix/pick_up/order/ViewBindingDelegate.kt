/*
 * Property delegate that binds the fragment's current view on first read and caches the binding,
 * registering itself on the view lifecycle so that onDestroy clears the cache and the next view is
 * bound afresh.
 */
package co.jalmenix.jalmenix.pick_up.order

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import co.jalmenix.jalmenix.databinding.FragmentOrderInformationChildBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewBindingDelegate :
    ReadOnlyProperty<Fragment, FragmentOrderInformationChildBinding>, DefaultLifecycleObserver {

    private var binding: FragmentOrderInformationChildBinding? = null

    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>
    ): FragmentOrderInformationChildBinding {
        // requireView throws when the fragment has no view, so reads must fall while a view
        // exists.
        return binding ?: FragmentOrderInformationChildBinding.bind(thisRef.requireView())
            .also {
                // isAtLeast(INITIALIZED) is false only for DESTROYED, so a binding made then is
                // returned but neither cached nor observed.
                if (thisRef.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                    thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
                    binding = it
                }
            }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        binding = null
    }
}
