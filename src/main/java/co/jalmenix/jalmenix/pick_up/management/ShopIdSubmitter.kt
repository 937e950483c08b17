/*
 * Removes the given shop id through the view model. A null id throws NullPointerException.
 */
package co.jalmenix.jalmenix.pick_up.management

class ShopIdSubmitter(private val fragment: OrderFilterFragment) {
    fun submitSelectedId(integer: Int?) {
        fragment.viewModelOf().removeAssociatedShop(integer!!)
    }
}
