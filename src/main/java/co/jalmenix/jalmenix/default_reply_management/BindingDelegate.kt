/*
 * Binds the fragment's view to its generated binding on first read and caches it while the view
 * lifecycle is live. It observes that lifecycle and drops the cache on destroy, so the next view
 * is bound afresh.
 */
package co.jalmenix.jalmenix.default_reply_management

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import co.jalmenix.jalmenix.databinding.FragmentDefaultReplyManagementBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class BindingDelegate(private val fragment: Fragment) :
    ReadOnlyProperty<Fragment, FragmentDefaultReplyManagementBinding>,
    DefaultLifecycleObserver {
    private var binding: FragmentDefaultReplyManagementBinding? = null

    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>
    ): FragmentDefaultReplyManagementBinding {
        return binding ?: bind(
            binding = FragmentDefaultReplyManagementBinding.bind(fragment.requireView())
        )
    }

    private fun bind(binding: FragmentDefaultReplyManagementBinding): FragmentDefaultReplyManagementBinding {
        // isAtLeast(INITIALIZED) is false only for DESTROYED. In that case the binding is returned
        // without being cached or observed, so nothing keeps a dead view.
        if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            fragment.viewLifecycleOwner.lifecycle.addObserver(this)
            this.binding = binding
        }
        return binding
    }

    override fun onDestroy(owner: LifecycleOwner) {
        this.binding = null
    }
}
