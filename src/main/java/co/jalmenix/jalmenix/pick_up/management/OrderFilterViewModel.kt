/*
 * Keeps every filter choice in its own StateFlow, changed only through the update, select and
 * remove methods, and recombines them all into one OrderFilterUiBundle whenever any of them
 * changes. The home-delivery method is derived: once home delivery, a known platform and a channel
 * are all set, the delivery method repository is queried, and flatMapLatest drops the answers for
 * earlier combinations. Shops come from one load in fetchData, which fills the pickup and
 * associated-shop pickers. applyFilter sends a given bundle once on appliedFilter, and
 * clearConditions puts every choice back to its starting value.
 */
package co.jalmenix.jalmenix.pick_up.management

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.json.ResponseResult
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.api.struct.request.OrderSourceRequest
import co.jalmenix.jalmenix.api.struct.response.OrderDeliveryMethodElement
import co.jalmenix.jalmenix.api.struct.response.OrderPaymentStateElement
import co.jalmenix.jalmenix.api.struct.response.OrderSettingElement
import co.jalmenix.jalmenix.api.struct.response.OrderStateElement
import co.jalmenix.jalmenix.api.struct.response.ShopCamelotElements
import co.jalmenix.jalmenix.chatting.default_reply.repository.DefaultReplyRepository
import co.jalmenix.jalmenix.chatting.default_reply.repository.IDefaultReplyRepository
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.GenericSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.IconSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.IdSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.ShopSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.ValueSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.time.elements.DataRange
import co.jalmenix.jalmenix.data.bean.Channel
import co.jalmenix.jalmenix.pick_up.repository.DeliveryMethodRepository
import co.jalmenix.jalmenix.pick_up.repository.DomainDeliveryMethodsRepositoryFlow
import co.jalmenix.jalmenix.util.ChannelIconMapper
import co.jalmenix.jalmenix.util.DateFormat
import co.jalmenix.jalmenix.util.LocaleHelper
import co.jalmenix.jalmenix.util.UserManager
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * State of the order filter screen (OrderFilterFragment): the search keyword and its field, the
 * order status, platform and channel, delivery option (with the home-delivery method or the pickup
 * shops), order source, payment status, a date range on one of the order dates and the associated
 * shops. [orderFilterUiBundle] turns the chosen conditions into the result screen's argument, or
 * null while none is chosen; [applyFilter] hands it to the screen through [appliedFilter].
 */
@OptIn(ExperimentalCoroutinesApi::class)
class OrderFilterViewModel(
    private val deliveryMethodRepository: DeliveryMethodRepository,
    private val shopRepository: IDefaultReplyRepository
) : ViewModel() {

    /** The field the search keyword is matched on. */
    data class SearchOption(
        @StringRes val titleRes: Int,
        @StringRes val hintRes: Int,
        val isSelected: Boolean = false,
        val searchText: String? = null
    )

    /** A delivery choice; one with an icon shows the explanation button next to it. */
    data class PickUpOption(
        val method: ShowPickupMethod,
        @StringRes val textRes: Int,
        @DrawableRes val iconRes: Int? = null,
        val isSelected: Boolean = false
    )

    /** What the screen shows under the delivery choices. */
    enum class ShowPickupMethod { All, HomeDelivery, InStorePickUp }

    /** The order date a date range applies to. */
    @Parcelize
    enum class CreateDateType(@StringRes val textRes: Int) : Parcelable {
        CREATION(R.string.booking_creation_date),
        MODIFICATION(R.string.booking_modification_date),
        PAYMENT(R.string.booking_payment_date)
    }

    /** A value offered in a selection dialog, shown under its text. */
    data class Choice<T>(val value: T, @StringRes val textRes: Int)

    /**
     * buildFilter looks up this list by the role of an IdSelectionElement, so the dialog's roles
     * must be positions here; a role outside 0 to 5 throws IndexOutOfBoundsException.
     */
    val orderStatuses = listOf(
        Choice(OrderStateElement.PENDING, OrderStringType.Pending.stringResId),
        Choice(OrderStateElement.CONFIRMED, OrderStringType.Prepare.stringResId),
        Choice(OrderStateElement.SHIPPED, OrderStringType.Shipped.stringResId),
        Choice(OrderStateElement.COMPLETED, OrderStringType.Completed.stringResId),
        Choice(OrderStateElement.CANCELED, OrderStringType.Cancelled.stringResId),
        Choice(OrderStateElement.REFUNDED, OrderStringType.Returned.stringResId)
    )
    /**
     * Looked up by IdSelectionElement role in buildFilter, as with orderStatuses; roles must be 0
     * to 2.
     */
    val orderSources = listOf(
        Choice(OrderSourceRequest.SALES, R.string.booking_chat_to_order_sales),
        Choice(OrderSourceRequest.WHATS_APP_CATALOG, R.string.booking_whatsapp_catalog),
        Choice(OrderSourceRequest.CS, R.string.booking_chat_to_order_cs)
    )
    /**
     * Looked up by IdSelectionElement role in buildFilter; role 0 is paid and role 1 is unpaid.
     */
    val paymentStatuses = listOf(
        Choice(OrderPaymentStateElement.Paid, R.string.booking_paid),
        Choice(OrderPaymentStateElement.Unpaid, R.string.booking_not_paid)
    )

    /** Platform keys (as orders and ChannelIconMapper name them) with their titles. */
    val platforms = listOf(
        "line" to R.string.platform_channels_selector_platform_line_tittle,
        "facebook" to R.string.platform_channels_selector_platform_facebook_tittle,
        "instagram" to R.string.platform_channels_selector_platform_instagram_tittle,
        "whatsapp" to R.string.platform_channels_selector_platform_whatsapp_tittle,
        "webchat" to R.string.platform_channels_selector_platform_webchat_tittle
    )

    /** The user's channels on the chosen platform. */
    val channels: List<Channel>
        get() = platformKey()?.let { key -> UserManager.instance.channels.filter { it.channelPlatform == key } }.orEmpty()

    /** The shops offered for pickup and association, loaded by [fetchData]. */
    var shops: List<ShopCamelotElements.Content> = emptyList()
        private set

    /**
     * The order matters: buildFilter sends the keyword of position 0 as id, position 1 as
     * buyerInfo and position 2 as recipientInfo. One option must be selected, because the lookups
     * by isSelected fail on a list with none.
     */
    private val initialSearchOptions = listOf(
        SearchOption(R.string.booking_order_pre_order_number, R.string.booking_enter_order_number, isSelected = true),
        SearchOption(R.string.booking_purchaser, R.string.booking_enter_purchaser_information),
        SearchOption(R.string.booking_recipient, R.string.booking_enter_recipient_information)
    )
    /**
     * All starts selected, so with no delivery choice the filter sends no delivery condition;
     * showPickupMethod and buildFilter use first { isSelected }, which throws if no option is
     * selected.
     */
    private val initialPickUpOptions = listOf(
        PickUpOption(ShowPickupMethod.All, R.string.booking_delivery_all, isSelected = true),
        PickUpOption(ShowPickupMethod.HomeDelivery, R.string.booking_home_delivery, R.drawable.ic_hint_circle_blue_i),
        PickUpOption(ShowPickupMethod.InStorePickUp, R.string.booking_in_store_pick_up)
    )

    val searchOptions = MutableStateFlow(initialSearchOptions)
    /**
     * Started eagerly so its value stays current without collectors; the initial value matches the
     * option selected in initialSearchOptions.
     */
    val selectedSearchOption: StateFlow<SearchOption> = searchOptions
        .map { options -> options.first { it.isSelected } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, initialSearchOptions.first())
    val orderStatusState = MutableStateFlow<SelectionElement?>(null)
    val platformState = MutableStateFlow<IconSelectionElement?>(null)
    val channelState = MutableStateFlow<SelectionElement?>(null)
    val pickUpOptions = MutableStateFlow(initialPickUpOptions)
    /**
     * Eager, like selectedSearchOption, so that deliveryMethod always has a current method to
     * combine.
     */
    val showPickupMethod: StateFlow<ShowPickupMethod> = pickUpOptions
        .map { options -> options.first { it.isSelected }.method }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ShowPickupMethod.All)
    /**
     * Keys are positions in the last dialog result; removeShopSelection drops a key without
     * renumbering, so the keys can have gaps.
     */
    val shopsSelection = MutableStateFlow<Map<Int, ShopSelectionElement>>(emptyMap())
    val orderSourceState = MutableStateFlow<SelectionElement?>(null)
    val paymentStatusState = MutableStateFlow<SelectionElement?>(null)
    val createDateTypeSelected = MutableStateFlow<GenericSelectionElement<CreateDateType>?>(null)
    /**
     * The date range control is usable only while a date type is chosen.
     */
    val isEnableDateRange: Flow<Boolean> = createDateTypeSelected.map { it != null }
    /**
     * The range as "start - end" in the YMD pattern, or null when no range is set.
     */
    val dataRangeText = MutableStateFlow<String?>(null)
    val associatedShopsSelected = MutableStateFlow<Map<Int, ShopSelectionElement>>(emptyMap())

    /** The range the picker opens with and the filter sends; [DataRange.empty] when none. */
    var dataRange: DataRange = DataRange.empty
        private set
    /**
     * The flow copy of dataRange, so that a new range recomputes orderFilterUiBundle; setDateRange
     * changes both together.
     */
    private val dataRangeState = MutableStateFlow(dataRange)

    /** The home-delivery method of the chosen platform and channel, asked for once both are set. */
    val deliveryMethod: StateFlow<OrderSettingElement.Content.DeliveryMethod?> =
        combine(showPickupMethod, platformState, channelState) { method, _, channel -> method to channel }
            .flatMapLatest { (method, channel) ->
                val platform = platformKey()
                // Null unless home delivery is shown, the platform maps to a key and the channel
                // is a ValueSelectionElement, whose role is sent as the channel id. A success
                // gives the first method of the list, and any other result gives null.
                // platformState is in the combine only to trigger a new query, because the key is
                // read through platformKey.
                if (method != ShowPickupMethod.HomeDelivery || platform == null || channel !is ValueSelectionElement) flowOf(null)
                else deliveryMethodRepository.getDeliveryMethods(
                    platform = platform,
                    channelId = channel.role,
                    method = OrderDeliveryMethodElement.HomeDelivery,
                    lang = LocaleHelper.currentLocale.toLanguageTag()
                ).map { (it as? ResponseResult.Success)?.item?.firstOrNull() }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * combine needs a value from every flow, and all of them are StateFlows, so it emits at once.
     * The lambda ignores the combined array and buildFilter reads each current value itself,
     * including the dataRange var. deliveryMethod is included so that a method arriving later
     * updates the bundle.
     */
    val orderFilterUiBundle: StateFlow<OrderFilterUiBundle?> = combine(
        listOf(searchOptions, orderStatusState, platformState, channelState, pickUpOptions, shopsSelection, deliveryMethod,
            orderSourceState, paymentStatusState, createDateTypeSelected, dataRangeState, associatedShopsSelected)
    ) { buildFilter() }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * With no replay, an event sent while nothing collects is lost. The one-slot buffer lets
     * tryEmit succeed while a collector is busy; a second event sent before the first is taken is
     * refused.
     */
    private val appliedFilterEvents = MutableSharedFlow<OrderFilterUiBundle>(extraBufferCapacity = 1)

    /** A submitted filter, for the screen to open its results. */
    val appliedFilter: SharedFlow<OrderFilterUiBundle> = appliedFilterEvents

    /** Loads the shops once; a failed load leaves the shop pickers empty. */
    fun fetchData() {
        // Only a load that brought shops stops later calls, so an empty or failed load is tried
        // again. Two calls made before the first load ends both launch a request.
        if (shops.isNotEmpty()) return
        viewModelScope.launch {
            (shopRepository.getShopElements() as? ResponseResult.Success)?.let { shops = it.item.content }
        }
    }

    fun selectSearchOption(index: Int) {
        // Switching the field clears every keyword, so text typed for one field never carries over
        // to another. An index outside the list leaves no option selected, and
        // selectedSearchOption then throws.
        searchOptions.value = searchOptions.value.mapIndexed { i, option -> option.copy(isSelected = i == index, searchText = null) }
    }

    /** The keyword typed for the selected search field. */
    fun updateSearchText(text: String) {
        // Only the selected option keeps the text, so buildFilter reads exactly one keyword.
        searchOptions.value = searchOptions.value.map { if (it.isSelected) it.copy(searchText = text) else it }
    }

    fun updateOrderStatus(element: SelectionElement?) {
        orderStatusState.value = element
    }

    /** A new platform drops the channel chosen for the previous one. */
    fun updatePlatform(element: IconSelectionElement?) {
        // The channel is cleared before the platform changes, and only for a different element;
        // choosing the same platform again keeps the channel.
        if (element != platformState.value) channelState.value = null
        platformState.value = element
    }

    fun updateChannel(element: SelectionElement?) {
        channelState.value = element
    }

    fun selectPickUpOption(index: Int) {
        // The index must be inside the list, or no option stays selected and showPickupMethod
        // throws.
        pickUpOptions.value = pickUpOptions.value.mapIndexed { i, option -> option.copy(isSelected = i == index) }
    }

    /** Pickup shops, keyed by their position in the selection. */
    fun updateShopsSelection(elements: List<SelectionElement>) {
        // Items that are not ShopSelectionElement are dropped and the rest are numbered from 0;
        // for example [shopA, other, shopB] gives {0: shopA, 1: shopB}.
        shopsSelection.value = elements.filterIsInstance<ShopSelectionElement>().withIndex().associate { it.index to it.value }
    }

    fun removeShopSelection(index: Int) {
        // The other keys are not renumbered; removing 1 from {0, 1, 2} leaves {0, 2}.
        shopsSelection.value = shopsSelection.value - index
    }

    fun updateAssociatedShops(elements: List<SelectionElement>) {
        // Numbered from 0 in the same way as updateShopsSelection, after dropping items that are
        // not shops.
        associatedShopsSelected.value = elements.filterIsInstance<ShopSelectionElement>().withIndex().associate { it.index to it.value }
    }

    fun removeAssociatedShop(index: Int) {
        // Leaves gaps in the keys, as removeShopSelection does.
        associatedShopsSelected.value = associatedShopsSelected.value - index
    }

    fun updateOrderSource(element: SelectionElement?) {
        orderSourceState.value = element
    }

    fun updatePaymentStatus(element: SelectionElement?) {
        paymentStatusState.value = element
    }

    /** Clearing the date type also clears its range. */
    fun updateCreateDateType(element: GenericSelectionElement<CreateDateType>?) {
        createDateTypeSelected.value = element
        // A new type keeps the current range, which then applies to the newly chosen date.
        if (element == null) setDateRange(null)
    }

    fun onDateRangeSelected(range: DataRange) {
        // A range with a negative start or end counts as no choice and clears the range.
        setDateRange(range.takeIf { it.startTimestamp >= 0 && it.endTimestamp >= 0 })
    }

    fun setDateRange(range: DataRange?) {
        // The var is set before the flow, so buildFilter, which reads the var, already sees the
        // new range when dataRangeState triggers it.
        dataRange = range ?: DataRange.empty
        dataRangeState.value = dataRange
        dataRangeText.value = range?.let {
            // A new formatter is made for each call, and both ends use the same pattern.
            val format = DateFormat()
            "${format.format(it.startTimestamp, DateFormat.Pattern.YMD)} - ${format.format(it.endTimestamp, DateFormat.Pattern.YMD)}"
        }
    }

    /** Sends a chosen filter to the screen; a null filter (nothing chosen) is not sent. */
    fun applyFilter(filter: OrderFilterUiBundle?) {
        // The result of tryEmit is ignored, so an event that does not fit the buffer is lost
        // silently.
        filter?.let { appliedFilterEvents.tryEmit(it) }
    }

    fun clearConditions() {
        searchOptions.value = initialSearchOptions
        orderStatusState.value = null
        platformState.value = null
        channelState.value = null
        pickUpOptions.value = initialPickUpOptions
        shopsSelection.value = emptyMap()
        orderSourceState.value = null
        paymentStatusState.value = null
        createDateTypeSelected.value = null
        // Goes through setDateRange so that the var, the flow and the text are all cleared
        // together.
        setDateRange(null)
        // Each assignment triggers its own recompute of orderFilterUiBundle; the StateFlow keeps
        // only the last bundle, which is null when every choice is back to its default.
        associatedShopsSelected.value = emptyMap()
    }

    /** The platform key of the chosen platform, found by its icon. */
    private fun platformKey(): String? = platformState.value?.let { element ->
        platforms.firstOrNull { ChannelIconMapper.getChannelIconRes(it.first) == element.icon }?.first
    }

    private fun buildFilter(): OrderFilterUiBundle? {
        // indexOfFirst returns -1 when nothing is selected, and the lookup on the next line then
        // throws; the initial options and selectSearchOption keep one option selected for an index
        // inside the list.
        val searchField = searchOptions.value.indexOfFirst { it.isSelected }
        // A blank keyword counts as no keyword.
        val keyword = searchOptions.value[searchField].searchText?.takeIf { it.isNotBlank() }
        val pickUp = pickUpOptions.value.first { it.isSelected }.method
        val dateType = createDateTypeSelected.value?.data
        // A range with a negative start is left out, so no date condition is sent.
        val range = dataRange.takeIf { it.startTimestamp >= 0 }
        // Only the fields of the chosen date type get values; for example the PAYMENT type with a
        // range fills paidAfter and paidBefore, and the other four stay null.
        fun after(type: CreateDateType) = range?.takeIf { dateType == type }?.let { isoDate(it.startTimestamp) }
        fun before(type: CreateDateType) = range?.takeIf { dateType == type }?.let { isoDate(it.endTimestamp) }
        // The keyword goes to exactly one of id, buyerInfo and recipientInfo, chosen by the
        // position of the selected field.
        val filter = OrderFilterUiBundle(
            id = keyword.takeIf { searchField == 0 },
            buyerInfo = keyword.takeIf { searchField == 1 },
            recipientInfo = keyword.takeIf { searchField == 2 },
            state = (orderStatusState.value as? IdSelectionElement)?.let { orderStatuses[it.role].value },
            platform = platformKey(),
            channelId = (channelState.value as? ValueSelectionElement)?.role,
            deliveryMethod = when (pickUp) {
                ShowPickupMethod.HomeDelivery -> OrderDeliveryMethodElement.HomeDelivery
                ShowPickupMethod.InStorePickUp -> OrderDeliveryMethodElement.Pickup
                // All sends neither a delivery method nor a delivery method id.
                ShowPickupMethod.All -> null
            },
            deliveryMethodId = deliveryMethod.value?.id?.takeIf { pickUp == ShowPickupMethod.HomeDelivery && it.isNotEmpty() },
            shopLocationCodes = if (pickUp == ShowPickupMethod.InStorePickUp) shopsSelection.value.values.map { it.code } else emptyList(),
            source = (orderSourceState.value as? IdSelectionElement)?.let { orderSources[it.role].value },
            paymentState = (paymentStatusState.value as? IdSelectionElement)?.let { paymentStatuses[it.role].value },
            createdAfter = after(CreateDateType.CREATION),
            createdBefore = before(CreateDateType.CREATION),
            modifiedAfter = after(CreateDateType.MODIFICATION),
            modifiedBefore = before(CreateDateType.MODIFICATION),
            paidAfter = after(CreateDateType.PAYMENT),
            paidBefore = before(CreateDateType.PAYMENT),
            bindingShopLocationCodes = associatedShopsSelected.value.values.map { it.code }
        )
        // A bundle equal to the all-default one means nothing is chosen, so null is returned and
        // applyFilter sends nothing.
        return filter.takeIf { it != OrderFilterUiBundle() }
    }

    /**
     * Formats milliseconds in UTC with a literal Z; for example 0 gives
     * "1970-01-01T00:00:00.000Z". A new formatter is made for each call.
     */
    private fun isoDate(time: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(time)

    /** Builds the view model on the console server's delivery-method and shop services. */
    object Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Each create call builds a new console API, which both repositories share.
            val api = RetrofitApiFactory.createConsoleApi(GenericRetrofitService)
            return OrderFilterViewModelFactory(DomainDeliveryMethodsRepositoryFlow(api), DefaultReplyRepository(api)).create(modelClass)
        }
    }
}
