/*
 * Picks the ViewModelProvider.Factory for a fragment's view models: the owner's default factory
 * when the owner offers one, otherwise the fragment's own default factory.
 */
package co.jalmenix.jalmenix.customer_infomation

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class CustomerInformationFactoryProducer(private val thisViewModels: Fragment,
                                                  private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the lazy owner on first use, so the owner must be obtainable when
        // this runs.
        val owner = ownerDelegate.value

        // An owner without a default factory gives null here, which selects the fragment's
        // factory.
        return (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                ?: thisViewModels.defaultViewModelProviderFactory
    }
}
