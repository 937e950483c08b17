/*
 * Gives pick-up fragments access to their host activity. A property delegate casts the activity to
 * IPickUpActivityToDo on each read. A lifecycle observer installs toolbar listeners on
 * PickUpActivity, first clearing all three listener slots so that only the listeners passed in
 * stay set.
 */
package co.jalmenix.jalmenix.pick_up

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty
import kotlin.properties.ReadOnlyProperty

/**
 * Each read of the delegated property casts the current activity again, so a read while the
 * fragment has no activity, or has a host of another type, fails in the cast.
 */
fun IPickUpFragment.getPickUpActivityToDo(): ReadOnlyProperty<IPickUpFragment, IPickUpActivityToDo> =
    ReadOnlyProperty { fragment, property -> castToPickUpActivityToDo(this@getPickUpActivityToDo, fragment, property) }


private fun castToPickUpActivityToDo(
    receiver: IPickUpFragment,
    @Suppress("UNUSED_PARAMETER") fragment: IPickUpFragment,
    @Suppress("UNUSED_PARAMETER") property: KProperty<*>
): IPickUpActivityToDo {
    return receiver.activity as IPickUpActivityToDo
}


inline fun <reified T : PickUpActivity.ToolbarListener> IPickUpFragment.observePickUpListeners(vararg listener: T): DefaultLifecycleObserver {
    return object : DefaultLifecycleObserver {

        private val pickUpActivity = activity as PickUpActivity

        init {
            pickUpActivity.closeListener = null
            pickUpActivity.backListener = null
            pickUpActivity.menuListener = null
            lifecycle.addObserver(this)

            // A listener that implements several listener interfaces fills every matching slot.
            // When two passed listeners implement the same interface, the later one in the
            // argument order wins.
            listener.forEach { toolbarListener ->
                if (toolbarListener is PickUpActivity.CloseListener) {
                    pickUpActivity.closeListener = toolbarListener
                }

                if (toolbarListener is PickUpActivity.BackListener) {
                    pickUpActivity.backListener = toolbarListener
                }

                if (toolbarListener is PickUpActivity.MenuListener) {
                    pickUpActivity.menuListener = toolbarListener
                }
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            lifecycle.removeObserver(this)
        }
    }
}
