/*
 * Builds an order-filter form as a Compose screen that hosts several classic Android views through
 * AndroidView. Each selector opens a SelectionSearchDialog or bottom sheet, and that dialog's
 * listeners send the choice to OrderFilterViewModel. The view model's flows are collected in
 * onCreateView as lifecycle-aware State objects and passed into OrderFilterMainView, so the form
 * redraws from view model state. Submitting calls applyFilter; onViewCreated collects
 * appliedFilter and opens OrderFilterResultFragment. Date ranges return through fragment results,
 * and a toolbar clear button, created in attachToolbar, is shown only while the view model holds a
 * submittable orderFilterUiBundle.
 */
package co.jalmenix.jalmenix.pick_up.management

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.OrderSettingElement
import co.jalmenix.jalmenix.custom_view.SearchBar
import co.jalmenix.jalmenix.custom_view.SpinnerButtonStatus
import co.jalmenix.jalmenix.custom_view.SpinnerFlexboxButton
import co.jalmenix.jalmenix.custom_view.calendar.CalendarUiSettingBundle
import co.jalmenix.jalmenix.custom_view.compose.ButtonStyle
import co.jalmenix.jalmenix.custom_view.compose.RadioButtonCompose
import co.jalmenix.jalmenix.custom_view.compose.RadioButtonComposeState
import co.jalmenix.jalmenix.custom_view.compose.SelectedButtonStyle
import co.jalmenix.jalmenix.custom_view.compose.UnselectedButtonStyle
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionSearchDialog
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.GenericSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.IconSelectionData
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.IconSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.IdSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.ShopSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.ValueSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.time.DateTimeRangeBottomSheetFragment
import co.jalmenix.jalmenix.custom_view.dialog.time.elements.DataRange
import co.jalmenix.jalmenix.new_feature_notification.NewFeature
import co.jalmenix.jalmenix.new_feature_notification.NewFeatureNotificationDialog
import co.jalmenix.jalmenix.new_feature_notification.NewFeatureNotificationUiSettingBundle
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.ChannelIconMapper
import app.bootstrap.ToolbarView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The fragment holds no form values of its own; every selection lives in the view model. The only
 * field it keeps is the toolbar button view, so recreating the view only needs the view model's
 * state.
 */
class OrderFilterFragment : BaseFragment() {
    companion object {
        /**
         * Tag for this screen; the results screen is committed under
         * OrderFilterResultFragment.TAG, not this one.
         */
        const val TAG = "OrderFilterFragment"

        /**
         * Takes no arguments and sets no Bundle, so the screen's starting content comes entirely
         * from the view model.
         */
        fun newInstance(): Fragment {
            return OrderFilterFragment()
        }
    }

    /**
     * Scoped to this fragment through the custom Factory and created lazily on first access. It
     * outlives view recreation, so selections survive when the view is destroyed and rebuilt.
     */
    private val viewModel by viewModels<OrderFilterViewModel> { OrderFilterViewModel.Factory }

    /** The screen's view model, for the dialog listeners and binders of this screen. */
    internal fun viewModelOf() = viewModel

    /**
     * Set in attachToolbar and read during composition of OrderFilterMainView; stays null until
     * attachToolbar has run.
     */
    private var clearConditionView: TextView? = null

    /**
     * Lays out the whole form: a scrollable column of sections above a fixed submit bar. Each
     * parameter is a State rather than a plain value, so reading it inside this composable, or
     * inside a click lambda at click time, yields the current value.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun OrderFilterMainView(
        optionListStateWithLifecycle: State<List<OrderFilterViewModel.SearchOption>>,
        selectOptionStateWithLifecycle: State<OrderFilterViewModel.SearchOption>,
        orderStateWithLifecycle: State<SelectionElement?>,
        platformStateWithLifecycle: State<IconSelectionElement?>,
        channelStateWithLifecycle: State<SelectionElement?>,
        pickUpOptionStateWithLifecycle: State<List<OrderFilterViewModel.PickUpOption>>,
        orderSourceStateWithLifecycle: State<SelectionElement?>,
        paymentStateWithLifecycle: State<SelectionElement?>,
        dataRangeStateWithLifecycle: State<String?>,
        showPickupMethodStateWithLifecycle: State<OrderFilterViewModel.ShowPickupMethod>,
        shopsSelectionWithLifecycle: State<Map<Int, ShopSelectionElement>>,
        deliveryMethodStateWithLifecycle: State<OrderSettingElement.Content.DeliveryMethod?>,
        createDateTypeSelectedWithLifecycle: State<GenericSelectionElement<OrderFilterViewModel.CreateDateType>?>,
        isEnableDateRangeWithLifecycle: State<Boolean>,
        associatedShopsSelectedWithLifecycle: State<Map<Int, ShopSelectionElement>>,
        orderFilterUiBundleAsStateWithLifecycle: State<OrderFilterUiBundle?>){
        // Each local is a delegated property, so every read calls the State's getValue; a read
        // during composition subscribes this composable to that State, and a read inside a lambda
        // sees the value at the moment the lambda runs.
        val optionList by remember { optionListStateWithLifecycle }
        val selectOption by remember { selectOptionStateWithLifecycle }
        val orderState by remember { orderStateWithLifecycle }
        val platformState by remember { platformStateWithLifecycle }
        val channelState by remember { channelStateWithLifecycle }
        val pickUpOptions by remember { pickUpOptionStateWithLifecycle }
        val paymentState by remember { paymentStateWithLifecycle }
        val orderSourceState by remember { orderSourceStateWithLifecycle }
        val dataRange by remember { dataRangeStateWithLifecycle }
        val showPickupMethod by remember { showPickupMethodStateWithLifecycle }
        val shopsSelection by remember { shopsSelectionWithLifecycle }
        val deliveryMethod by remember { deliveryMethodStateWithLifecycle }
        val isEnableDateRange by remember { isEnableDateRangeWithLifecycle }
        val createDateTypeSelected by remember { createDateTypeSelectedWithLifecycle }
        val associatedShopsSelectedState by remember { associatedShopsSelectedWithLifecycle }
        val orderFilterUiBundleAsState by remember { orderFilterUiBundleAsStateWithLifecycle }

        // The inner column takes weight(1f), so it gets all the height left after the 60dp submit
        // bar, which stays pinned at the bottom while the form scrolls.
        Column(Modifier.fillMaxSize()) {
            Column(
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 0.dp)
            ) {
                // Search bar and the row of search-type buttons; both write back to the view model
                // through SearchOrderOptionCompose.
                SearchOrderOptionCompose(
                    optionList,
                    selectOption
                )
                Spacer(modifier = Modifier.height(24.dp))
                // A 1dp full-width divider between the search block and the filter sections.
                Box(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(colorResource(R.color.gray_e9ebf1))
                )
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(R.string.booking_order_status),
                    color = colorResource(R.color.gray_808080),
                    fontSize = 12.sp,
                    letterSpacing = 0.24.sp,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The factory runs once per AndroidView and creates the spinner with its click
                // handler; the update callback reruns whenever state it reads changes. The binder
                // is given the State object itself rather than its current value.
                AndroidView(
                    factory = { context ->
                        SpinnerButtonStatus(context).apply {
                            setDefaultText(ContextCompat.getString(context, R.string.booking_please_select_the_order_status))
                            setDefaultTextColor(ContextCompat.getColor(context, R.color.gray_808080))
                            setSpinnerAppCompatTextViewOnclick {
                                // Each order status gets its position as its id, so a status list
                                // of A, B, C offered as ids 0, 1, 2 returns IdSelectionElement(1,
                                // B's text) when B is chosen.
                                SelectionSearchDialog.newInstance(
                                    title = ContextCompat.getString(context, R.string.booking_select_the_order_status),
                                    list = viewModel.orderStatuses.mapIndexed { index, orderStatus ->
                                        IdSelectionElement(index, ContextCompat.getString(context, orderStatus.textRes))
                                    },
                                    checkedValuesList = mutableListOf<SelectionElement>().apply {
                                        // Reads the view model's current value at click time, so
                                        // the dialog marks the present selection even if this
                                        // composable has not recomposed since it changed.
                                        viewModel.orderStatusState.value?.let { orderStatusDescription ->
                                            add(orderStatusDescription)
                                        }
                                    },
                                    isMultiSelection = false,
                                    onClearClickListener = {
                                        viewModel.updateOrderStatus(null)
                                    },
                                    onSingleIdSelectionListener = { element ->
                                        viewModel.updateOrderStatus(element)
                                    }
                                ).show(
                                    parentFragmentManager,
                                    "SelectionSearchDialog"
                                )
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    update = OrderTitleBinder(orderStateWithLifecycle)::bindOrderTitle
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.booking_platform_and_Channel),
                    color = colorResource(R.color.gray_808080),
                    fontSize = 12.sp,
                    letterSpacing = 0.24.sp,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Platform selector; its chosen value also gates the channel selector below.
                AndroidView(
                    factory = { context ->
                        SpinnerButtonStatus(context).apply {
                            setDefaultText(ContextCompat.getString(context, R.string.booking_please_select_the_platform))
                            setDefaultTextColor(ContextCompat.getColor(context, R.color.gray_808080))
                            setSpinnerAppCompatTextViewOnclick {
                                val title = ContextCompat.getString(context, R.string.booking_select_the_platform)
                                // Each platform pair supplies an icon through ChannelIconMapper
                                // from its first value and a label from its second, which is a
                                // string resource id.
                                val list = ArrayList<IconSelectionData>()
                                viewModel.platforms.forEach { pair ->
                                    list.add(IconSelectionData(ChannelIconMapper.getChannelIconRes(pair.first), context.getString(pair.second)))
                                }
                                val checkedValuesList = mutableListOf<IconSelectionElement>()
                                // platformState is a delegated read, so this captures the platform
                                // selected at the moment of the click, or nothing when none is
                                // selected.
                                platformState?.let { checkedValuesList.add(it) }
                                SelectionSearchDialog.newInstance(
                                    title = title,
                                    list = list,
                                    checkedValuesList = checkedValuesList,
                                    isMultiSelection = false,
                                    onSingleIdSelectionListener = { element ->
                                        viewModel.updatePlatform(element)
                                    },
                                    onClearClickListener = {
                                        viewModel.updatePlatform(null)
                                    }
                                ).show(parentFragmentManager, "SelectionSearchDialog")
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    update = PlatformIconBinder(platformStateWithLifecycle)::bindPlatformIcon
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Channel selector; it starts in the default, greyed state, and its binder
                // receives both the platform and channel State so its look can depend on each.
                AndroidView(
                    factory = { context ->
                        SpinnerButtonStatus(context).apply {
                            setDefaultText(ContextCompat.getString(context, R.string.batch_channel_please_select))
                            setDefaultTextColor(ContextCompat.getColor(context, R.color.gray_AFAFAF))
                            setDefaultState()
                            setSpinnerAppCompatTextViewOnclick {
                                // The channel can only be chosen after a platform has been selected.
                                if (platformState != null) {
                                    val title = ContextCompat.getString(context, R.string.dialog_select_channel)
                                    val list = ArrayList<ValueSelectionElement>()
                                    // Channels become ValueSelectionElement items keyed by
                                    // channelId with channelName as the label.
                                    viewModel.channels.forEach { channel ->
                                        list.add(ValueSelectionElement(channel.channelId, channel.channelName))
                                    }
                                    val checkedValuesList = mutableListOf<ValueSelectionElement>()
                                    (viewModel.channelState.value as ValueSelectionElement?)?.let { checkedValuesList.add(it) }
                                    // Choosing a channel or clearing it goes to updateChannel;
                                    // null clears it. The `as` cast above requires the stored
                                    // channel to be a ValueSelectionElement or null.
                                    SelectionSearchDialog.newInstance(
                                        title = title,
                                        list = list,
                                        checkedValuesList = checkedValuesList,
                                        isMultiSelection = false,
                                        onClearClickListener = {
                                            viewModel.updateChannel(null)
                                        },
                                        onSingleIdSelectionListener = { element ->
                                            viewModel.updateChannel(element)
                                        }
                                    ).show(parentFragmentManager, "SelectionSearchDialog")
                                }
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    update = PlatformChannelBinder(platformStateWithLifecycle, channelStateWithLifecycle)::bindPlatformAndChannel
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.booking_delivery_method),
                    color = colorResource(R.color.gray_808080),
                    fontSize = 12.sp,
                    letterSpacing = 0.24.sp,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Pick-up options wrap onto new lines as needed, with 16dp between items and 20dp
                // between rows.
                FlowRow(
                    modifier = Modifier.wrapContentHeight(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp)
                ) {
                    // Iterates by index because selectPickUpOption takes the option's position,
                    // not the option itself.
                    for (index in pickUpOptions.indices) {
                        val element = pickUpOptions[index]
                        // Options with an icon get an info button next to the radio button;
                        // options without one get the radio button alone.
                        if(element.iconRes!=null){
                            Row(
                                modifier = Modifier.wrapContentHeight(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                RadioButtonCompose(RadioButtonComposeState(
                                    text = stringResource(element.textRes),
                                    selected = element.isSelected,
                                    onClick = {
                                        viewModel.selectPickUpOption(index)
                                    }
                                ))
                                Spacer(modifier = Modifier.width(4.dp))
                                // Opens a one-entry explanation dialog telling the user to choose
                                // platform and channel before the delivery method; the list is
                                // copied into an ArrayList for the dialog factory.
                                IconButton(
                                    onClick = {
                                        val newFeatureList = mutableListOf<NewFeature>().apply {
                                            val title = ContextCompat.getString(requireContext(), R.string.booking_explanation)
                                            val description = ContextCompat.getString(
                                                requireContext(),
                                                R.string.booking_before_choosing_the_delivery_method_please_select_the_platform_and_channel_first
                                            )
                                            add(NewFeature(title, description))
                                        }
                                        NewFeatureNotificationDialog.newInstanceWithUiSetting(
                                            ArrayList(newFeatureList), NewFeatureNotificationUiSettingBundle(
                                                rightButtonText = R.string.dialog_refer_url_btn_close
                                            )
                                        ).show(parentFragmentManager, "NewFeatureNotificationDialog")
                                    },
                                    modifier = Modifier
                                        .width(20.dp)
                                        .height(20.dp),
                                    content = {
                                        Icon(
                                            painter = painterResource(element.iconRes!!),
                                            contentDescription = null
                                        )
                                    }
                                )
                            }
                        }else{
                            Box(modifier = Modifier.wrapContentHeight()) {
                                // Same radio button as the icon branch, minus the info button; a
                                // tap selects this option by index.
                                RadioButtonCompose(RadioButtonComposeState(
                                    text = stringResource(element.textRes),
                                    selected = element.isSelected,
                                    onClick = {
                                        viewModel.selectPickUpOption(index)
                                    }
                                ))
                            }
                        }
                    }
                }
                // Shows an extra picker under the delivery options that depends on the chosen
                // method: none for All, a read-only delivery method field for HomeDelivery, and a
                // shop picker for InStorePickUp. Any other value adds nothing.
                when(showPickupMethod){
                    OrderFilterViewModel.ShowPickupMethod.All -> {
                    }
                    OrderFilterViewModel.ShowPickupMethod.HomeDelivery->{
                        Spacer(modifier = Modifier.height(8.dp))
                        // The view has no click listener; it only shows the delivery method's name
                        // as its hint, or an empty hint when no delivery method is set.
                        AndroidView(
                            factory = { context ->
                                SpinnerFlexboxButton(context).apply {
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(40.dp),
                            update = { it.setHintText(deliveryMethod?.name.orEmpty()) }
                        )
                    }
                    OrderFilterViewModel.ShowPickupMethod.InStorePickUp->{
                        Spacer(modifier = Modifier.height(8.dp))
                        // Shop picker for in-store pick-up. This AndroidView is composed only
                        // while InStorePickUp is chosen, so it is created and released as the
                        // choice changes.
                        AndroidView(
                            factory = { context ->
                                SpinnerFlexboxButton(context).apply {
                                    setHintText(ContextCompat.getString(context, R.string.case_search_please_select_shop))
                                    selectTextColor = ContextCompat.getColor(context, R.color.gray_808080)
                                    setOnClickListener {
                                        val title = ContextCompat.getString(context, R.string.saved_reply_settings_select_stores)
                                        val list = ArrayList<ShopSelectionElement>()
                                        viewModel.shops.forEach { content ->
                                            list.add(ShopSelectionElement(content.locationCode, content.locationName))
                                        }
                                        // The dialog is pre-checked with the values of the current
                                        // shop map; the map's keys are not passed.
                                        val checkedValuesList = shopsSelection.map { it.value }.toMutableList()
                                        // The button variant of the dialog reports on confirm
                                        // through onMultiSelectionListener, and those elements
                                        // replace the shop selection in the view model.
                                        SelectionSearchDialog.newInstanceWithButtons(
                                            title = title,
                                            list = list,
                                            checkedValuesList = checkedValuesList,
                                            isMultiSelection = false,
                                            onMultiSelectionListener = { elements ->
                                                viewModel.updateShopsSelection(elements)
                                            },
                                            cancelText = requireContext().getString(R.string.cancel_button),
                                            confirmText = requireContext().getString(R.string.ok_button)
                                        ).show(parentFragmentManager, "SelectionSearchDialog")
                                    }
                                    // Removing a chip inside the flexbox emits that chip's index,
                                    // and the view model drops the shop at that position. The
                                    // observer's lifetime is tied to viewLifecycleOwner, so
                                    // onRelease below removes it when this picker leaves
                                    // composition.
                                    removeDataIndexLiveData.observe(viewLifecycleOwner) { index ->
                                        viewModel.removeShopSelection(index)
                                    }
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            onRelease = { it.removeDataIndexLiveData.removeObservers(viewLifecycleOwner) },
                            update = ShopItemsUpdater(shopsSelectionWithLifecycle)
                        )
                    }
                    else -> {
                    }
                }
                // Order source section: same pattern as the order status picker, ids by position.
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.booking_order_source),
                    color = colorResource(R.color.gray_808080),
                    fontSize = 12.sp,
                )
                Spacer(modifier = Modifier.height(4.dp))
                AndroidView(
                    factory = { context ->
                        SpinnerButtonStatus(context).apply {
                            setDefaultText(ContextCompat.getString(context, R.string.booking_please_select_the_order_source))
                            setDefaultTextColor(ContextCompat.getColor(context, R.color.gray_808080))
                            setSpinnerAppCompatTextViewOnclick {
                                val title = ContextCompat.getString(context, R.string.booking_select_the_order_source)
                                val list = ArrayList<IdSelectionElement>()
                                // Each order source's position becomes its id; mapIndexed is used
                                // here only to walk the list, and the items are added to list.
                                viewModel.orderSources.mapIndexed { index, orderSource ->
                                    list.add(IdSelectionElement(index, ContextCompat.getString(context, orderSource.textRes)))
                                }
                                val checkedValuesList = mutableListOf<SelectionElement>()
                                viewModel.orderSourceState.value?.let { checkedValuesList.add(it) }
                                SelectionSearchDialog.newInstance(
                                    title = title,
                                    list = list,
                                    checkedValuesList = checkedValuesList,
                                    isMultiSelection = false,
                                    onClearClickListener = {
                                        viewModel.updateOrderSource(null)
                                    },
                                    onSingleIdSelectionListener = { element ->
                                        viewModel.updateOrderSource(element)
                                    }
                                ).show(parentFragmentManager, "SelectionSearchDialog")
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    update = { it.setText(orderSourceState?.title) }
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.booking_payment_status_2),
                    color = colorResource(R.color.gray_808080),
                    fontSize = 12.sp,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Payment status picker, built like the order source picker with position ids.
                AndroidView(
                    factory = { context ->
                        SpinnerButtonStatus(context).apply {
                            setDefaultText(ContextCompat.getString(context, R.string.booking_please_select_the_payment_status))
                            setDefaultTextColor(ContextCompat.getColor(context, R.color.gray_808080))
                            setSpinnerAppCompatTextViewOnclick {
                                val title = ContextCompat.getString(context, R.string.booking_select_the_payment_status)
                                val list = ArrayList<IdSelectionElement>()
                                viewModel.paymentStatuses.mapIndexed { index, paymentStatus ->
                                    list.add(IdSelectionElement(index, ContextCompat.getString(context, paymentStatus.textRes)))
                                }
                                val checkedValuesList = mutableListOf<SelectionElement>()
                                // Read from the view model at click time so the dialog shows the
                                // current payment status as checked.
                                viewModel.paymentStatusState.value?.let { checkedValuesList.add(it) }
                                SelectionSearchDialog.newInstance(
                                    title = title,
                                    list = list,
                                    checkedValuesList = checkedValuesList,
                                    isMultiSelection = false,
                                    onClearClickListener = {
                                        viewModel.updatePaymentStatus(null)
                                    },
                                    onSingleIdSelectionListener = { element ->
                                        viewModel.updatePaymentStatus(element)
                                    }
                                ).show(parentFragmentManager, "SelectionSearchDialog")
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    update = { it.setText(paymentState?.title) }
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.booking_date_range),
                    color = colorResource(R.color.gray_808080),
                    fontSize = 12.sp,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Create-date type picker; it decides whether the date range below can be used,
                // through isEnableDateRange.
                AndroidView(
                    factory = { ctx ->
                        SpinnerButtonStatus(ctx).apply {
                            setDefaultText(ContextCompat.getString(ctx, R.string.booking_please_select_an_option))
                            setDefaultTextColor(ContextCompat.getColor(ctx, R.color.gray_808080))
                            setSpinnerAppCompatTextViewOnclick {
                                val title = ContextCompat.getString(ctx, R.string.booking_select_an_option)
                                // Every CreateDateType constant becomes an item that wraps the
                                // enum value itself, so the chosen element hands the constant
                                // straight to updateCreateDateType.
                                val list = OrderFilterViewModel.CreateDateType.values().map { type ->
                                    GenericSelectionElement(type, ContextCompat.getString(ctx, type.textRes))
                                }
                                val checkedValuesList = mutableListOf<GenericSelectionElement<OrderFilterViewModel.CreateDateType>>()
                                createDateTypeSelected?.let { checkedValuesList.add(it) }
                                SelectionSearchDialog.newInstance(
                                    title = title,
                                    list = list,
                                    checkedValuesList = checkedValuesList,
                                    isMultiSelection = false,
                                    onClearClickListener = {
                                        viewModel.updateCreateDateType(null)
                                    },
                                    onSingleIdSelectionListener = { element ->
                                        viewModel.updateCreateDateType(element)
                                    }
                                ).show(parentFragmentManager, "SelectionSearchDialog")
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    update = CreateDateTypeBinder(createDateTypeSelectedWithLifecycle)
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Date range field. A tap opens DateTimeRangeBottomSheetFragment seeded with the
                // view model's current range; the chosen range does not come back here but through
                // the DATE_TIME_RANGE_DATA fragment result handled in onViewCreated.
                AndroidView(
                    factory = {
                        SpinnerButtonStatus(it).apply {
                            setDefaultText(ContextCompat.getString(it, R.string.booking_please_select_a_date_range))
                            setDefaultTextColor(ContextCompat.getColor(it, R.color.gray_808080))
                            setHint(ContextCompat.getString(it, R.string.booking_please_select_a_date_range))
                            setSpinnerAppCompatTextViewOnclick {
                                DateTimeRangeBottomSheetFragment.newInstance(
                                    viewModel.dataRange,
                                    CalendarUiSettingBundle(true, true)
                                ).show(parentFragmentManager, "DateTimeRangeBottomSheetFragment")
                            }
                            // The factory sets clickability and style from the value at creation,
                            // and the update block repeats both so the field follows later changes
                            // to isEnableDateRange.
                            setSpinnerClickable(isEnableDateRange)
                            if (isEnableDateRange) {
                                applyNormalState()
                            } else {
                                setDefaultState()
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    update = {
                        it.setText(dataRange)
                        it.setSpinnerClickable(isEnableDateRange)
                        if (isEnableDateRange) it.applyNormalState() else it.setDefaultState()
                    }
                )
                // Store section, for associated shops; unlike the in-store picker, it is always
                // composed.
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(R.string.personal_profile_editor_store),
                    color = colorResource(R.color.gray_808080),
                    fontSize = 12.sp,
                )
                Spacer(modifier = Modifier.height(4.dp))
                AndroidView(
                    factory = { context ->
                        SpinnerFlexboxButton(context).apply {
                            setHintText(ContextCompat.getString(context, R.string.case_search_please_select_shop))
                            selectTextColor = ContextCompat.getColor(context, R.color.gray_808080)
                            setOnClickListener {
                                val title = ContextCompat.getString(context, R.string.saved_reply_settings_select_stores)
                                val list = ArrayList<ShopSelectionElement>()
                                viewModel.shops.forEach { content ->
                                    list.add(ShopSelectionElement(content.locationCode, content.locationName))
                                }
                                // Pre-checks the dialog with the currently associated shops from
                                // the map's values.
                                val checkedValuesList = associatedShopsSelectedState.map { it.value }.toMutableList()
                                // Clearing sends an empty list rather than null, and confirming
                                // replaces the associated shops with the returned elements.
                                SelectionSearchDialog.newInstanceWithButtons(
                                    title = title,
                                    list = list,
                                    checkedValuesList = checkedValuesList,
                                    isMultiSelection = false,
                                    onClearClickListener = {
                                        viewModel.updateAssociatedShops(emptyList())
                                    },
                                    onMultiSelectionListener = { elements ->
                                        viewModel.updateAssociatedShops(elements)
                                    },
                                    cancelText = requireContext().getString(R.string.cancel_button),
                                    confirmText = requireContext().getString(R.string.ok_button)
                                ).show(parentFragmentManager, "SelectionSearchDialog")
                            }
                            // Removing a chip removes the associated shop at that index. This view
                            // stays composed for the whole screen, so the observer is bound to
                            // viewLifecycleOwner and ends when the view is destroyed.
                            removeDataIndexLiveData.observe(viewLifecycleOwner) { index ->
                                viewModel.removeAssociatedShop(index)
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    update = ShopSelectionBinder(associatedShopsSelectedWithLifecycle)::bindShopSelection
                )
                Spacer(modifier = Modifier.height(28.dp))
            }
            // The submit bar sits outside the scrolling column, so it stays visible while the form
            // scrolls.
            SubmitViewCompose(orderFilterUiBundleAsState)
            // The clear-condition button is only shown once a filter can be submitted.
            if (orderFilterUiBundleAsState != null) {
                // The toolbar view is changed directly during composition. It is null until
                // attachToolbar has added the button, and in that case nothing happens.
                clearConditionView?.visibility = View.VISIBLE
            } else {
                clearConditionView?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Search bar plus a grid of search-type buttons. Buttons are at most three per row, each 30%
     * of the row width, and SpaceBetween spreads the leftover width. On a 328dp row each button is
     * about 98.4dp, and the remaining 32.8dp splits into two 16.4dp gaps.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun SearchOrderOptionCompose(
        optionList: List<OrderFilterViewModel.SearchOption>,
        selectOption: OrderFilterViewModel.SearchOption,
    ) {
        // Every state change from the bar is forwarded to the view model; a state that is not
        // TextChange is sent as an empty search text.
        AndroidView(
            factory = { context ->
                SearchBar(context).apply {
                    // The typed keyword is kept as the selected option's search text.
                    onSearchBarChangeStateListener = { state ->
                        viewModel.updateSearchText((state as? SearchBar.State.TextChange)?.text.orEmpty())
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
            update = {
                it.setHintText(requireContext().getString(selectOption.hintRes))
                if (selectOption.searchText.isNullOrEmpty()) {
                    it.editText = ""
                }
            }
        )
        Spacer(modifier = Modifier.height(12.dp))
        FlowRow(
            modifier = Modifier.fillMaxWidth().background(Color.White).wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalArrangement = Arrangement.spacedBy(13.dp),
            maxItemsInEachRow = 3
        ) {
            for (index in optionList.indices) {
                // Selected options use the selected style with white text; the rest use the
                // unselected style with black text.
                val style: ButtonStyle = if (optionList[index].isSelected) {
                    SelectedButtonStyle()
                } else {
                    UnselectedButtonStyle()
                }
                Text(
                    text = stringResource(id = optionList[index].titleRes),
                    modifier = Modifier
                        .background(style.backgroundColor, style.shape)
                        .padding(
                            top = 8.dp,
                            bottom = 8.dp,
                        )
                        .wrapContentHeight(Alignment.CenterVertically)
                        .fillMaxWidth(0.3f)
                        .clickable {
                            // Tapping an option passes its index to the view model, which then
                            // drives the new optionList and selectOption.
                            viewModel.selectSearchOption(index)
                        },
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = if (optionList[index].isSelected) {
                            colorResource(R.color.white)
                        } else {
                            colorResource(R.color.black)
                        },
                        fontSize = 14.sp,
                        letterSpacing = 0.28.sp,
                        lineHeight = 21.sp
                    )
                )
            }
        }
    }

    /**
     * Bottom bar with the submit button. A null bundle means no submittable filter exists, so the
     * button is disabled and grey; a non-null bundle makes it blue and enabled.
     */
    @Composable
    fun SubmitViewCompose(
        orderFilterUiBundleAsState: OrderFilterUiBundle?
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .shadow(8.dp)
                .background(colorResource(R.color.white))
        ) {
            // Because the button is disabled when the bundle is null, onClick only runs while the
            // bundle is non-null.
            Button(
                onClick = {
                    viewModel.applyFilter(orderFilterUiBundleAsState)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                enabled = orderFilterUiBundleAsState != null,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (orderFilterUiBundleAsState == null) {
                        colorResource(R.color.gray_BBBFD3)
                    } else {
                        colorResource(R.color.blue_408FFF)
                    }
                ),
            ){
                Text(text = stringResource(R.string.booking_search_by_order_id))
            }
        }
    }

    /**
     * The screen is a single ComposeView. DisposeOnViewTreeLifecycleDestroyed keeps the
     * composition until the fragment's view lifecycle is destroyed, not merely until the view is
     * detached.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED.
            // Where an initial value is given, the State starts with that value until the flow
            // first emits.
            setContent {
                OrderFilterMainView(
                    viewModel.searchOptions.collectAsStateWithLifecycle(),
                    viewModel.selectedSearchOption.collectAsStateWithLifecycle(),
                    viewModel.orderStatusState.collectAsStateWithLifecycle(),
                    viewModel.platformState.collectAsStateWithLifecycle(),
                    viewModel.channelState.collectAsStateWithLifecycle(),
                    viewModel.pickUpOptions.collectAsStateWithLifecycle(),
                    viewModel.orderSourceState.collectAsStateWithLifecycle(),
                    viewModel.paymentStatusState.collectAsStateWithLifecycle(),
                    viewModel.dataRangeText.collectAsStateWithLifecycle(),
                    viewModel.showPickupMethod.collectAsStateWithLifecycle(OrderFilterViewModel.ShowPickupMethod.All),
                    viewModel.shopsSelection.collectAsStateWithLifecycle(emptyMap()),
                    viewModel.deliveryMethod.collectAsStateWithLifecycle(null),
                    viewModel.createDateTypeSelected.collectAsStateWithLifecycle(),
                    viewModel.isEnableDateRange.collectAsStateWithLifecycle(false),
                    viewModel.associatedShopsSelected.collectAsStateWithLifecycle(emptyMap()),
                    viewModel.orderFilterUiBundle.collectAsStateWithLifecycle(null)
                )
            }
        }
    }

    /**
     * Runs on each new view, so fetchData is called again when the view is rebuilt, for example
     * after returning from the results screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.fetchData()
        // A submitted filter opens its results.
        viewLifecycleOwner.lifecycleScope.launch {
            // The collector runs in the view lifecycle's scope and is cancelled when the view is
            // destroyed. When navigationHost is null, the filter is not navigated.
            viewModel.appliedFilter.collect { filter ->
                navigationHost?.commitFragment(OrderFilterResultFragment.newInstance(filter), OrderFilterResultFragment.TAG)
            }
        }

        // Registered on parentFragmentManager because the bottom sheet is shown with the same
        // manager, so that is where it posts its result.
        parentFragmentManager.setFragmentResultListener(
            "DATE_TIME_RANGE_DATA",
            viewLifecycleOwner,
        ) { requestKey, bundle ->
            if ("DATE_TIME_RANGE_DATA" == requestKey) {
                // The typed getParcelable exists from API 33; older versions use the deprecated
                // call, and the safe cast gives null if the stored object is not a DataRange.
                val dateTimeRange = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("DATE_TIME_RANGE_DATA_RANGE", DataRange::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("DATE_TIME_RANGE_DATA_RANGE") as? DataRange
                }
                // A missing or unreadable range is sent as DataRange.empty rather than null.
                viewModel.onDateRangeSelected(dateTimeRange ?: DataRange.empty)
            }
        }
        // Cancelling the time-range sheet resets the date range to null, but only when no
        // create-date type is selected; with a type selected, the existing range is kept.
        parentFragmentManager.setFragmentResultListener(
            "TIME_RANGE_CANCEL",
            viewLifecycleOwner,
        ) { requestKey, _ ->
            if ("TIME_RANGE_CANCEL" == requestKey) {
                if (viewModel.createDateTypeSelected.value == null) {
                    viewModel.setDateRange(null)
                }
            }
        }
    }

    /**
     * Clears any result stored under these keys while no listener was active, so a stale result is
     * not delivered to the listener registered by the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        parentFragmentManager.clearFragmentResult("DATE_TIME_RANGE_DATA")
        parentFragmentManager.clearFragmentResult("TIME_RANGE_CANCEL")
    }

    /**
     * Sets the title, hides the toolbar and adds the clear button. Its result is stored so
     * composition can later toggle the button's visibility.
     */
    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
        val toolbarTitle = getString(R.string.booking_search_by_order_id)
        toolbar.apply {
            setTitle(toolbarTitle)
            hideToolbar()
            // The left toolbar button resets every condition. It shows while a bundle exists, as
            // OrderFilterMainView sets it; this also runs when the page shows again after back.
            clearConditionView = addLeftButton { viewModel.clearConditions() }
            // Sets the button label from a string resource; getText keeps any styling in that
            // resource.
            clearConditionView?.text = requireContext().getText(R.string.cleared_condition)
            // Reads the view model's current bundle directly, so the button starts with the
            // correct visibility without waiting for the next recomposition.
            clearConditionView?.visibility = if (viewModel.orderFilterUiBundle.value != null) View.VISIBLE else View.INVISIBLE
        }
    }
}
