/*
 * Shows a tabbed list of orders: each tab from the view model's tab flow gets a pager page and a
 * Compose tab header, and the toolbar opens either an order filter screen or a pick-up scanner
 * activity. onViewCreated registers the fragment-result listener and the page callback, starts the
 * flow collectors, then asks the view model to load the tabs. Results from an order page go to the
 * view model; status and payment bundles come back through its flows and update the visible page
 * through the adapter. Pager swipes go to the view model, and its selected position moves the tab
 * strip.
 */
package co.jalmenix.jalmenix.pick_up.management

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import co.jalmenix.jalmenix.MainActivity
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.databinding.FragmentOrderManagementBinding
import co.jalmenix.jalmenix.pick_up.PickUpActivity
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import co.jalmenix.jalmenix.pick_up.order.OrderInformationFragment
import co.jalmenix.jalmenix.pick_up.order.OrderStatusInformationUiBundle
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.ContentUiState
import co.jalmenix.jalmenix.util.JobTracker
import co.jalmenix.jalmenix.util.ScreenUtils
import co.jalmenix.jalmenix.util.fragmentViewBinding
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.pick_up.repository.OrderRepositoryImp
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import app.bootstrap.ToolbarView

class OrderManagementFragment : BaseFragment(R.layout.fragment_order_management) {

    private val bind by fragmentViewBinding(FragmentOrderManagementBinding::bind)
    /**
     * Reassigned on every non-empty tab list; the status and payment handlers read it, so they
     * depend on tabs having been built first.
     */
    private lateinit var orderDetailsViewPagerAdapter: OrderDetailsPagerAdapter
    /**
     * viewModels() scopes the view model to this fragment, so it and its tab state outlive each
     * view; the factory runs only when the view model is first created.
     */
    private val viewMode by viewModels<OrderManagementViewModel>(
        factoryProducer = { OrderManagementViewModelFactory(OrderRepositoryImp(RetrofitApiFactory.createConsoleApi(GenericRetrofitService))) }
    )
    private val jobTracker = JobTracker()

    /**
     * Each icon is set only when its drawable resolves, since getDrawable can return null; both
     * click handlers go through the navigation host or the activity launcher.
     */
    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
        toolbar.setTitle(getString(R.string.booking_order_list))
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_search_svg)?.let {
            toolbar.setNavIcon(it) {
                navigationHost?.commitFragment(
                    OrderFilterFragment.newInstance(), "OrderFilterFragment"
                )
            }
        }
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_qrcode)?.let {
            toolbar.setRightIcon(it) {
                // The launcher is registered in a property initializer, before the fragment is
                // created, so launching it from a click is allowed.
                pickUpLauncher.launch(
                    Intent(requireContext(), PickUpActivity::class.java)
                )
            }
        }
        toolbar.hideToolbar()
        navigationHost?.dismissDialog()
    }

    /**
     * Each tab is 45% of the screen width, e.g. 1080 px gives (1080 * 0.45).toInt() = 486 px, so
     * about two tabs show at once.
     */
    fun getTabWidth() = (ScreenUtils.getScreenWidthPixels() * 0.45F).toInt()

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives this view, so its tabs are reset here and onViewCreated loads
        // them again for the next view; the tab strip is also emptied of its views.
        viewMode.resetTabs()
        bind.tabLayout.getList().clear()
        bind.tabLayout.removeAllViews()
    }

    private fun initFlow() {
        // One parent coroutine on the view lifecycle scope, cancelled when the view is destroyed;
        // each collect suspends indefinitely, so each flow needs its own child launch or later
        // collectors would never start.
        jobTracker.add(viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewMode.getTabsFlow().collect { tabs ->
                    if (tabs.isEmpty())
                        return@collect
                    // The adapter hosts its pages in the child fragment manager and follows the
                    // view lifecycle, not the fragment's.
                    orderDetailsViewPagerAdapter = OrderDetailsPagerAdapter(
                        childFragmentManager,
                        viewLifecycleOwner.lifecycle,
                        tabs,
                        navigationHost
                    )
                    bind.viewPager.adapter = orderDetailsViewPagerAdapter
                    // A new mediator is attached per tab list; autoRefresh is false, so tabs are
                    // not rebuilt when adapter data changes, and page changes from tab clicks
                    // scroll smoothly.
                    TabLayoutMediator(
                        bind.tabLayout,
                        bind.viewPager,
                        false,
                        true
                    ) { tab, position ->
                        val tabItem = tabs[position]
                        val tabData = tabItem

                        // The Compose header uses the fixed width from getTabWidth and wraps its
                        // height.
                        val view = ComposeView(requireContext()).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                getTabWidth(),
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            setContent {
                                OrderStatusTabViewCompose(tabData)
                            }
                        }
                        tab.customView = view
                    }.attach()
                }
            }
            launch {
                viewMode.observeRegisterInformation().collect {
                    applyStatusInfo(it)
                }
            }
            launch {
                viewMode.observeRegisterPaymentInformation().collect {
                    applyPaymentInfo(it)
                }
            }
            launch {
                // A failed count request builds no tabs; its error is shown instead.
                viewMode.observeUiEvents().collect { state ->
                    when (state) {
                        is ContentUiState.ApiError -> CustomAlertDialog.Builder(requireContext())
                            .setTitleRes(state.errorTitle)
                            .setMessageRes(state.errorMessage)
                            .setPositiveButton(R.string.ok_button) { dialog, _ -> dialog.dismiss() }
                            .create()
                            .show()
                        is ContentUiState.Error -> CustomAlertDialog.Builder(requireContext())
                            .setTitleRes(R.string.exception_error_title)
                            .setMessage(state.errorMessage)
                            .setPositiveButton(R.string.ok_button) { dialog, _ -> dialog.dismiss() }
                            .create()
                            .show()
                        else -> {}
                    }
                }
            }
            launch {
                // Moves the indicator to the emitted position with zero offset and updates which
                // tab shows as selected.
                viewMode.selectedTabPosition.collect {
                    bind.tabLayout.setScrollPosition(it, 0f, true)
                }
            }
        })
    }

    private fun initTabs() {
        bind.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
        bind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Every swipe or tab click reports its page to the view model, which feeds
            // selectedTabPosition above.
            override fun onPageSelected(position: Int) {
                viewMode.selectTab(position)
            }
        })
    }

    // Updates the current page for both the previous and the new order status.
    private fun applyStatusInfo(bundle: OrderStatusInformationUiBundle?) {
        // Both status checks run against the same selected tab: a matching status updates that
        // page's text for the order and a non-matching one refreshes the page. E.g. with tab A
        // selected and an order moving from A to B, the first check updates the text and the
        // second refreshes the page. A null bundle passes null statuses and order id.
        val currentTabPosition = bind.tabLayout.selectedTabPosition
        if (viewMode.isTabMatchingStatus(currentTabPosition, bundle?.oldStatus)) {
            orderDetailsViewPagerAdapter.updatePageText(currentTabPosition, bundle?.orderId)
        } else {
            orderDetailsViewPagerAdapter.refreshOrderDetailsFragment(currentTabPosition)
        }
        if (viewMode.isTabMatchingStatus(currentTabPosition, bundle?.newStatus)) {
            orderDetailsViewPagerAdapter.updatePageText(currentTabPosition, bundle?.orderId)
        } else {
            orderDetailsViewPagerAdapter.refreshOrderDetailsFragment(currentTabPosition)
        }
    }

    private fun applyPaymentInfo(bundle: OrderStatusInformationUiBundle?) {
        // Only the old status is checked; with a null bundle or a tab that does not match, nothing
        // is updated.
        val currentTabPosition = bind.tabLayout.selectedTabPosition
        if (viewMode.isTabMatchingStatus(currentTabPosition, bundle?.oldStatus) && bundle != null) {
            orderDetailsViewPagerAdapter.updatePagePayment(
                currentTabPosition,
                bundle.orderId,
                bundle.newPayment
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result listener and the page callback are registered, and the collectors attached,
        // before the tab load is requested.
        listenToOrderInformation()
        initTabs()
        initFlow()
        viewMode.loadTabForOrderStatus()
    }

    /**
     * The list is shown again once the pages above it close; the filter results register their own
     * listener under the same key (one per key), so the list takes it back here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) listenToOrderInformation()
    }

    /** Hears what an order page opened from this list did to the order, to update the tabs. */
    private fun listenToOrderInformation() {
        // The key must match the one the order page uses to set its result; registering again
        // under this key replaces any earlier listener.
        setFragmentResultListener("OrderInformationFragment") { _, bundle ->
            val resultBundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    "result_data",
                    OrderStatusInformationUiBundle::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("result_data") as? OrderStatusInformationUiBundle
            }
            val paymentResultBundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    "result_data_order_payment",
                    OrderStatusInformationUiBundle::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("result_data_order_payment") as? OrderStatusInformationUiBundle
            }

            // Either bundle may be null; both are forwarded together.
            viewMode.setRegisterInformationUiBundle(
                resultBundle,
                paymentResultBundle
            )
        }
    }

    /**
     * Acts only when the result code equals MainActivity.NOTIFICATION_ID and the extras hold an
     * OrderDetailUiBundle; it then opens that order's page with PickUp as its source. Any other
     * result is ignored.
     */
    private val pickUpLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (MainActivity.NOTIFICATION_ID == result.resultCode) {
                result.data?.extras?.let { bundle ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelable(
                            "resultDataOrderDetailUiBundleKey",
                            OrderDetailUiBundle::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getParcelable<Parcelable>("resultDataOrderDetailUiBundleKey") as? OrderDetailUiBundle
                    }
                }?.let { orderDetailUiBundle ->
                    navigationHost?.commitFragment(
                        OrderInformationFragment.newInstance(
                            orderDetailUiBundle, OrderInformationFragment.ActivitySource.PickUp
                        ),
                        "OrderInformationFragment"
                    )
                }
            }
        }

    companion object {
        @JvmStatic
        fun newInstance() = OrderManagementFragment()
        /**
         * Tag string for this fragment's transactions.
         */
        const val TAG: String = "OrderManagementFragment"
    }
}
