/*
 * Shows a paged list of orders that match a filter, hosted in a Compose view, and opens an order's
 * detail page when its card is tapped. The filter given to newInstance is handed to the view model
 * factory, and onViewCreated asks that view model for status counts and starts the filtered query
 * that feeds the paging flow. Card taps go to a second view model, whose shared event flow drives
 * a progress spinner, navigation to the order information page and error dialogs. Results reported
 * back by that page trigger a reload here and are kept so they can be passed on when this fragment
 * is destroyed.
 */
package co.jalmenix.jalmenix.pick_up.management

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.custom_view.compose.CustomCircularProgressBarComposeView
import co.jalmenix.jalmenix.custom_view.compose.NoDataComposeView
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import co.jalmenix.jalmenix.pick_up.order.OrderInformationFragment
import co.jalmenix.jalmenix.pick_up.order.OrderStatusInformationUiBundle
import co.jalmenix.jalmenix.pick_up.qrcode.QrCodeScannerViewModel
import co.jalmenix.jalmenix.pick_up.repository.OrderListRepository
import co.jalmenix.jalmenix.pick_up.repository.OrderRepositoryDomainImp
import co.jalmenix.jalmenix.pick_up.repository.OrderRepositoryImp
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.pick_up.repository.PickUpRepository
import co.jalmenix.jalmenix.pick_up.qrcode.QrCodeScannerViewModelFactory
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.DateFormat
import co.jalmenix.jalmenix.util.LocaleHelper
import co.jalmenix.jalmenix.util.UiEvent
import co.jalmenix.jalmenix.util.fragmentArgument
import app.bootstrap.ToolbarView

class OrderFilterResultFragment : BaseFragment() {

  companion object {
    const val TAG = "OrderFilterResultFragment"

    /**
     * The filter must be set here, before the view model is first read, because the factory reads
     * orderFilter at that moment.
     */
    fun newInstance(orderFilterUiBundle: OrderFilterUiBundle): OrderFilterResultFragment {
      val fragment = OrderFilterResultFragment()
      fragment.orderFilter = orderFilterUiBundle
      return fragment
    }
  }


  /**
   * Set only through newInstance. It is read once, when the view model factory first runs.
   */
  private var orderFilter by fragmentArgument<OrderFilterUiBundle>()

  /**
   * Kept so the toolbar button can be released in onDestroyView, which keeps no reference to it
   * once the view is gone.
   */
  private var clearSelectView: TextView? = null


  /**
   * One repository instance is shared by the domain repository and the view model factory below,
   * so both use the same console service.
   */
  private val orderRepository: OrderListRepository = OrderRepositoryImp(
    GenericRetrofitService.createConsoleService()
  )


  /* ======================================== Toolbar ======================================== */

  override fun attachToolbar(toolbar: ToolbarView) {
    super.attachToolbar(toolbar)
    toolbar.hideToolbar()
    toolbar.setTitle(getString(R.string.booking_search_by_order_id))
    // Clearing the selection returns to the order management screen
    clearSelectView = toolbar.addRightButton { parentFragmentManager.popBackStack("OrderManagementFragment", 0) }
    clearSelectView?.text = (getString(R.string.case_search_clear_select))
  }


  /* ======================================== View model ======================================== */

  private val orderFilterResultViewModel: OrderFilterResultViewModel  by viewModels {
    // The lambda runs on the first access to the view model, from onViewCreated or MainView. It
    // captures orderFilter at that point.
    OrderFilterResultViewModelFactory(
      orderRepositoryDomainImp = OrderRepositoryDomainImp(orderRepository = orderRepository),
      orderRepository = orderRepository,
      orderFilter = orderFilter
    )
  }

  /**
   * In this fragment it is used only to fetch one order's details after a card is tapped and to
   * report the outcome as UI events.
   */
  private val orderViewModel: QrCodeScannerViewModel by viewModels {
    QrCodeScannerViewModelFactory(PickUpRepository(RetrofitApiFactory.createConsoleApi(GenericRetrofitService)), DefaultErrorMessageResolver())
  }


  /* ======================================== UI ======================================== */

  @OptIn(ExperimentalFoundationApi::class)
  @Composable
  private fun MainView() {
    // We collect the PagingData items of this flow and disassemble it as lazyPagingItems which is later used in LazyColumn items()
    val orderPagingDataItems = orderFilterResultViewModel.orderPagingFlow.collectAsLazyPagingItems()
    val orderDetailState = orderFilterResultViewModel.statusCounterFlow.collectAsStateWithLifecycle()
    // The initial value null means nothing is handled until the shared flow emits. Null falls
    // through to the else branch below.
    val orderDetailUiEvent = orderViewModel.orderLiveDataSharedFlow.collectAsStateWithLifecycle(initialValue = null)

    val orderStateCounter by remember { orderDetailState }
    val orderDetailEvent by remember { orderDetailUiEvent }

    /* ==================== Order list ==================== */

    LazyColumn(
      Modifier
        .padding(16.dp, 0.dp, 16.dp, 0.dp)
        .fillMaxSize(),
    ) {
      // Reading orderPagingDataItems[index] also tells the pager which item was accessed, so
      // scrolling near the end loads the next page. A null item, such as a placeholder, draws no
      // card.
      items(orderPagingDataItems.itemCount) { index ->
        // One card per found order, as on the status tabs; the paid badge follows each order's
        // own state since the results mix states. Tapping a card opens the order.
        orderPagingDataItems[index]?.let { item ->
          OrderDetailsItemViewCompose(
            OrderDetailsViewData(
              item.id,
              DateFormat().format(item.creationDate, DateFormat.Pattern.DASH_YMD_HM_SS),
              item.buyer.firstName + " " + item.buyer.lastName,
              orderFilterResultViewModel.formatPhoneNumber(item.buyer.phoneCountryCode, item.buyer.phone),
              orderFilterResultViewModel.formatDeliveryMethod(requireContext(), item.delivery),
              "${item.currency} ${item.total}",
              orderFilterResultViewModel.resolvePaidStateByOrderState(item.payment, item.state)
            ) {
              // Fetches the clicked order by its id, sending the error text and the current locale
              // tag with the request. The result arrives through orderLiveDataSharedFlow and is
              // handled by the LaunchedEffect below.
              orderViewModel.getOrder(it.id, getString(R.string.booking_the_number_is_incorrect), LocaleHelper.currentLocale.toLanguageTag())
            }
          )
          // Adds 8dp of padding on every side of an empty spacer, which leaves a gap between
          // cards.
          Spacer(Modifier.padding(8.dp))
        }
      }
    }

    /* ==================== Handle Load state ==================== */

    HandleLoadState(orderPagingDataItems.loadState.refresh)
    // Append and prepend go through the same handler as refresh, so loading further pages also
    // shows the spinner or an error dialog.
    HandleLoadState(orderPagingDataItems.loadState.append)
    HandleLoadState(orderPagingDataItems.loadState.prepend)

    // The empty view needs both the first load and appending to have finished with no items. So it
    // stays hidden while the first page loads, and also after a failed refresh, because an Error
    // state is not NotLoading.
    if (orderPagingDataItems.loadState.refresh is LoadState.NotLoading && orderPagingDataItems.loadState.append is LoadState.NotLoading && orderPagingDataItems.itemCount == 0)
      NoDataComposeView()

    /* ==================== Handle detail state ==================== */

    // Each event is handled once, when it arrives, not again on later recompositions.
    if (orderDetailEvent is UiEvent.ShowProgressEvent) CustomCircularProgressBarComposeView()
    LaunchedEffect(orderDetailEvent) {
      when (val uiEvent = orderDetailEvent) {
        is UiEvent.DataEvent<OrderDetailUiBundle> -> {
          // If navigationHost is null, nothing is opened. The tag given here matches the fragment
          // result key listened for in onViewCreated.
          navigationHost?.commitFragment(
            OrderInformationFragment.newInstance(
              uiEvent.item,
              OrderInformationFragment.ActivitySource.Main
            ),
            "OrderInformationFragment"
          )
        }
        is UiEvent.ErrorEvent -> {
          // Shows the error event's title and throwable in a dialog that closes on OK.
          CustomAlertDialog.Builder(requireContext())
            .setTitle(uiEvent.title)
            .setMessage(uiEvent.throwable)
            .setPositiveButton(R.string.ok_button) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
        }
        is UiEvent.ShowMultipleLanguagesErrorEvent -> {
          // This variant carries string resource ids rather than text, so the dialog resolves them
          // in the current language.
          CustomAlertDialog.Builder(requireContext())
            .setTitleRes(uiEvent.errorTitle)
            .setMessageRes(uiEvent.errorMessage)
            .setPositiveButton(R.string.ok_button) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
        }
        else -> {}
      }
    }
  }

  /**
   * Displays the appropriate view for each of the load state
   */

  @Composable
  private fun HandleLoadState(loadState: LoadState) {
    // The when covers all three LoadState subtypes, so every state reaching this function is
    // handled.
    when (loadState) {
      is LoadState.Loading -> { CustomCircularProgressBarComposeView() }
      is LoadState.Error -> {
        // Keyed on the Error instance, so the dialog opens once per distinct error and not again
        // on recomposition. A null error message is shown as an empty string.
        LaunchedEffect(loadState) {
          CustomAlertDialog.Builder(requireContext())
            .setTitleRes(R.string.exception_error_title)
            .setMessage(loadState.error.message ?: "")
            .setPositiveButton(R.string.ok_button) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
        }
      }
      is LoadState.NotLoading -> { // Do nothing
      }
    }
  }

  /**
   * Header row showing the given text
   */
  @Composable
  private fun ShowHeaderComposeView(text: String) {
    Column(
      modifier = Modifier
        .height(36.dp)
        .fillMaxWidth()
        .background(colorResource(R.color.white))
    ) {
      Spacer(Modifier.padding(4.dp))
      Text(
        text = text,
        modifier = Modifier
          .fillMaxWidth()
          .fillMaxHeight(),
        style = TextStyle(
          fontSize = 13.sp,
          color = colorResource(R.color.gray_808080),
          letterSpacing = 0.26.sp,
          background = colorResource(R.color.white)
        )
      )
    }
  }


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return ComposeView(requireContext()).apply {
      // Disposes the composition when the view tree's lifecycle owner is destroyed. This ties the
      // composition to the fragment's view lifecycle rather than to window detachment.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        MainView()
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Every bundle received is kept in orderChange, whatever it contains, so onDestroy can forward
    // it.
    setFragmentResultListener("OrderInformationFragment") { _, bundle ->
      orderChange = bundle

      // On API 33 and later the typed getParcelable is used. On older versions the deprecated call
      // is safe-cast, which gives null if the key is missing or holds another type.
      val resultDataItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        bundle.getParcelable("result_data", OrderStatusInformationUiBundle::class.java) // fromOrderInformation
      } else {
        @Suppress("DEPRECATION")
        bundle.getParcelable("result_data") as? OrderStatusInformationUiBundle // fromOrderInformation
      }

      // A second key, read the same way, for payment changes reported by the order page.
      val resultDataItem2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        bundle.getParcelable("result_data_order_payment", OrderStatusInformationUiBundle::class.java) //fromOrderInformation
      } else {
        @Suppress("DEPRECATION")
        bundle.getParcelable("result_data_order_payment") as? OrderStatusInformationUiBundle // fromOrderInformation
      }

      // Either key alone is enough to reload. For example, a bundle holding only
      // result_data_order_payment still refreshes the results.
      if (resultDataItem != null || resultDataItem2 != null) orderFilterResultViewModel.refreshResults()

    }

    // These calls run every time the view is created, so returning to this page from the back
    // stack reloads the counts and runs the filter again.
    orderFilterResultViewModel.getOrderStatusCount()

    orderFilterResultViewModel.filterOrderDetails()
  }


  /* ======================================== Dispose ======================================== */

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the reference to the toolbar button, which belongs to the view that is being
    // destroyed.
    clearSelectView = null
  }

  /**
   * The last change an order page opened from here reported. This page's listener took the key
   * from the order list below, so the change is handed on as the result once this page has gone
   * (its listener with it): the list takes it when shown again and reloads, as after an order
   * opened from the list itself.
   */
  private var orderChange: Bundle? = null

  override fun onDestroy() {
    super.onDestroy()
    // Nothing is sent if no result arrived while this fragment was alive. Otherwise only the most
    // recent bundle is forwarded, under the same key.
    orderChange?.let { parentFragmentManager.setFragmentResult("OrderInformationFragment", it) }
  }


}
