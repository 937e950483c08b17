/*
 * Supplies the CreationExtras for creating a ViewModel, preferring an explicit producer over the
 * owner's defaults.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_tag_infor_editor

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CustomerTagInformationEditorExtrasProducer(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>,
  )  : kotlin.jvm.functions.Function0<CreationExtras> {
  /**
   * The owner Lazy is only read when no producer was given; an owner without default factories
   * gets CreationExtras.Empty.
   */
  override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
    if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
  }
}
