/*
 * Supplies the CreationExtras for a ViewModel request. The caller's producer comes first, then the
 * owner's default extras, then CreationExtras.Empty, so a value is always returned.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_basic_infor_editor

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CustomerBasicInformationEditorExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * The owner delegate is forced only when no extras producer was passed in.
     */
    override fun invoke() = extrasProducer?.invoke()
        ?: ((ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty)
}
