/*
 * Builds ShoppingCartViewModel with the given repository, which the default no-argument factory
 * cannot do, and rejects any other requested class.
 */
package co.jalmenix.jalmenix.customer_infomation.shopping_cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ShoppingCartViewModelFactory constructor(
    private val iShoppingCartRepository: IShoppingCartRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel, so the unchecked cast to T
        // holds.
        if (modelClass.isAssignableFrom(ShoppingCartViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ShoppingCartViewModel(iShoppingCartRepository) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
