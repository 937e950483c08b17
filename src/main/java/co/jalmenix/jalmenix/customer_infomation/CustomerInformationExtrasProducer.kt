/*
 * Supplies the CreationExtras for creating a view model, trying an explicit producer first, then
 * the owner's default extras, then an empty set.
 */
package co.jalmenix.jalmenix.customer_infomation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CustomerInformationExtrasProducer(private val extrasProducer: (() -> CreationExtras?)?,
                                                 private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    /**
     * The owner delegate is read only when the producer is null or returns null.
     */
    @Suppress("HasPlatformType")
    override fun invoke() = extrasProducer?.invoke()
        ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
