/*
 * A booking screen where the user searches, sorts, filters and picks products, sees the picked
 * items in a horizontal panel with a count and subtotal, and then moves on to the
 * order-information step. onViewCreated builds two adapters that share the activity-scoped
 * adapterViewModel and sets up both RecyclerViews. It then calls initViewModel, which subscribes
 * to the search bar and both view models, and after that initView, which attaches the click and
 * scroll listeners. The fragment-scoped viewModel holds the product data, the sort and status
 * choices and the search or select mode. The selection lives in adapterViewModel, and all host
 * actions (toolbar, sheet dismissal, fragment replacement) go through channel.
 */
package co.jalmenix.jalmenix.chatting.booking.product_select

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.ToolbarView
import app.chat.dialog.EasychatDialog
import app.recyclerview.SpaceItemDecoration
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.request.BookingSettingPanel
import co.jalmenix.jalmenix.chatting.booking.UiBookingBundle
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionCategoryBottomSheetLanguageElement
import co.jalmenix.jalmenix.chatting.booking.order_information.BookingOrderInformationFragment
import co.jalmenix.jalmenix.chatting.product_referral.ProductSelectSort
import co.jalmenix.jalmenix.custom_view.SearchBar
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.custom_view.dialog.SelectTickDialog
import co.jalmenix.jalmenix.databinding.FragmentProductBookingBinding
import co.jalmenix.jalmenix.util.BackPressListener
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.LocaleHelper
import co.jalmenix.jalmenix.util.UiState
import co.jalmenix.jalmenix.util.UrlOpener
import co.jalmenix.jalmenix.util.fragmentArgument
import co.jalmenix.jalmenix.util.fragmentViewBinding

class BookingProductSelectFragment : BaseFragment(R.layout.fragment_product_booking), BackPressListener {

    private val productBookingBinding : FragmentProductBookingBinding by fragmentViewBinding(FragmentProductBookingBinding::bind)
    var callback: EasychatDialog? = null

    /**
     * Set only by newInstance. uiBookingBundle is passed to loadProducts, and both values are
     * forwarded unchanged to BookingOrderInformationFragment when the user taps next.
     */
    private var uiBookingBundle by fragmentArgument<UiBookingBundle>()
    private var bookingSettingPanel by fragmentArgument<BookingSettingPanel>()

    /**
     * Scoped to this fragment and built through BookingProductSelectFactoryProducer. It owns the
     * product list, the sort and status choices, the view-switch mode and uiState.
     */
    private val viewModel by viewModels<BookingProductSelectViewModel>(factoryProducer = BookingProductSelectFactoryProducer)

    /**
     * activityViewModels scopes this to the host activity, so the selection outlives this
     * fragment's view and is shared with any fragment of the same activity that requests this
     * type.
     */
    private val adapterViewModel by activityViewModels<BookingProductSelectAdapterViewModel>()


    companion object {
        const val TAG = "BookingProductSelectFragmentTag"

        // Use this instead of the constructor, because initViewModel and onOrderInfoClick both
        // read the two arguments it sets.
        @JvmStatic
        fun newInstance(uiBookingBundle: UiBookingBundle, bookingSettingPanel: BookingSettingPanel): BookingProductSelectFragment {
            val fragment = BookingProductSelectFragment()
            fragment.uiBookingBundle = uiBookingBundle
            fragment.bookingSettingPanel = bookingSettingPanel
            return fragment
        }
    }

    /**
     * Attaching the toolbar also runs updateToolbar, which sets the title and resets the host's
     * other views.
     */
    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
        updateToolbar()
    }
    /**
     * Closes the host sheet directly and drops the channel reference, then reports false to the
     * caller. Later calls, and any channel?-guarded call in this fragment, do nothing once channel
     * is null.
     */
    override fun canDismiss() : Boolean {
        channel?.dismissSheet()
        channel = null
        return false
    }

    /**
     * Every observer below was registered against viewLifecycleOwner in initViewModel. They are
     * detached here so that no callback touches productBookingBinding after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        productBookingBinding.searchBar.unbindLifecycle(viewLifecycleOwner)
        adapterViewModel.selectionState.removeObservers(viewLifecycleOwner)
        adapterViewModel.selectedItemList.removeObservers(viewLifecycleOwner)
        adapterViewModel.viewState.removeObservers(viewLifecycleOwner)
        adapterViewModel.listState.removeObservers(viewLifecycleOwner)
        viewModel.productList.removeObservers(viewLifecycleOwner)
        viewModel.selectedStatus.removeObservers(viewLifecycleOwner)
        viewModel.viewSwitchStatus.removeObservers(viewLifecycleOwner)
        viewModel.selectedSort.removeObservers(viewLifecycleOwner)
        viewModel.selectedStatus.removeObservers(viewLifecycleOwner)
        viewModel.panelVisibility(adapterViewModel.selectionState).removeObservers(viewLifecycleOwner)
    }

    /**
     * Bound to searchCancelTextView. It empties the field and resets the view model's search state
     * before refreshList, so the reload runs without the old query.
     */
    private fun onSearchBarClick(view: View) {
        productBookingBinding.searchBar.clearText()
        viewModel.reset()
        viewModel.refreshList()
    }

    /**
     * Bound to clearAllTextView. It clears the whole selection in the shared adapterViewModel, and
     * its selectionState and listState observers then update the panel, count, subtotal and next
     * button.
     */
    private fun onSelectAllClick(view: View) {
        adapterViewModel.clearSelection()
    }

    /**
     * The highlighted row is the index stored as the first element of selectedSort, or 0 (the
     * first option) before any sort is chosen. The picked pair goes back to viewModel.setSort, and
     * the result observer is tied to the view lifecycle.
     */
    private fun onSortClick(view: View) {
        SelectTickDialog.create(
            title = requireContext().getString(R.string.product_sort),
            data = viewModel.sortNames(),
            highlight = viewModel.selectedSort.value?.first ?: 0
        ).also {
            it.result.observe(viewLifecycleOwner, Observer { pair ->
                viewModel.setSort(pair)
            })
            it.showIn(childFragmentManager)
        }
    }

    /**
     * Same flow as the sort picker, using the status names. With nothing selected yet, index 0 is
     * highlighted, which is the first entry of statusNames, the "all" label.
     */
    private fun onStatusClick(view: View) {
        SelectTickDialog.create(
            title = requireContext().getString(R.string.product_status),
            data = viewModel.statusNames(),
            highlight = viewModel.selectedStatus.value?.first ?: 0
        ).also {
            it.result.observe(viewLifecycleOwner, Observer { pair ->
                viewModel.setStatus(pair)
            })
            it.showIn(childFragmentManager)
        }
    }

    /**
     * Bound to nextTextView, which the listState observer makes clickable only while items are
     * selected. This does nothing if channel has already been cleared by canDismiss.
     */
    private fun onOrderInfoClick(view: View) {
        channel?.replaceFragment(
            BookingOrderInformationFragment.newInstance(uiBookingBundle, bookingSettingPanel),
            "BookingOrderInformationFragment"
        )
    }

    /**
     * On any finger-down while the search field has focus, this drops the focus and hides the
     * keyboard. It then always passes the event on to super, so the touch still reaches its
     * target.
     */
    override fun dispatchTouchEvent(ev: MotionEvent, context: Context, child: View?) {
        if (ev.action == MotionEvent.ACTION_DOWN && productBookingBinding.searchBar.isEditTextFocused()) {
            productBookingBinding.searchBar.unfocusEditText()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(productBookingBinding.searchBar.windowToken, 0)
        }
        super.dispatchTouchEvent(ev, context, child)
    }

    /**
     * Each host call is guarded by channel?, so the whole reset is skipped when no channel is
     * attached.
     */
    private fun updateToolbar() {
        channel?.setToolbarTitle(
            requireContext().getString(R.string.booking_select_pre_order_products)
        )
        channel?.finishView()
        channel?.dismissAll()
        channel?.clearInput()
    }

    /**
     * Called after initViewModel in onViewCreated. Every scroll of the product list is forwarded
     * to viewModel.onRecyclerScrolled with the recycler itself.
     */
    private fun initView() {
        productBookingBinding.productListRecycler.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                viewModel.onRecyclerScrolled(recyclerView)
            }
        })
        productBookingBinding.searchCancelTextView.setOnClickListener(::onSearchBarClick)
        productBookingBinding.clearAllTextView.setOnClickListener(::onSelectAllClick)
        productBookingBinding.priceSortTextView.setOnClickListener(::onSortClick)
        productBookingBinding.statusTextView.setOnClickListener(::onStatusClick)
        productBookingBinding.nextTextView.setOnClickListener(::onOrderInfoClick)
    }

    /**
     * The order of steps matters here. setFilterOptions runs before the sort and status pickers
     * can read their names, and the productList observer is attached before loadProducts so that
     * the first data reaches the adapter.
     */
    private fun initViewModel(
        productListRecycler: RecyclerView,
        productAdapter: BookingProductSelectAdapter,
        selectedItemsRecycler: BookingSelectedItemProductAdapter
    ) {
        productBookingBinding.searchBar.searchBarStateLiveData.observe(viewLifecycleOwner,
            Observer {
                when (it) {
                    // Closing the search resets the view model, and each text change triggers a
                    // search with the current text. All other states are ignored.
                    SearchBar.State.Close -> viewModel.reset()
                    is SearchBar.State.TextChange -> viewModel.search(it.text)
                    else -> {}
                }
            })
        productBookingBinding.searchBar.searchBarFocusLiveData.observe(viewLifecycleOwner,
            Observer {
                viewModel.setSearchFocused(isFocused = it)
            })

        val sortNames: List<ProductSelectSort> = listOf(
            ProductSelectSort(requireContext().getString(R.string.booking_latest_items), ProductSelectSort.Status.New),
            ProductSelectSort(requireContext().getString(R.string.booking_price_from_low_to_high), ProductSelectSort.Status.Low),
            ProductSelectSort(requireContext().getString(R.string.booling_price_from_high_to_low), ProductSelectSort.Status.High)
        )

        // Each pair is a display label and the value handed to the view model with it. The labels
        // are what the status picker shows and what statusTextView displays.
        val statusNames: List<Pair<String, String>> = listOf(
            Pair(requireContext().getString(R.string.product_referral_availability_all), ""),
            Pair(requireContext().getString(R.string.product_referral_availability_pre_order), "preorder"),
            Pair(requireContext().getString(R.string.product_referral_availability_in_stock), "in stock"),
            Pair(requireContext().getString(R.string.product_referral_availability_out_of_stock), "out of stock")
        )
        viewModel.setFilterOptions(sortNames, statusNames)

        // Looks up the language element matching the current locale, and passes that element's
        // language to loadProducts along with uiBookingBundle.
        val languageList = ActionCategoryBottomSheetLanguageElement.createElements(requireContext())
        val identifier = LocaleHelper.currentLocale
        val indexOf = ActionCategoryBottomSheetLanguageElement.findMatchingIndex(languageList, identifier)
        viewModel.productList.observe(viewLifecycleOwner, Observer {
            productAdapter.submitData(viewLifecycleOwner.lifecycle, it)
        })
        viewModel.loadProducts(languageList[indexOf].language, uiBookingBundle)
        viewModel.reset()

        // The Select mode shows the sort, status and total views but leaves selectedItemsLayout
        // alone, so the panelVisibility observer decides whether it shows. Both search modes hide
        // the filters, the total and the panel and show the cancel button. SearchGradient also
        // adds a bottom shadow.
        viewModel.viewSwitchStatus.observe(viewLifecycleOwner, Observer {
            when (it) {
                BookingProductSelectViewModel.ViewSwitchStatus.Select -> {
                    productBookingBinding.searchBarLayout.setBackgroundResource(0)
                    productBookingBinding.searchCancelTextView.visibility = View.GONE
                    productBookingBinding.priceSortTextView.visibility = View.VISIBLE
                    productBookingBinding.statusTextView.visibility = View.VISIBLE
                    productBookingBinding.aggregateAmountLayout.visibility = View.VISIBLE
                }
                BookingProductSelectViewModel.ViewSwitchStatus.Search -> {
                    productBookingBinding.searchBarLayout.setBackgroundResource(0)
                    productBookingBinding.searchCancelTextView.visibility = View.VISIBLE
                    productBookingBinding.priceSortTextView.visibility = View.GONE
                    productBookingBinding.statusTextView.visibility = View.GONE
                    productBookingBinding.aggregateAmountLayout.visibility = View.GONE
                    productBookingBinding.selectedItemsLayout.visibility = View.GONE
                }
                BookingProductSelectViewModel.ViewSwitchStatus.SearchGradient -> {
                    productBookingBinding.searchBarLayout.setBackgroundResource(R.drawable.bg_shadow_white_bottom_4dp)
                    productBookingBinding.searchCancelTextView.visibility = View.VISIBLE
                    productBookingBinding.priceSortTextView.visibility = View.GONE
                    productBookingBinding.statusTextView.visibility = View.GONE
                    productBookingBinding.aggregateAmountLayout.visibility = View.GONE
                    productBookingBinding.selectedItemsLayout.visibility = View.GONE
                }
                else -> {}
            }
        })

        // Visibility of the selected-items panel is derived from the shared selectionState.
        viewModel.panelVisibility(adapterViewModel.selectionState)
            .observe(viewLifecycleOwner, Observer { shouldShow ->
                setPanelVisible(shouldShow)
            })

        // The sort label shows the title of the chosen ProductSelectSort, and the status label
        // shows the display label of the chosen status pair.
        viewModel.selectedSort.observe(viewLifecycleOwner, Observer { pair ->
            productBookingBinding.priceSortTextView.text = pair.second.title
        })

        viewModel.selectedStatus.observe(viewLifecycleOwner, Observer { status ->
            productBookingBinding.statusTextView.text = status.second.first
        })

        // ShowProgress shows the list and starts the refresh indicator, and Data ends the refresh.
        // Empty ends the refresh, shows noDataGroup and sets the list to INVISIBLE, which keeps
        // its layout space. For both error kinds, onComplete runs only when the user presses OK in
        // the dialog.
        viewModel.uiState.observe(
            viewLifecycleOwner, Observer {
                when (it) {
                    is UiState.ShowProgress -> {
                        productBookingBinding.productListRecycler.visibility = View.VISIBLE
                        productBookingBinding.noDataGroup.visibility = View.GONE
                        onRefresh()
                    }
                    is UiState.Data<*> -> onComplete()
                    is UiState.Empty -> {
                        onComplete()
                        productBookingBinding.noDataGroup.visibility = View.VISIBLE
                        productBookingBinding.productListRecycler.visibility = View.INVISIBLE
                    }
                    is UiState.Error -> CustomAlertDialog.Builder(
                        requireContext()
                    ).setTitle(it.throwable).setNegativeButton(R.string.ok_button) { d, _ ->
                        onComplete()
                        d.dismiss()
                    }.create().show()

                    is UiState.ApiError -> CustomAlertDialog.Builder(
                        requireContext()
                    ).setTitleRes(it.errorTitle)
                        .setMessageRes(it.errorMessage)
                        .setNegativeButton(R.string.ok_button) { d, _ ->
                            onComplete()
                            d.dismiss()
                        }.create().show()

                    else -> {}
                }
            })

        // The panel adapter receives the full current selection list each time it changes.
        adapterViewModel.selectionState.observe(viewLifecycleOwner, Observer {
            selectedItemsRecycler.submitItems(it.list)
        })

        adapterViewModel.selectedItemList.observe(viewLifecycleOwner, Observer {
            // Rebinds every row of the product adapter, so each row's selected marker matches the
            // new selection list.
            productAdapter.notifyItemRangeChanged(0, productAdapter.itemCount)
        })

        // The SelectedItems case enables next with a blue background and formats the subtotal as
        // amount and currency. For example, totalAmount 120 with currency X gives "120 X".
        // EmptySelection disables next, turns it gray and shows count 0 with a subtotal of "0" and
        // no currency.
        adapterViewModel.listState.observe(viewLifecycleOwner, Observer {
            when (it) {
                is BookingProductSelectAdapterViewModel.ListState.SelectedItems -> {
                    productBookingBinding.nextTextView.isClickable = true
                    productBookingBinding.nextTextView.setBackgroundResource(R.drawable.bg_blue_408fff_corner_8dp)
                    productBookingBinding.selectCountTextView.text =
                        requireContext().getString(R.string.booking_selected_count_items, it.count)
                    productBookingBinding.totalOrderTextView.text =
                        requireContext().getString(R.string.booking_subtotal_count, "${it.totalAmount} ${it.currency}")
                }
                is BookingProductSelectAdapterViewModel.ListState.EmptySelection -> {
                    productBookingBinding.nextTextView.isClickable = false
                    productBookingBinding.nextTextView.setBackgroundResource(R.drawable.bg_gray_bbbfd3_corner_8dp)
                    productBookingBinding.selectCountTextView.text =
                        requireContext().getString(R.string.booking_selected_count_items, 0)
                    productBookingBinding.totalOrderTextView.text =
                        requireContext().getString(R.string.booking_subtotal_count, "0")
                }
                else -> { }
            }
        })

        // Calls the adapter's ProductSelect overload with a copy of the changed item and its
        // selected flag, so only that product's row is refreshed.
        adapterViewModel.viewState.observe(viewLifecycleOwner, Observer {
            productAdapter.notifyItemChanged(
                BookingProductSelectAdapterViewModel.ProductSelect(
                    it.productSelect.item,
                    it.productSelect.isSelected
                )
            )
        })
    }

    /**
     * When shown, the panel scrolls to the last selected item. For example, with 3 selected items
     * it scrolls to position 2.
     */
    private fun setPanelVisible(shouldShow: Boolean) {
        if (shouldShow) {
            productBookingBinding.selectedItemsLayout.visibility = View.VISIBLE
            productBookingBinding.selectedItemsRecycler.scrollToPosition(adapterViewModel.selectedItems.size - 1)
        } else {
            productBookingBinding.selectedItemsLayout.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val productAdapter = BookingProductSelectAdapter(adapterViewModel)
        val selectedItemsAdapter = BookingSelectedItemProductAdapter(adapterViewModel)

        // The panel stays hidden until the panelVisibility observer set up in initViewModel emits.
        setPanelVisible(false) // Hide panel at first

        // A tap on a product link opens its URL through UrlOpener.
        productAdapter.productLinkListener = {
            val openUrl = UrlOpener(requireContext())
            openUrl.openUrl(it)
        }

        // A vertical list spaced by the 8dp dimension, passed as SpaceItemDecoration's fourth
        // argument. The fallback is a raw 8 pixels if context is null.
        productBookingBinding.productListRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                SpaceItemDecoration(
                    0,
                    0,
                    0,
                    context?.resources?.getDimensionPixelOffset(R.dimen.dimen_8dp) ?: 8
                )
            )
            adapter = productAdapter
        }

        // A single-row horizontal grid for the selected items. Half of the 8dp offset goes into
        // both the first and third spacing arguments; for example, a 24-pixel offset gives 12 on
        // each.
        productBookingBinding.selectedItemsRecycler.apply {
            layoutManager = GridLayoutManager(requireContext(), 1, RecyclerView.HORIZONTAL, false)
            val halfSpacing = (context?.resources?.getDimensionPixelOffset(R.dimen.dimen_8dp) ?: 8) / 2
            addItemDecoration(
                SpaceItemDecoration(
                    halfSpacing,
                    0,
                    halfSpacing,
                    0
                )
            )
            adapter = selectedItemsAdapter
        }

        // initViewModel runs first so that every observer exists before initView attaches the
        // listeners that can trigger view model changes.
        initViewModel(productBookingBinding.productListRecycler, productAdapter, selectedItemsAdapter)
        initView()
    }
}
