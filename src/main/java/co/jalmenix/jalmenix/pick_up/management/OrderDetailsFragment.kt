/*
 * Shows a paged list of order details for one order type, with a sort button above it, inside a
 * Compose view hosted by a fragment. OrderDetailViewModel supplies the paging flow, the sort
 * options and the phone, delivery and payment formatters, and onViewCreated starts the first load.
 * QrCodeScannerViewModel sends UI events through a shared flow: a data event opens
 * OrderInformationFragment, and error events show dialogs. Other code can drive the list from
 * outside through reloadOrderDetails, fetchOrderDetail and updatePaymentState.
 */
package co.jalmenix.jalmenix.pick_up.management

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.OrderDetailsElement
import co.jalmenix.jalmenix.custom_view.compose.CustomCircularProgressBarComposeView
import co.jalmenix.jalmenix.custom_view.compose.NoDataComposeView
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.GenericListSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import co.jalmenix.jalmenix.pick_up.order.OrderInformationFragment
import co.jalmenix.jalmenix.pick_up.qrcode.QrCodeScannerViewModel
import co.jalmenix.jalmenix.pick_up.qrcode.QrCodeScannerViewModelFactory
import co.jalmenix.jalmenix.pick_up.repository.OrderRepositoryDomainImp
import co.jalmenix.jalmenix.pick_up.repository.OrderRepositoryImp
import co.jalmenix.jalmenix.pick_up.repository.PickUpRepository
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.UiEvent
import co.jalmenix.jalmenix.util.fragmentArgument

@Suppress("TooManyFunctions")
class OrderDetailsFragment : BaseFragment() {
    /**
     * Delegated to fragmentArgument; newInstance sets it, and onViewCreated and reloadOrderDetails
     * read it as the type of orders to load.
     */
    internal var orderStringType by fragmentArgument<OrderStringType>()
    /**
     * Scoped to this fragment; the factory builds its repository chain over the console API.
     */
    private val orderDetailViewModel: OrderDetailViewModel by viewModels(factoryProducer = { OrderDetailViewModelFactory(OrderRepositoryDomainImp(OrderRepositoryImp(RetrofitApiFactory.createConsoleApi(GenericRetrofitService)))) })
    /**
     * Also scoped to this fragment through viewModels, so only this fragment instance collects its
     * events in MainView.
     */
    internal val orderViewModel: QrCodeScannerViewModel by viewModels(factoryProducer = { QrCodeScannerViewModelFactory(PickUpRepository(RetrofitApiFactory.createConsoleApi(GenericRetrofitService)), DefaultErrorMessageResolver()) })

    /**
     * Handles one paging load state. Loading draws a spinner in place, NotLoading draws nothing,
     * and Error raises a dialog. MainView calls it once each for refresh, append and prepend, so
     * errors in two of them raise two dialogs.
     */
    @Suppress("FunctionNaming")
    @Composable
    fun HandleLoadStateAndShowNoData(loadState: LoadState) {
        // The dialog is shown from an effect, once per Error state, not on every recomposition.
        // It is not tied to the composition and stays open until the user dismisses it.
        when (loadState) {
            is LoadState.Error -> {
                // The context is read during composition so the effect below can use it.
                val context = requireContext()
                LaunchedEffect(loadState) {
                    // If the throwable has no message, the dialog's message is empty.
                    CustomAlertDialog.Builder(context)
                        .setTitleRes(textId = R.string.exception_error_title)
                        .setMessage(text = loadState.error.message.orEmpty())
                        .setPositiveButton(textId = R.string.ok_button) { dialogInterface, _ ->
                            dialogInterface.dismiss()
                        }
                        .create()
                        .show()
                }
            }

            LoadState.Loading -> {
                CustomCircularProgressBarComposeView()
            }

            is LoadState.NotLoading -> {}
        }
    }

    @Suppress("FunctionNaming")
    @Composable
    fun MainView(viewModel: OrderDetailViewModel = viewModel()) {
        // The item count and the refresh, append and prepend load states checked below all come
        // from these lazy items.
        val detailList: LazyPagingItems<OrderDetailsElement.Content> = viewModel.orderPagingFlow.collectAsLazyPagingItems()
        // With the default minimum state, collection runs only while the lifecycle is at least
        // STARTED. The value is null until the first event arrives.
        val detailStateFlow = orderViewModel.orderLiveDataSharedFlow.collectAsStateWithLifecycle(initialValue = null)
        val detailState by remember { detailStateFlow }
        // The view model's state and formatters are passed in as plain values and lambdas, so the
        // list code does not depend on the view model.
        ShowMainComposeView(
            dateSortSelected = viewModel.selectedSort,
            data = viewModel.sortOptions,
            onClickEvent = { result ->
                viewModel.selectSort(result)
            },
            detailList = detailList,
            processPhoneLogic = { phone, optOut ->
                viewModel.formatPhoneNumber(phone, optOut)
            },
            processMethodLogic = { context, method ->
                viewModel.formatDeliveryMethod(context, method)
            },
            processPaymentStateLogic = { payment, orderType ->
                viewModel.resolvePaidState(payment, orderType)
            },
            orderDetailIdList = viewModel.orderIdList
        )
        // Each load kind is checked on its own, so a failed append shows its own dialog even when
        // refresh succeeded.
        HandleLoadStateAndShowNoData(loadState = detailList.loadState.refresh)
        HandleLoadStateAndShowNoData(loadState = detailList.loadState.append)
        HandleLoadStateAndShowNoData(loadState = detailList.loadState.prepend)
        // Shown only after the refresh and append loads have settled with zero items, so the empty
        // view does not flash while the first page is still loading.
        if (detailList.loadState.refresh is LoadState.NotLoading && detailList.loadState.append is LoadState.NotLoading && detailList.itemCount == 0) {
            NoDataComposeView()
        }
        // The shared flow starts as null, so nothing happens until the first event arrives. Each
        // event is handled once, when it arrives, not again on later recompositions (the list
        // reloading after a ship or a pick-up).
        if (detailState is UiEvent.ShowProgressEvent) CustomCircularProgressBarComposeView()
        // Keyed on the event value. A new event that equals the previous one does not restart the
        // effect, so it is not handled again.
        LaunchedEffect(detailState) {
            // The else branch covers the null start value, ShowProgressEvent (drawn as a spinner
            // above) and any other event type.
            when (val event = detailState) {
                is UiEvent.DataEvent<OrderDetailUiBundle> -> {
                    // The list's host, or the order list's when the tabs were made before it had one;
                    // with neither, the information screen is skipped without any message.
                    (navigationHost ?: (parentFragment as? BaseFragment)?.navigationHost)?.commitFragment(
                        fragment = OrderInformationFragment.newInstance(
                            event.item,
                            OrderInformationFragment.ActivitySource.Main
                        ),
                        tag = "OrderInformationFragment"
                    )
                }
                is UiEvent.ErrorEvent -> {
                    // Uses the builder overloads that take a title and a throwable, where the
                    // branch below uses resource ids.
                    CustomAlertDialog.Builder(requireContext())
                        .setTitle(event.title)
                        .setMessage(event.throwable)
                        .setPositiveButton(R.string.ok_button) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .create()
                        .show()
                }
                is UiEvent.ShowMultipleLanguagesErrorEvent -> {
                    CustomAlertDialog.Builder(requireContext())
                        .setTitleRes(event.errorTitle)
                        .setMessageRes(event.errorMessage)
                        .setPositiveButton(R.string.ok_button) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .create()
                        .show()
                }
                else -> {}
            }
        }
    }

    /**
     * The whole screen is a single Compose view. Its content reads the fragment-scoped view model.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view is destroyed, not the fragment
            // itself. A fragment that comes back from the back stack then composes again on its
            // new view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MainView(viewModel = orderDetailViewModel)
            }
        }
    }

    /**
     * Every parameter has a default, so it can be called with no arguments. Then the sort state's
     * title is "error", and a null detailList shows only the sort button.
     */
    @Suppress("FunctionNaming")
    @Composable
    fun ShowMainComposeView(
        dateSortSelected: State<GenericListSelectionElement<Parcelable>> = mutableStateOf(GenericListSelectionElement(emptyList(), "error")),
        data: List<GenericListSelectionElement<Parcelable>> = emptyList(),
        onClickEvent: (result: List<SelectionElement>) -> Unit = {},
        detailList: LazyPagingItems<OrderDetailsElement.Content>? = null,
        orderDetailIdList: List<String> = emptyList(),
        processPhoneLogic: (phone: String, languageCode: String) -> String = { _, _ ->
            ""
        },
        processMethodLogic: (context: Context, methodLabel: OrderDetailsElement.Content.Delivery) -> String = { _, _ ->
            ""
        },
        processPaymentStateLogic: (payment: OrderDetailsElement.Content.Payment, orderType: OrderStringType) -> OrderDetailsViewData.PaidState = { _, _ ->
            OrderDetailsViewData.PaidState.PAID
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            ShowSelectedFilterButtonComposeView(
                dateSortSelected = dateSortSelected,
                data = data,
                onClickEvent = onClickEvent
            )
            if (detailList != null) {
                LazyColumn(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    // Builds the rows inside this LazyListScope. It gets the fragment and the ids
                    // collected through fetchOrderDetail.
                    LazyColumnPopulator(
                        list = detailList,
                        processPhoneLogic = processPhoneLogic,
                        processMethodLogic = processMethodLogic,
                        fragment = this@OrderDetailsFragment,
                        processPaymentStateLogic = processPaymentStateLogic,
                        orderDetailIdList = orderDetailIdList
                    ).invoke(this)
                }
            }
        }
    }

    /**
     * Wraps a classic view in AndroidView. The factory runs once, when the view is made, so data,
     * onClickEvent and the label are read only at that point. The update block runs on
     * recomposition and copies the selected sort's title into the button's text.
     */
    @Suppress("FunctionNaming")
    @Composable
    fun ShowSelectedFilterButtonComposeView(
        dateSortSelected: State<GenericListSelectionElement<Parcelable>> = mutableStateOf(GenericListSelectionElement(emptyList(), "error")),
        data: List<GenericListSelectionElement<Parcelable>>,
        onClickEvent: (result: List<SelectionElement>) -> Unit = { _ -> }
    ) {
        // Read here, in composable scope, because the factory lambda is not composable.
        val sortLabel = stringResource(R.string.booking_select_sort)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(16.dp))
            AndroidView(
                factory = { _ ->
                    SelectionSearchDialogComposeView(requireContext()).apply {
                        this.label = sortLabel
                        // Wires the button to open a single-selection dialog (selectAll false) on
                        // the parent fragment manager. Picking an option goes back through
                        // onClickEvent to selectSort.
                        show(
                            sortBtn = this,
                            genericListFromStrings = data,
                            selectAll = false,
                            onClickEvent = onClickEvent,
                            fragmentManager = parentFragmentManager
                        )
                    }
                },
                update = {
                    it.text = dateSortSelected.value.title
                }
            )
        }
    }

    /**
     * Runs on every start. It removes any observers on the LiveData tied to the view lifecycle,
     * because this screen takes its events from the shared flow collected in MainView.
     */
    override fun onStart() {
        super.onStart()
        orderViewModel.orderLiveData.removeObservers(viewLifecycleOwner)
    }

    /**
     * Calls refresh first, then loadOrders for the current orderStringType.
     */
    fun reloadOrderDetails() {
        orderDetailViewModel.refresh()
        orderDetailViewModel.loadOrders(orderStringType)
    }

    /**
     * The id joins the view model's orderIdList, which MainView passes to the list as
     * orderDetailIdList.
     */
    fun fetchOrderDetail(orderId: String) {
        orderDetailViewModel.addOrderId(orderId)
    }

    fun updatePaymentState(orderId: String, paymentState: OrderDetailUiBundle.OrderPaymentState) {
        orderDetailViewModel.updateOrderPaymentState(orderId, paymentState)
    }

    /**
     * Runs each time the view is created, so returning from the back stack sets up the sort
     * options again and reloads the orders. The context passed here may be null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        orderDetailViewModel.initSortOptions(context)
        orderDetailViewModel.loadOrders(orderStringType)
    }

    companion object {
        /**
         * This is the only place the order type argument is set.
         */
        fun newInstance(orderType: OrderStringType) = OrderDetailsFragment().apply {
            orderStringType = orderType
        }
    }
}
