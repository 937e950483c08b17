/*
 * Shows a bottom sheet that lists the products of an order with their total. The bundle is held as
 * a fragment argument that newInstance assigns. onViewCreated uses it to build the adapter with
 * the items and currency and to set the total text. The root binding and the included title-bar
 * binding are created on first access. onCreateDialog already uses them, so the same root is later
 * returned from onCreateView. The close button is shown only while the sheet is at full height,
 * and tapping it dismisses the sheet.
 */
package co.jalmenix.jalmenix.custom_view.dialog.catalog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recyclerview.SpaceItemDecoration
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.CustomBottomSheetSearchTitleBarWPullbarBinding
import co.jalmenix.jalmenix.databinding.FragmentBtmOrderCatalogBinding
import co.jalmenix.jalmenix.util.BaseBottomSheetDialogFragment
import co.jalmenix.jalmenix.util.DialogFragmentViewBindingDelegate
import co.jalmenix.jalmenix.util.IncludeViewBinding
import co.jalmenix.jalmenix.util.extensions.BottomSheetDialogFragmentDisplayMode
import co.jalmenix.jalmenix.util.extensions.setupDisplayModeListener
import co.jalmenix.jalmenix.util.fragmentArgument
import co.jalmenix.jalmenix.util.permission.bindTitleAdjust

class OrderCatalogBottomSheetFragment : BaseBottomSheetDialogFragment() {

  /**
   * Backed by the fragmentArgument delegate; newInstance assigns it before the fragment is
   * returned to the caller.
   */
  var orderCatalogUiBundle: OrderCatalogUiBundle<OrderCatalogItem> by fragmentArgument<OrderCatalogUiBundle<OrderCatalogItem>>()

  private val fragmentBtmOrderCatalogBinding: FragmentBtmOrderCatalogBinding by DialogFragmentViewBindingDelegate(FragmentBtmOrderCatalogBinding::class.java, this)

  private val customBottomSheetSearchTitleBinding: CustomBottomSheetSearchTitleBarWPullbarBinding by lazy {
    IncludeViewBinding(this, fragmentBtmOrderCatalogBinding.root, CustomBottomSheetSearchTitleBarWPullbarBinding::class.java).inflateBinding()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)

    setupDisplayModeListener(dialog, fragmentBtmOrderCatalogBinding.root) { displayMode ->
      customBottomSheetSearchTitleBinding.imageClose.visibility = when (displayMode) {
        BottomSheetDialogFragmentDisplayMode.FULL_HEIGHT -> View.VISIBLE
        BottomSheetDialogFragmentDisplayMode.HALF_HEIGHT -> View.GONE
      }
    }

    customBottomSheetSearchTitleBinding.bindTitleAdjust()

    return dialog
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    customBottomSheetSearchTitleBinding.title.text = getString(R.string.whatsapp_catalog_sent_cart)
    return fragmentBtmOrderCatalogBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    fragmentBtmOrderCatalogBinding.recycler.run {
      layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
      adapter = OrderCatalogAdapter(orderCatalogUiBundle.orderCatalogArray, orderCatalogUiBundle.currency)
      val sideMargin = this.resources.getDimensionPixelSize(R.dimen.dimen_16dp)
      addItemDecoration(SpaceItemDecoration(0, sideMargin, 0, sideMargin))
    }

    customBottomSheetSearchTitleBinding.imageClose.setOnClickListener(::onCloseClicked)
    // priceString is shown as given for the order total; no currency prefix is added here, unlike
    // the row prices.
    fragmentBtmOrderCatalogBinding.price.text = orderCatalogUiBundle.priceString
  }

  private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
    dismiss()
  }

  companion object {
    @JvmStatic
    fun <T : OrderCatalogItem> newInstance(orderCatalogBundle: OrderCatalogUiBundle<T>): OrderCatalogBottomSheetFragment {
      val fragment = OrderCatalogBottomSheetFragment()
      // This cast is unchecked: the type argument is erased at runtime, and the fragment only
      // reads items as OrderCatalogItem, so a bundle of any subtype fits.
      fragment.orderCatalogUiBundle = orderCatalogBundle as OrderCatalogUiBundle<OrderCatalogItem>
      return fragment
    }
  }
}
