/*
 * Returns a ViewModelProvider.Factory on demand. It prefers the default factory of a lazily
 * resolved ViewModelStoreOwner and falls back to the fragment's own default factory.
 */
package co.jalmenix.jalmenix.customer_infomation.shopping_cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class DefaultViewModelFactoryLambda(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The lazy owner is resolved only here, when a factory is asked for. If the owner does not
        // implement HasDefaultViewModelProviderFactory, the fragment's factory is used instead.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
