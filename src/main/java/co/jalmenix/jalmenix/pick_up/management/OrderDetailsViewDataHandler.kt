/*
 * Can be passed wherever an (OrderDetailsViewData) -> Unit callback is expected; invoke sends each
 * value to handle.
 */
package co.jalmenix.jalmenix.pick_up.management

internal object OrderDetailsViewDataHandler : (OrderDetailsViewData) -> Unit {
    override fun invoke(it: OrderDetailsViewData) {
        handle(it)
    }

    // Intentionally does nothing.
    fun handle(it: OrderDetailsViewData) {
    }


}
