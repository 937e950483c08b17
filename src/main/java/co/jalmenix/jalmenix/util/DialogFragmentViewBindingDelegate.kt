/*
 * Lazily inflates a view binding for a dialog fragment through the binding class's static
 * inflate(LayoutInflater) and caches it. At the fragment's onCreate, the init block starts
 * watching each new view lifecycle and clears the cache when that view is destroyed. The next
 * getValue after that inflates a fresh binding instead of returning one tied to a dead view.
 */
package co.jalmenix.jalmenix.util

import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DialogFragmentViewBindingDelegate<T : ViewBinding>(
    private val bindingClass: Class<T>,
    private val fragment: DialogFragment
) : ReadOnlyProperty<DialogFragment, T> {
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Drops the cached binding whenever the fragment's view is destroyed.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: DialogFragment, property: KProperty<*>): T {
        // Repeated reads within one view lifetime return this same cached instance.
        binding?.let { return it }

        // Calls the binding class's static inflate(LayoutInflater) through reflection.
        val inflate = bindingClass.getMethod("inflate", LayoutInflater::class.java)
        // Invoked with a null receiver because inflate is static, and the binding is created
        // without a parent view.
        return (inflate.invoke(null, LayoutInflater.from(thisRef.context)) as T).also {
            binding = it
        }
    }
}
