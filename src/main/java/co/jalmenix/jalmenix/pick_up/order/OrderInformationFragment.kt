package co.jalmenix.jalmenix.pick_up.order

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.bootstrap.FragmentHost
import app.bootstrap.Refreshable
import app.bootstrap.ToolbarView
import app.cases.ApiService
import co.jalmenix.jalmenix.ChatContract
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.custom_view.compose.TabState
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.databinding.CustomOrderStateBinding
import co.jalmenix.jalmenix.databinding.CustomOrderSummaryBinding
import co.jalmenix.jalmenix.databinding.FragmentOrderInformationBinding
import co.jalmenix.jalmenix.pick_up.IPickUpFragment
import co.jalmenix.jalmenix.pick_up.detail.CreatedDetailFragment
import co.jalmenix.jalmenix.pick_up.edit.OrderEditFragment
import co.jalmenix.jalmenix.pick_up.edit.OrderEditUiBundle
import co.jalmenix.jalmenix.pick_up.repository.PickUpRepository
import co.jalmenix.jalmenix.util.ChannelHolder
import co.jalmenix.jalmenix.util.ChatController
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.LocaleHelper
import co.jalmenix.jalmenix.util.UiEvent
import co.jalmenix.jalmenix.util.fragmentArgument
import co.jalmenix.jalmenix.util.fragmentNullableArgument
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

/**
 * The order information screen: order number and state, the order's items and information rows in
 * two tabs, the price summary with the state's main action (ready for pick-up, shipped, completed),
 * and a menu to edit the shipping information, cancel or return the order or chat with the buyer. It is opened with an order
 * already fetched (order lists, the pick-up scanner) or with an order id (a notification), and
 * reports state and payment changes to the screen below under its own tag.
 */
class OrderInformationFragment :
    IPickUpFragment(R.layout.fragment_order_information), ChannelHolder, ChatController {

    /** Which flow opened the order: the console's order screens or the pick-up scanner. */
    enum class ActivitySource { Main, PickUp }

    companion object {
        const val TAG = "OrderInformationFragment"
        const val RESULT_STATUS_KEY = "result_data"
        const val RESULT_PAYMENT_KEY = "result_data_order_payment"

        /** For a notification: only the id is known, the order is fetched when the view is made. */
        @JvmStatic
        fun newInstance(orderId: String) = OrderInformationFragment().apply {
            this.orderId = orderId
            this.activitySource = ActivitySource.Main
        }

        @JvmStatic
        fun newInstance(orderDetailUiBundle: OrderDetailUiBundle, activitySource: ActivitySource) =
            OrderInformationFragment().apply {
                this.orderId = orderDetailUiBundle.id
                this.orderDetailUiBundle = orderDetailUiBundle
                this.activitySource = activitySource
            }
    }

    private var orderId: String by fragmentArgument()
    private var orderDetailUiBundle: OrderDetailUiBundle? by fragmentNullableArgument()
    private var activitySource: ActivitySource by fragmentArgument()

    override var channel: ChatContract.ChatView? = null
    override var navigationHost: FragmentHost? = null
    private var toolbarView: ToolbarView? = null

    private val viewModel: OrderInformationViewModel by viewModels {
        val consoleApi = RetrofitApiFactory.createConsoleApi(GenericRetrofitService)
        OrderInformationViewModelFactory(
            PickUpRepository(consoleApi),
            DefaultErrorMessageResolver(),
            OrderInformationDataSource(),
            OrderChatRoomRepository(ApiService(consoleApi))
        )
    }

    private var binding: FragmentOrderInformationBinding? = null
    private var summaryBinding: CustomOrderSummaryBinding? = null
    private var pagerAdapter: OrderInformationViewPagerAdapter? = null
    private var summaryBinder: OrderStateSummaryBinder? = null
    private var summaryExpanded = false

    /** The order as first shown, to tell the screen below whether its state or payment changed. */
    private var shownFirst: OrderDetailUiBundle? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentOrderInformationBinding.bind(view).also { binding = it }
        val summary = CustomOrderSummaryBinding.bind(view).also { summaryBinding = it }
        summaryBinder = OrderStateSummaryBinder(CustomOrderStateBinding.bind(view), summary)

        val tabs = listOf(TabState(R.string.booking_details, 0), TabState(R.string.booking_information, 0))
        // The last-update row's created-information link opens the order's created details.
        pagerAdapter = OrderInformationViewPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, tabs) {
            viewModel.currentOrderDetailBundle()?.let {
                navigationHost?.commitFragment(CreatedDetailFragment.newInstance(it, ArrayList()), CreatedDetailFragment.TAG)
            }
        }
        binding.viewPager.adapter = pagerAdapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(tabs[position].resourceId)
        }.attach()

        summary.submitText.setOnClickListener { viewModel.submitOrder() }
        summary.detailedInformationText.setOnClickListener {
            summaryExpanded = !summaryExpanded
            summaryBinder?.setExpandedState(if (summaryExpanded) View.VISIBLE else View.GONE, summaryExpanded, requireContext())
        }
        summaryBinder?.setExpandedState(if (summaryExpanded) View.VISIBLE else View.GONE, summaryExpanded, requireContext())
        binding.seeMore.setOnClickListener { toggleReason() }

        observeViewModel()
        // The shipping edit screen hands back the order as saved; its answer carries no delivery,
        // so the order is read again for its address and other information.
        parentFragmentManager.setFragmentResultListener(OrderEditFragment.TAG, viewLifecycleOwner) { _, result ->
            @Suppress("DEPRECATION")
            result.getParcelable<OrderDetailUiBundle>(OrderEditFragment.RESULT_KEY)?.let {
                viewModel.getOrderInformation(it.id, LocaleHelper.currentLocale.toLanguageTag())
            }
        }

        // A view made again (back from another screen, configuration change) keeps the order the
        // view model holds; only a new view model loads it.
        val current = viewModel.orderDetailState.value
        when {
            current is UiEvent.DataEvent -> render(current.item)
            orderDetailUiBundle != null -> viewModel.setOrderDetail(orderDetailUiBundle!!)
            else -> viewModel.getOrderInformation(orderId, LocaleHelper.currentLocale.toLanguageTag())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        summaryBinding = null
        pagerAdapter = null
        summaryBinder = null
    }

    /** Points this screen at another order (a notification tapped while it is open) and fetches it. */
    fun showOrder(orderId: String) {
        this.orderId = orderId
        orderDetailUiBundle = null
        shownFirst = null
        viewModel.getOrderInformation(orderId, LocaleHelper.currentLocale.toLanguageTag())
    }

    private fun observeViewModel() {
        viewModel.orderInformationState.observe(viewLifecycleOwner) { event ->
            when (event) {
                is UiEvent.DataEvent -> viewModel.setOrderDetail(event.item)
                else -> showError(event)
            }
        }
        viewModel.orderDetailState.observe(viewLifecycleOwner) { event ->
            when (event) {
                null -> {}
                is UiEvent.DataEvent -> render(event.item)
                else -> showError(event)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiEvents.collect { event ->
                when (event) {
                    is UiEvent.DataEvent -> channel?.chatWithCustomer(event.item.id, false, event.item.platform ?: "")
                    else -> showError(event)
                }
            }
        }
    }

    private fun render(data: InformationData) {
        val order = data.bundle
        val context = requireContext()
        pagerAdapter?.informationData = data
        summaryBinder?.bindOrderState(order.id, order, null, context)
        summaryBinding?.let { summary ->
            summaryBinder?.setSummaryText(context, summary.orderTotalText, R.string.booking_subtotal_count, order)
            summary.subtotalPriceText.text = "${order.currency} ${order.subtotal}"
            summary.discountPriceText.text = "-${order.currency} ${order.discount}"
            // Until the buyer picks how the order reaches them there is no fee to show.
            summary.shippingFeePriceText.text = when (order.delivery.method) {
                OrderDetailUiBundle.OrderDeliveryMethod.HomeDelivery,
                OrderDetailUiBundle.OrderDeliveryMethod.Pickup -> "${order.currency} ${order.deliveryFee}"
                OrderDetailUiBundle.OrderDeliveryMethod.CustomerChoose,
                OrderDetailUiBundle.OrderDeliveryMethod.NONE -> getString(R.string.booking_calculated_according_to_the_customers_choice)
            }
        }
        bindCancellation(order)
        reportChange(order)
    }

    /** The cancellation block shows only for a cancelled or returned order, with its reason. */
    private fun bindCancellation(order: OrderDetailUiBundle) {
        val binding = binding ?: return
        val visibility = when (order.state) {
            OrderDetailUiBundle.State.CANCELED, OrderDetailUiBundle.State.REFUNDED -> View.VISIBLE
            else -> View.GONE
        }
        binding.orderCancellation.visibility = visibility
        binding.orderReasonsCancellation.visibility = visibility
        binding.seeMore.visibility = if (order.cancellationReason.isEmpty()) View.GONE else visibility
        binding.orderCancellation.text = getString(
            if (order.state == OrderDetailUiBundle.State.REFUNDED) R.string.order_information_return_reason
            else R.string.order_information_cancellation_reason
        )
        binding.orderReasonsCancellation.text = order.cancellationReason
        binding.orderReasonsCancellation.maxLines = 2
        binding.seeMore.text = getString(R.string.order_information_see_more)
    }

    private fun toggleReason() {
        val binding = binding ?: return
        val collapsed = binding.orderReasonsCancellation.maxLines == 2
        binding.orderReasonsCancellation.maxLines = if (collapsed) Int.MAX_VALUE else 2
        binding.seeMore.text = getString(if (collapsed) R.string.order_information_see_less else R.string.order_information_see_more)
    }

    /**
     * Tells the screen below (the order lists) under this fragment's tag how the order's state and
     * payment changed since it was first shown, so it can move the order between its tabs.
     */
    private fun reportChange(order: OrderDetailUiBundle) {
        val first = shownFirst ?: order.also { shownFirst = it }
        val result = Bundle()
        if (first.state != order.state) {
            result.putParcelable(RESULT_STATUS_KEY, OrderStatusInformationUiBundle(first.state, order.state, orderId = order.id))
        }
        if (first.payment.state != order.payment.state) {
            result.putParcelable(
                RESULT_PAYMENT_KEY,
                OrderStatusInformationUiBundle(first.state, order.state, first.payment.state, order.payment.state, order.id)
            )
        }
        if (!result.isEmpty) setFragmentResult(TAG, result)
    }

    private fun showError(event: UiEvent<*>) {
        val builder = CustomAlertDialog.Builder(requireContext())
        when (event) {
            is UiEvent.ErrorEvent -> builder.setTitle(event.title).setMessage(event.throwable)
            is UiEvent.ShowMultipleLanguagesErrorEvent -> builder.setTitleRes(event.errorTitle).setMessageRes(event.errorMessage)
            else -> return
        }
        builder.setPositiveButton(R.string.ok_button) { dialog, _ -> dialog.dismiss() }.create().show()
    }

    /**
     * The order menu: edit the shipping information until the order is shipped, cancel or return the
     * order (each asks for a reason), or chat with the buyer.
     */
    private fun showActionMenu() {
        val order = viewModel.currentOrderDetailBundle() ?: return
        val actions = mutableListOf<Pair<Int, () -> Unit>>()
        when (order.state) {
            OrderDetailUiBundle.State.CREATED, OrderDetailUiBundle.State.PENDING, OrderDetailUiBundle.State.CONFIRMED ->
                actions.add(R.string.booking_edit_shipping_information to { editShipping(order) })
            else -> {}
        }
        when (order.state) {
            OrderDetailUiBundle.State.PENDING, OrderDetailUiBundle.State.CONFIRMED ->
                actions.add(R.string.order_information_cancel_order to { askReason(R.string.order_information_cancellation_reason) { viewModel.cancelOrder(order.id, it) } })
            OrderDetailUiBundle.State.SHIPPED, OrderDetailUiBundle.State.COMPLETED ->
                actions.add(R.string.order_information_return_order to { askReason(R.string.order_information_return_reason) { viewModel.returnOrder(order.id, it) } })
            else -> {}
        }
        if (order.roomId.isNotEmpty()) {
            actions.add(R.string.order_information_contact_customer to { viewModel.checkChattingToCustomer(order.roomId) })
        }
        if (actions.isEmpty()) return
        AlertDialog.Builder(requireContext())
            .setItems(actions.map { getString(it.first) }.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                actions[which].second()
            }
            .show()
    }

    /** Opens the shipping edit screen on this order; its saved order comes back under its tag. */
    private fun editShipping(order: OrderDetailUiBundle) {
        val edit = OrderEditUiBundle(order.id, order.platform, order.channelId, order.delivery, order.modificationDate)
        navigationHost?.commitFragment(OrderEditFragment.newInstance(edit, activitySource), OrderEditFragment.TAG)
    }

    private fun askReason(titleRes: Int, onReason: (String) -> Unit) {
        val input = EditText(requireContext())
        AlertDialog.Builder(requireContext())
            .setTitle(titleRes)
            .setView(input)
            .setPositiveButton(R.string.ok_button) { dialog, _ ->
                dialog.dismiss()
                onReason(input.text.toString())
            }
            .setNegativeButton(R.string.cancel_button) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun close() {
        parentFragmentManager.popBackStack()
    }

    /** The console's toolbar: the title, a close button and the order menu. */
    override fun attachToolbar(toolbar: ToolbarView) {
        toolbarView = toolbar
        toolbar.setTitle(getString(R.string.booking_order_information))
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_close)?.let { toolbar.setNavIcon(it) { close() } }
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_more_normal_24px)?.let { toolbar.setRightIcon(it) { showActionMenu() } }
    }

    override fun onStatusChanged(model: Refreshable?) {
    }

    override fun detachToolbar() {
        toolbarView = null
    }
}
