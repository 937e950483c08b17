@file:JvmName("ViewBindingUtilKt")

package co.jalmenix.jalmenix.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.LazyThreadSafetyMode
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Delegate for [DialogFragment] to provide a [ViewBinding] instance.
 */
inline fun <reified T : ViewBinding> DialogFragment.dialogFragmentViewBinding(): DialogFragmentViewBindingDelegate<T> {
    return DialogFragmentViewBindingDelegate(T::class.java, this)
}


/**
 * Property delegate to use generated view binding classes in activities.
 *
 * `factory` is a method that infaltes generated view binding classes, usually and edge case it can
 * be a class initializer.
 */
fun <T : ViewBinding> AppCompatActivity.viewBinding(factory: (LayoutInflater) -> T) =
        lazy(LazyThreadSafetyMode.NONE) { factory.invoke(layoutInflater) }

/**
 * Infaltes a [ViewBinding] class given `factory` method for current [ViewGroup].
 */
fun <T : ViewBinding> ViewGroup.inflateViewBinding(
        factory: (inflater: LayoutInflater, root: ViewGroup, attachToRoot: Boolean) -> T
): T = factory(LayoutInflater.from(context), this, false)

/**
 * A property delegate for a [Fragment]'s view binding object (see [ViewBinding]). Using the delegate helps to
 * get rid of nullable `_binding` properties in fragments which are only valid between
 * [Fragment.onCreateView] and [Fragment.onDestroyView].
 *
 * @param factory a function to create an instance of [T] with a given [View].
 */
fun <T : ViewBinding> Fragment.fragmentViewBinding(factory: (View) -> T): ReadOnlyProperty<Fragment,T> =
        object : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {
            // Cached per fragment; cleared when the view lifecycle is destroyed so the old view is
            // not kept.
            private var binding: T? = null

            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }

            override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
                // requireView throws if called before onCreateView or after the view is gone.
                return binding ?: factory(requireView()).also {
                    // Only caches when the observer can be attached, so the cached binding is
                    // always cleared with its view; otherwise each read inflates a new binding.
                    if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                        viewLifecycleOwner.lifecycle.addObserver(this)
                        binding = it
                    }
                }
            }
        }
