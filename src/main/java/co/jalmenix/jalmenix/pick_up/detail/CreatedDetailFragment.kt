/*
 * Shows the detail of a created pick-up order from an order bundle passed in through newInstance.
 * onViewCreated first builds the list adapter and the state/summary binder, then wires the cancel
 * and confirm buttons, then observes the view model, and only then hands the bundle to the view
 * model. A data event from the view model refreshes the list and every price line, and the summary
 * state switches the summary between visible and gone. The three view bindings are read through
 * delegates that cache each binding for the current view and drop it when that view is destroyed.
 */
package co.jalmenix.jalmenix.pick_up.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.cases.ApiService
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.pick_up.order.OrderChatRoomRepository
import co.jalmenix.jalmenix.pick_up.order.OrderInformationDataSource
import co.jalmenix.jalmenix.pick_up.order.OrderInformationViewModelFactory
import co.jalmenix.jalmenix.pick_up.repository.PickUpRepository
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import androidx.recyclerview.widget.LinearLayoutManager
import app.bootstrap.FragmentHost
import app.bootstrap.Refreshable
import app.bootstrap.ToolbarView
import co.jalmenix.jalmenix.ChatContract
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.CustomOrderStateBinding
import co.jalmenix.jalmenix.databinding.CustomOrderSummaryBinding
import co.jalmenix.jalmenix.databinding.FragmentCreatedDetailBinding
import co.jalmenix.jalmenix.pick_up.IPickUpFragment
import co.jalmenix.jalmenix.pick_up.getPickUpActivityToDo
import co.jalmenix.jalmenix.pick_up.order.InformationData
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle.OrderDeliveryMethod
import co.jalmenix.jalmenix.pick_up.order.OrderInformationAdapter
import co.jalmenix.jalmenix.pick_up.order.OrderInformationData
import co.jalmenix.jalmenix.pick_up.order.OrderInformationViewModel
import co.jalmenix.jalmenix.pick_up.order.OrderStateSummaryBinder
import co.jalmenix.jalmenix.util.ChannelHolder
import co.jalmenix.jalmenix.util.ChatController
import co.jalmenix.jalmenix.util.UiEvent
import co.jalmenix.jalmenix.util.fragmentArgument
import decoration.SpacingItemDecoration
import java.util.ArrayList
import kotlin.jvm.JvmStatic
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Besides the pick-up screen base, the class serves as a chat holder and controller; the toolbar
 * methods only keep or release a reference and set the title.
 */
class CreatedDetailFragment : IPickUpFragment(R.layout.fragment_created_detail), ChannelHolder, ChatController {

    companion object {
        const val TAG = "CreatedDetailFragment"

        @JvmStatic
        fun newInstance(orderDetailUiBundle: OrderDetailUiBundle, list: ArrayList<OrderInformationData>): CreatedDetailFragment {
            return CreatedDetailFragment().apply {
                defaultOrderContentElement = orderDetailUiBundle
                orderInformationDataList = list
            }
        }
    }

    /**
     * Filled by newInstance before the fragment is shown; read again in setupRecyclerView and
     * onViewCreated.
     */
    private var defaultOrderContentElement: OrderDetailUiBundle by fragmentArgument()

    private var orderInformationDataList: ArrayList<OrderInformationData> by fragmentArgument()

    /**
     * Assigned in setupRecyclerView; touching it earlier throws, so the observers must not run
     * before that.
     */
    private lateinit var orderInformationAdapter: OrderInformationAdapter

    private val viewBinding by FragmentBindingDelegate(this)

    private val customOrderStateBinding by CustomOrderStateBindingDelegate(this)

    private val customOrderSummaryBinding by CustomOrderSummaryBindingDelegate(this)

    /**
     * The factory lambda runs only when the view model is first created for this fragment, and
     * builds the console API plus the repositories and data source it needs.
     */
    private val orderInformationViewModel: OrderInformationViewModel by viewModels(
        factoryProducer = {
            val consoleApi = RetrofitApiFactory.createConsoleApi(GenericRetrofitService)
            OrderInformationViewModelFactory(PickUpRepository(consoleApi), DefaultErrorMessageResolver(),
                OrderInformationDataSource(), OrderChatRoomRepository(ApiService(consoleApi)))
        }
    )

    private val pickUpActivityToDo by getPickUpActivityToDo()

    private var toolbarView: ToolbarView? = null

    /**
     * Kept so detachToolbar can drop the reference when the chat is cleared.
     */
    override fun attachToolbar(toolbar: ToolbarView) {
        // Sets the booking-details title on the toolbar and keeps it.
        toolbarView = toolbar.apply {
            setTitle(getString(R.string.booking_details))
        }
    }

    /**
     * Built in setupRecyclerView from the state and summary bindings; both observers and
     * updateOrderSummary depend on it.
     */
    private lateinit var customOrderViewWidget: OrderStateSummaryBinder

    override var channel: ChatContract.ChatView? = null

    override var navigationHost: FragmentHost? = null

    /**
     * Only the toolbar reference is released here; channel and navigationHost keep their values
     * until set again.
     */
    override fun detachToolbar() {
        toolbarView = null
    }

    override fun onStatusChanged(navigation: Refreshable?) {
    }

    private fun onCancelClick(view: View) {
        orderInformationViewModel.cancelEdit()
    }

    private fun onConfirmClick(view: View) {
        orderInformationViewModel.confirmOrder()
    }

    /**
     * The detailed-information text triggers cancelEdit and the submit text triggers confirmOrder.
     */
    private fun bindButtons() = customOrderSummaryBinding.run {
        detailedInformationText.setOnClickListener(this@CreatedDetailFragment::onCancelClick)
        submitText.setOnClickListener(this@CreatedDetailFragment::onConfirmClick)
    }
    private fun loadOrderDetail(bundle: OrderDetailUiBundle) {

        // The button mode is set to Information before the detail is pushed, so it is already in
        // place when the detail is handled.
        orderInformationViewModel.setButtonStatus(OrderInformationViewModel.ButtonStatus.Information)

        orderInformationViewModel.setOrderDetail(bundle)
    }

    private fun observeViewModel() {
        // 需求單詳細
        orderInformationViewModel.orderDetailState.observe(viewLifecycleOwner) { event ->
            when (event) {
                is UiEvent.ErrorEvent, is UiEvent.ShowMultipleLanguagesErrorEvent -> {

                }
                is UiEvent.ShowProgressEvent -> {
                }

                is UiEvent.DataEvent -> {
                    updateOrderSummary(event.item)
                }
                // The observed value can be null, so this branch is needed to keep the when
                // exhaustive; it does nothing.
                null -> {}
            }
        }
        // summary 更改
        orderInformationViewModel.summaryState().observe(viewLifecycleOwner) { uiState ->
            if (uiState.isVisible()) {
                customOrderViewWidget.setExpandedState(
                    View.VISIBLE,
                    uiState.isExpanded(),
                    requireContext()
                )
            } else {
                customOrderViewWidget.setExpandedState(
                    View.GONE,
                    uiState.isExpanded(),
                    requireContext()
                )
            }
        }
    }

    /**
     * init RecyclerView
     */
    private fun setupRecyclerView() {

        // Must run before observeViewModel, since both observers use this binder.
        customOrderViewWidget = OrderStateSummaryBinder(
            customOrderStateBinding,
            customOrderSummaryBinding
        )

        // 產品與需求單 Adapter
        orderInformationAdapter = OrderInformationAdapter().apply {
            // Gives the adapter the order bundle from the arguments.
            detailBundle = defaultOrderContentElement
        }
        viewBinding.detailRecyclerView.run {
            adapter = orderInformationAdapter
            // getDimension returns pixels, and toInt cuts off the fraction, e.g. 16dp at density
            // 2.625 gives 42.0, so 42; if the chain yields null, a raw 16 pixels is used.
            val defaultPadding = context?.resources?.getDimension(R.dimen.dimen_16dp)?.toInt() ?: 16
            // The same spacing value goes in the second and fourth positions, and zero goes in the
            // other two.
            addItemDecoration(SpacingItemDecoration(0, defaultPadding, 0, defaultPadding))
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
    }

    /**
     * 更新需求單狀態
     */
    private fun updateOrderSummary(data: InformationData) {

        // Replaces the rows shown with the items from the latest data event.
        orderInformationAdapter.submitList(data.items)

        customOrderViewWidget.setSummaryText(
            requireContext(),
            customOrderSummaryBinding.orderTotalText,
            R.string.booking_subtotal_count,
            data.bundle
        )

        // Subtotal followed by currency, e.g. subtotal 120 and currency TWD give "120 TWD".
        val shippingCostText = "${data.bundle.subtotal} ${data.bundle.currency}"

        // The discount gets a leading minus, e.g. discount 10 gives "-10 TWD".
        val discountText = "-${data.bundle.discount} ${data.bundle.currency}"

        // The when has no else branch, so a new delivery method will not compile until it gets a
        // branch here; home delivery and pickup show the fee with currency, while the other two
        // methods show the same customer-choice string.
        val shipping = when (data.bundle.delivery.method) {
            OrderDeliveryMethod.HomeDelivery, OrderDeliveryMethod.Pickup -> {
                "${data.bundle.deliveryFee} ${data.bundle.currency}"
            }
            OrderDeliveryMethod.CustomerChoose -> {
                requireContext().getString(R.string.booking_calculated_according_to_the_customers_choice)
            }
            OrderDeliveryMethod.NONE -> {
                requireContext().getString(R.string.booking_calculated_according_to_the_customers_choice)
            }
        }
        customOrderSummaryBinding.apply {
            subtotalPriceText.text = shippingCostText
            discountPriceText.text = discountText
            shippingFeePriceText.text = shipping
        }
        // The third argument is passed as null.
        customOrderViewWidget.bindOrderState(
            data.bundle.id,
            data.bundle,
            null,
            requireContext()
        )
        // This runs after bindOrderState, so INVISIBLE is the last status visibility applied here;
        // the view is hidden but keeps its layout space.
        customOrderViewWidget.setStatusVisibility(View.INVISIBLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the adapter and binder exist before any observer can fire, and the
        // buttons and observers exist before loadOrderDetail triggers the first emission.
        setupRecyclerView()
        bindButtons()
        observeViewModel()
        loadOrderDetail(defaultOrderContentElement)
    }

    // The binding is only cached once it is tied to the view lifecycle, and dropped when that is destroyed.
    private class FragmentBindingDelegate(private val fragment: Fragment) : ReadOnlyProperty<Fragment, FragmentCreatedDetailBinding>, DefaultLifecycleObserver {
        private var binding: FragmentCreatedDetailBinding? = null
        /**
         * The observer is registered on the view lifecycle, so this fires when the view is
         * destroyed; the next view then gets a fresh bind.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            binding = null
        }

        override fun getValue(thisRef: Fragment, property: KProperty<*>): FragmentCreatedDetailBinding {
            var current = binding
            if (current == null) {
                // requireView throws if there is no view yet or any more, so reads are valid only
                // between onViewCreated and onDestroyView.
                current = FragmentCreatedDetailBinding.bind(fragment.requireView())
                // isAtLeast(INITIALIZED) fails only in DESTROYED; in that case the new binding is
                // returned but not cached, and no observer is added.
                if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                    fragment.viewLifecycleOwner.lifecycle.addObserver(this)
                    binding = current
                }
            }
            return current
        }
    }
    /**
     * Same caching as the class above, for the order-state binding bound from the fragment's root
     * view.
     */
    private class CustomOrderStateBindingDelegate(private val fragment: Fragment) : ReadOnlyProperty<Fragment, CustomOrderStateBinding>, DefaultLifecycleObserver {
        private var binding: CustomOrderStateBinding? = null
        override fun onDestroy(owner: LifecycleOwner) {
            binding = null
        }

        override fun getValue(thisRef: Fragment, property: KProperty<*>): CustomOrderStateBinding {
            var current = binding
            if (current == null) {
                current = CustomOrderStateBinding.bind(fragment.requireView())
                if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                    fragment.viewLifecycleOwner.lifecycle.addObserver(this)
                    binding = current
                }
            }
            return current
        }
    }
    /**
     * Same caching again, for the order-summary binding that holds the price texts and both
     * buttons.
     */
    private class CustomOrderSummaryBindingDelegate(private val fragment: Fragment) : ReadOnlyProperty<Fragment, CustomOrderSummaryBinding>, DefaultLifecycleObserver {
        private var binding: CustomOrderSummaryBinding? = null
        override fun onDestroy(owner: LifecycleOwner) {
            binding = null
        }

        override fun getValue(thisRef: Fragment, property: KProperty<*>): CustomOrderSummaryBinding {
            var current = binding
            if (current == null) {
                current = CustomOrderSummaryBinding.bind(fragment.requireView())
                if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                    fragment.viewLifecycleOwner.lifecycle.addObserver(this)
                    binding = current
                }
            }
            return current
        }
    }
}
