/*
 * Chooses the ViewModelProvider.Factory for a ViewModel lookup: the lazily resolved owner's
 * default factory if it has one, otherwise the fragment's own default.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_tag_infor_editor

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class CustomerTagInformationEditorFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>
): () -> ViewModelProvider.Factory {

  /**
   * The Lazy resolves the owner on the first call only, and later calls reuse it.
   */
  override fun invoke(): ViewModelProvider.Factory = ownerDelegate.value.let { owner ->
    (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null) ?: fragment.defaultViewModelProviderFactory
  }
}
