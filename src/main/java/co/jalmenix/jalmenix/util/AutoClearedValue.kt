package co.jalmenix.jalmenix.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property whose value is dropped when the fragment is destroyed, so it does not
 * outlive the screen. Reading it while no value is held throws.
 */
class AutoClearedValue<T : Any> : ReadWriteProperty<Fragment, T> {
    private var value: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${property.name} is read while it holds no value")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        if (this.value == null) {
            thisRef.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    this@AutoClearedValue.value = null
                    owner.lifecycle.removeObserver(this)
                }
            })
        }
        this.value = value
    }
}
