package co.jalmenix.jalmenix.default_reply_management.labels

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the creation extras for a view model: the given producer's extras if present,
 * otherwise the owner's default extras, falling back to empty extras.
 */
class ViewModelExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * Reading the owner lazily here means the owner is only resolved when extras are requested,
     * not when this provider is built.
     */
    override fun invoke(): CreationExtras {
        // A non-null producer always wins, so the owner is never touched in that case.
        return extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
