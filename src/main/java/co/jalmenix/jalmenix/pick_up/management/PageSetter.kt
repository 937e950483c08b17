/*
 * Forwards a page number to the fragment view model's removeShopSelection.
 */
package co.jalmenix.jalmenix.pick_up.management

internal class PageSetter(private val fragment: OrderFilterFragment) : (Int?) -> Unit {

    override fun invoke(page: Int?) {
        fragment.viewModelOf().removeShopSelection(page!!)
    }
}
