package co.jalmenix.jalmenix.customer_infomation.history

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import shoppingcart.ui.ShoppingCartContactsAdapter

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.customer_infomation.shopping_cart.adapter.ShoppingCartContactsCartInformationAdapterUiData
import co.jalmenix.jalmenix.databinding.FragmentContactsCartFormationListBinding
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.DateFormat
import co.jalmenix.jalmenix.util.UrlOpener
import co.jalmenix.jalmenix.util.fragmentArgument
import co.jalmenix.jalmenix.util.fragmentViewBinding

import decoration.SpacingItemDecoration

import kotlinx.parcelize.Parcelize

import app.bootstrap.ToolbarView

class ContactsCartInformationListFragment : BaseFragment(R.layout.fragment_contacts_cart_formation_list) {
    companion object {
        const val TAG = "ContactsCartInformationListFragment"

        /**
         * Always create the fragment through this method, since uiBundle is only assigned here and
         * the view reads it on creation.
         */
        fun newInstance(uiBundle: UiBundle) =
            ContactsCartInformationListFragment().apply { this.uiBundle = uiBundle }
    }

    /**
     * Parcelable so it can be stored as a fragment argument. Every field, including each list
     * element, must be parcelable too.
     */
    @Parcelize
    data class UiBundle(
        val orderId: String,
        val orderTimer: String,
        val amount: String,
        val list: List<ShoppingCartContactsCartInformationAdapterUiData>
    ) : Parcelable

    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
        toolbar?.run {
            val orderId =
                getString(R.string.customer_information_order_hyphen, uiBundle.orderId)
            setTitle(orderId)
        }
    }

    private var uiBundle: UiBundle by fragmentArgument()

    private val viewBinding: FragmentContactsCartFormationListBinding by fragmentViewBinding(FragmentContactsCartFormationListBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // orderTimer must be a plain decimal integer string, or toLong throws
        // NumberFormatException and the view fails to build.
        viewBinding.orderTimeTextView.text = DateFormat().format(uiBundle.orderTimer.toLong(), DateFormat.Pattern.YMD)
        // The first "$" is a literal dollar sign, so an amount of "12.5" shows as "$12.5", with no
        // rounding or locale formatting.
        viewBinding.amountTextView.text = "$${uiBundle.amount}"

        val adapter = ShoppingCartContactsAdapter()
        val itemDecoration =
            SpacingItemDecoration(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.dimen_12dp))
        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Opens the item's link, or tells the user the item is not in the product catalogue.
        adapter.onItemClick = { data ->
            data?.run {
                // The dialog also appears when data is non-null but url is null, because the let
                // then yields null and the run passes that to the elvis.
                url?.let { UrlOpener(this@ContactsCartInformationListFragment.requireContext()).openEncodedUrl(it) }
            } ?: kotlin.run {
                CustomAlertDialog.Builder(requireContext())
                    .setMessageRes(R.string.customer_information_no_such_item_in_product_catalogue)
                    .setPositiveButton(R.string.ok_button) { dialog, which -> }
                    .create()
                    .show()
            }
        }

        viewBinding.recyclerView.addItemDecoration(itemDecoration)
        // The list is submitted last, after the adapter, layout manager and click listener are all
        // set up.
        adapter.submitList(uiBundle.list)
    }

}
