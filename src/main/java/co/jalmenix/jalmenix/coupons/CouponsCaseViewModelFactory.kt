/*
 * Builds CouponsCaseViewModel from a ViewModelProvider, passing in the two repositories given to
 * the factory.
 */
package co.jalmenix.jalmenix.coupons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.chat.JalmenixRepository

class CouponsCaseViewModelFactory(
    private val repo: CouponsRepository,
    private val jalmenixRepository: JalmenixRepository
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class that CouponsCaseViewModel cannot be assigned to fails with
        // IllegalArgumentException, and the message names that class.
        if (modelClass.isAssignableFrom(CouponsCaseViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CouponsCaseViewModel(
                repo = repo,
                jalmenixRepository = jalmenixRepository
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
