/*
 * Shows a customer's shopping cart and order history as two sections of one vertical list, where
 * each section wraps its own inner adapter. onViewCreated builds the list, starts collecting the
 * view model's cart and order-history status flows, wires the section buttons, and asks the view
 * model to load the cart. It also takes a paged order-history stream, which feeds the inner
 * history adapter directly. Each status update changes the matching ShoppingCartItem in sections
 * in place and refreshes only that row. Tapping a cart item opens its URL, and tapping an order
 * sends a navigation event to the parent fragment's view model.
 */
package co.jalmenix.jalmenix.customer_infomation.shopping_cart

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.request.ContactsOrderHistoryRequest
import co.jalmenix.jalmenix.api.struct.response.ContactsCartInformationElement
import co.jalmenix.jalmenix.api.struct.response.ContactsOrderHistoryElement
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.customer_infomation.CustomerInformationViewModel
import co.jalmenix.jalmenix.customer_infomation.history.ContactsCartInformationListFragment
import co.jalmenix.jalmenix.customer_infomation.shopping_cart.adapter.ShoppingCartContactsCartInformationAdapterUiData
import co.jalmenix.jalmenix.databinding.FragmentShoppingCartBinding
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.JobTracker
import co.jalmenix.jalmenix.util.UrlOpener
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.util.fragmentArgument
import co.jalmenix.jalmenix.util.fragmentViewBinding
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import shoppingcart.ui.ContactsOrderHistoryAdapter
import shoppingcart.ui.ShoppingCartItem
import co.jalmenix.jalmenix.customer_infomation.customer_basic_infor.ParentViewModelFactoryProducer
import co.jalmenix.jalmenix.util.UiResult
import shoppingcart.ui.ShoppingCartAdapter
import shoppingcart.ui.ShoppingCartContactsAdapter

class ShoppingCartFragment : BaseFragment(R.layout.fragment_shopping_cart) {

    private var platform: String by fragmentArgument()

    private var channelId: String by fragmentArgument()

    private var username: String by fragmentArgument()

    private lateinit var shoppingCartAdapter: ShoppingCartAdapter

    /**
     * Built once per fragment instance, not per view. After the view is recreated, the same two
     * section objects, and the inner adapters they hold, are reused; status updates later change
     * their fields in place.
     */
    private var sections: List<ShoppingCartItem> = emptyList()

    private val binding: FragmentShoppingCartBinding by fragmentViewBinding(FragmentShoppingCartBinding::bind)

    private val viewModel: ShoppingCartViewModel by viewModels(
        factoryProducer = ShoppingCartViewModelLambda
    )

    /**
     * Scoped to the parent fragment, so navigation events reach the view model the parent shares.
     * requireParentFragment throws if this fragment is not hosted inside another fragment.
     */
    private val parentViewModel: CustomerInformationViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = ParentViewModelFactoryProducer
    )

    /**
     * Kept as fields rather than created in initView, so the section objects in sections keep
     * pointing at live adapters across view recreation.
     */
    private val cartAdapter = ShoppingCartContactsAdapter()

    private val orderHistoryAdapter = ContactsOrderHistoryAdapter()

    private val collectJobs: JobTracker = JobTracker()

    // Positions of the cart and order-history sections in the outer list.
    private var cartIndex = 0

    private val orderHistoryIndex = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first because it assigns the lateinit shoppingCartAdapter and fills
        // sections, which initListener and the collectors in initCollect both use.
        initView()
        initCollect()
        initListener()
        viewModel.initContactsCartInformation(platform, channelId, username, false)
        // The last flag is true only when the signed-in user name equals that fixed string. Each
        // emitted paged list goes straight to the inner history adapter, while the section header
        // is updated separately through orderHistoryStatusSharedFlow.
        viewModel.initContactsOrderHistoryLiveData(
            platform,
            channelId,
            username,
            false,
            UserManager.instance.userName == "91App"
        )
            .observe(viewLifecycleOwner, Observer { pagedList: PagedList<ContactsOrderHistoryElement.Data> ->
                orderHistoryAdapter.submitList(pagedList)
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the tracked collector job and then the whole view-lifecycle scope, so no status
        // update reaches sections or the binding after the view is gone.
        collectJobs.cancel(parent = viewLifecycleOwner.lifecycleScope)
        viewLifecycleOwner.lifecycleScope.cancel()
    }

    private fun initCollect() {
        collectJobs.add(
            viewLifecycleOwner.lifecycleScope.launch {
                // Two child coroutines are needed because collect suspends until its flow ends, so
                // a single coroutine would never reach the second flow.
                launch { viewModel.cartInformationStatusFlow.collect { onCartState(it) } }
                launch { viewModel.orderHistoryStatusSharedFlow.collect { onOrderHistoryState(it) } }
            }
        )
    }

    private fun initListener() {
        // The collapse button requests more cart items from the view model, and the expand button
        // invalidates the order-history data source so the paged stream reloads.
        shoppingCartAdapter.onCollapseClick = {
            viewModel.loadMoreContactsCartInformation()
        }

        shoppingCartAdapter.onExpandClick = {
            viewModel.invalidateOrderHistoryDataSource()
        }
    }

    private fun initView() {
        val recyclerViewPool = binding.shoppingCartRecyclerView.recycledViewPool
        shoppingCartAdapter = ShoppingCartAdapter(recyclerViewPool)

        // Index 0 is the cart section and index 1 is the order-history section, matching cartIndex
        // and orderHistoryIndex. Both start as not empty and without a show-more control until the
        // first status arrives.
        if (sections.isEmpty()) {
            sections = listOf(
                ShoppingCartItem(
                    itemUnBindListAdapter = cartAdapter,
                    title = getString(R.string.customer_information_shopping_info),
                    subTitleCount = getString(R.string.customer_information_shopping_cart),
                    isEmptyData = false,
                    showMore = false
                ),
                ShoppingCartItem(itemUnBindListAdapter = orderHistoryAdapter, isEmptyData = false, showMore = false)
            )
        }

        binding.shoppingCartRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = shoppingCartAdapter
        }.also {
            // The section list is submitted only after the adapter and layout manager are attached
            // to the RecyclerView.
            shoppingCartAdapter.submitList(sections)
        }

        cartAdapter.onItemClick = { item: ShoppingCartContactsCartInformationAdapterUiData? ->
            val url = item?.url
            if (item != null && url != null) {
                UrlOpener(requireContext()).openUrl(url)
            } else {
                CustomAlertDialog.Builder(requireContext())
                    .setMessageRes(R.string.customer_information_no_such_item_in_product_catalogue)
                    .setPositiveButton(
                        R.string.ok_button,
                        DialogInterface.OnClickListener { _: DialogInterface, _: Int ->
                        }
                    )
                    .create().show()
            }
        }

        // Order items are converted to the same UI type the cart uses, so the detail list screen
        // can show them. lastUpdated, originalPrice and promotionId get fixed defaults instead of
        // values from the order item, and an order with null items gives an empty list.
        orderHistoryAdapter.itemClickListener = { data: ContactsOrderHistoryElement.Data ->
            val items =
                data.items?.map { dataItem: ContactsOrderHistoryElement.Data.Item ->
                    ShoppingCartContactsCartInformationAdapterUiData(
                        id = dataItem.id,
                        name = dataItem.name,
                        url = dataItem.url,
                        image = dataItem.image,
                        brand = dataItem.brand,
                        category = dataItem.category,
                        variant = dataItem.variant,
                        price = dataItem.price,
                        quantity = dataItem.quantity,
                        displayName = dataItem.displayName,
                        lastUpdated = 0L,
                        nameWithVariant = dataItem.nameWithVariant,
                        originalPrice = "",
                        promotionId = ""
                    )
                } ?: emptyList()
            parentViewModel.navigate(
                CustomerInformationViewModel.NavigationEvent.ContactsCartEvent(
                    ContactsCartInformationListFragment.UiBundle(
                        orderId = data.orderId.orEmpty(),
                        orderTimer = data.date.toString(),
                        amount = data.total.toString(),
                        list = items
                    )
                )
            )
        }
    }

    /**
     * Called for each cart Data status. It replaces the inner list, puts the total count from the
     * response into the section subtitle, and clears the empty flag that showCartLoading set.
     */
    private fun updateCartInformation(
        element: ContactsCartInformationElement,
        showMore: Boolean,
        showMoreContactsCartInformation: Boolean
    ) {
        val items =
            element.data.map { dataItem: ContactsCartInformationElement.Data ->
                ShoppingCartContactsCartInformationAdapterUiData(
                    id = dataItem.id,
                    name = dataItem.name,
                    url = dataItem.url,
                    image = dataItem.image,
                    brand = dataItem.brand,
                    category = dataItem.category,
                    variant = dataItem.variant,
                    price = dataItem.price,
                    quantity = dataItem.quantity,
                    displayName = dataItem.displayName,
                    lastUpdated = dataItem.lastUpdated,
                    nameWithVariant = dataItem.nameWithVariant,
                    originalPrice = dataItem.originalPrice,
                    promotionId = dataItem.promotionId
                )
            }

        cartAdapter.submitList(items)

        sections[cartIndex].apply {
            subTitleCount = getString(R.string.customer_information_shopping_cart_count, element.totalCount.toString())
            this.showMore = showMore
            this.showMoreContactsCartInformation = showMoreContactsCartInformation
            isEmptyData = false
        }.also {
            // The section object is changed in place rather than replaced, so the outer adapter is
            // told directly that this row changed.
            shoppingCartAdapter.notifyItemChanged(cartIndex)
        }
    }

    private fun showCartLoading() {
        // Used for both the progress state and the empty state, so the cart row shows the same
        // empty view until data arrives.
        sections[cartIndex].apply {
            isEmptyData = true
        }.also {
            shoppingCartAdapter.notifyItemChanged(cartIndex)
        }
    }

    private fun updateOrderHistory(
        showMore: Boolean,
        showMoreContactsCartInformation: Boolean,
        is91App: Boolean,
        isEmptyData: Boolean
    ) {
        // For the matching user, the subtitle uses the current request offset, or 0 when there is
        // no request yet. For every other user it always shows 90.
        val title = if (is91App) {
            getString(
                R.string.customer_information_last_count_days_order,
                (viewModel.contactsOrderHistoryRequest?.offset ?: 0).toString()
            )
        } else {
            getString(
                R.string.customer_information_last_count_days_order,
                "90"
            )
        }

        sections[orderHistoryIndex].apply {
            subTitleCount = title
            this.showMore = showMore
            this.showMoreContactsCartInformation = showMoreContactsCartInformation
            this.is91App = is91App
            this.isEmptyData = isEmptyData
            // The show-more label names the next range, the current offset plus OFFSET_DAYS. For
            // example, with an offset of 30 the title shows 30 and this label shows 30 plus
            // OFFSET_DAYS.
            showMoreText = getString(
                R.string.customer_information_last_count_days_order,
                (
                    (viewModel.contactsOrderHistoryRequest?.offset ?: 0) +
                        ContactsOrderHistoryRequest.OFFSET_DAYS
                    ).toString()
            )
        }.also {
            shoppingCartAdapter.notifyItemChanged(orderHistoryIndex)
        }
    }

    /** Shows a cart status from the view model: loading or empty, the items; an error changes nothing. */
    private fun onCartState(status: ShoppingCartViewModel.ContactsCartInformationStatus) {
        // isGreaterThanTwo becomes the section's showMore flag.
        when (val data = status.data) {
            is UiResult.ShowProgress, is UiResult.Empty -> showCartLoading()
            is UiResult.Data -> updateCartInformation(data.item, status.isGreaterThanTwo, status.isShowMoreContactsCartInformation)
            else -> Unit
        }
    }

    /** Shows an order-history status from the view model; errors leave the section as it is. */
    private fun onOrderHistoryState(result: UiResult<ShoppingCartViewModel.ContactsOrderHistoryStatus>) {
        if (result is UiResult.Data) {
            val status = result.item
            // The status's isEmpty value decides whether the history section shows its empty view.
            updateOrderHistory(status.isGreaterThanTwo, status.isShowMoreContactsOrderHistory, status.is91App, status.isEmpty)
        }
    }

    companion object {
        fun newInstance(
            platform: String,
            channelId: String,
            username: String
        ): ShoppingCartFragment {
            // The three arguments are set right after construction, before the fragment is added,
            // because onViewCreated reads all of them.
            return ShoppingCartFragment().apply {
                this.platform = platform
                this.channelId = channelId
                this.username = username
            }
        }
    }
}
