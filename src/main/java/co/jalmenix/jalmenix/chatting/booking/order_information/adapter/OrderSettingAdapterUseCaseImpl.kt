/*
 * Holds the option list for a booking order settings panel in one of two modes, delivery-method
 * choices or payment-method choices, built from a BookingSettingPanel. applySettingPanel and
 * applyType fill the shared items list once. setSelectedCase, getItems and the selection calls
 * then re-derive entries in that same list or change their flags, and the chosen entry is
 * published through itemLiveData for observers. In payment mode the payment methods shown depend
 * on the selected delivery case, which notifyCaseSelect reports through the onCaseSelect callback.
 * getItems has a side effect in payment mode: it replaces the contents of items, so entry objects
 * obtained earlier are no longer part of the list.
 */
package co.jalmenix.jalmenix.chatting.booking.order_information.adapter

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.request.BookingSettingPanel
import co.jalmenix.jalmenix.chatting.booking.order_information.SearchShopInformation

class OrderSettingAdapterUseCaseImpl(private val context: Context) : OrderSettingAdapterUseCase {
    /**
     * Last chosen entry. It starts as a placeholder with an empty label, no delivery or payment
     * method, the pickup shop option off with an empty shop, and not selected.
     */
    private val itemLiveData: MutableLiveData<OrderSettingItemValueObject> =
        MutableLiveData(
            OrderSettingItemValueObject(
                "",
                null,
                null,
                Pair(false, SearchShopInformation("", "")),
                false
            )
        )
    override fun observeItems(): LiveData<OrderSettingItemValueObject> {
        return itemLiveData
    }

    /**
     * Receiver for the delivery case derived by notifyCaseSelect; while it is null, notifications
     * are dropped.
     */
    private var onCaseSelect: ((OrderSettingAdapterUseCaseSelect) -> Unit)? = null
    /**
     * Translates the entry's delivery method into a selected case and hands it to onCaseSelect. A
     * null delivery method, which every payment entry carries, maps to Normal just like
     * CustomerChoose.
     */
    override fun notifyCaseSelect(orderSettingItem: OrderSettingItemValueObject) {
        when (orderSettingItem.deliveryMethods) {
            BookingSettingPanel.DeliveryMethods.Pickup -> onCaseSelect?.invoke(OrderSettingAdapterUseCaseSelect.IsPickUp)
            BookingSettingPanel.DeliveryMethods.HomeDelivery -> onCaseSelect?.invoke(OrderSettingAdapterUseCaseSelect.IsHomeDelivery)
            BookingSettingPanel.DeliveryMethods.CustomerChoose, null -> onCaseSelect?.invoke(OrderSettingAdapterUseCaseSelect.Normal)
            else -> {}
        }
    }

    override fun getOnCaseSelect(): ((OrderSettingAdapterUseCaseSelect) -> Unit)? {
        return onCaseSelect
    }

    override fun setOnCaseSelect(onCaseSelect: ((OrderSettingAdapterUseCaseSelect) -> Unit)?) {
        this.onCaseSelect = onCaseSelect
    }


    /**
     * Mode of the list: PickUp builds delivery-method entries and Pay builds payment-method
     * entries. It stays PickUp until applyType is called.
     */
    private var type: OrderSettingAdapterUseCaseType = OrderSettingAdapterUseCaseType.PickUp
    private var panel: BookingSettingPanel? = null

    /**
     * Stores the panel, then tries to build the list. rebuildItems returns at once when items
     * already has entries, so a new panel only takes effect once items is empty.
     */
    override fun applySettingPanel(value: BookingSettingPanel?) {
        panel = value
        rebuildItems()
    }

    /**
     * Same build rule as applySettingPanel: a non-empty list is not rebuilt here. Calling this
     * before any panel is applied builds nothing, because panel is still null.
     */
    override fun applyType(value: OrderSettingAdapterUseCaseType) {
        type = value
        rebuildItems()
    }
    /**
     * Delivery case that chooses the payment list in Pay mode. Normal shows the union of the
     * home-delivery and pickup payment lists.
     */
    private var select = OrderSettingAdapterUseCaseSelect.Normal

    /**
     * Changing the case clears every flag and reselects the first entry. In Pay mode that
     * reselection goes through getItems, which rebuilds items for the new case.
     */
    override fun setSelectedCase(value: OrderSettingAdapterUseCaseSelect) {
        select = value
        clearSelection()
    }
    /**
     * List backing the adapter. rebuildItems fills it, refreshItems replaces its contents in Pay
     * mode, and the selection methods flip isSelect on its entries in place.
     */
    private var items = mutableListOf<OrderSettingItemValueObject>()

    /**
     * Single-choice selection: the entry at position gets the given flag and is published, and
     * every other entry is cleared. A position outside the list clears all flags and leaves
     * itemLiveData unchanged. Passing selected = false at a valid position publishes that entry
     * unflagged.
     */
    override fun updateSelection(selected: Boolean, position: Int) {
        when (type) {
            OrderSettingAdapterUseCaseType.PickUp -> {
                // mapIndexed is used here for its in-place changes to each entry; the list it
                // returns is not kept.
                items
                    .mapIndexed { index, value ->
                        if (index == position) {
                            value.isSelect = selected
                            itemLiveData.value = value
                        } else {
                            value.isSelect = false
                        }
                        value
                    }

            }

            OrderSettingAdapterUseCaseType.Pay -> {

                // Works on items as they stand and does not call refreshItems, so positions match
                // the list the last getItems produced.
                items
                    .filter { value ->
                        when (select) {
                            OrderSettingAdapterUseCaseSelect.IsHomeDelivery,
                            OrderSettingAdapterUseCaseSelect.IsPickUp -> {
                                true
                            }

                            else -> {
                                true
                            }
                        }
                    }
                    .mapIndexed { index, value ->
                        if (index == position) {
                            value.isSelect = selected
                            itemLiveData.value = value
                        } else {
                            value.isSelect = false
                        }
                        value
                    }


            }

        }
    }

    override fun isSelectable(position: Int): Boolean {

        return false
    }

    override fun getType(): OrderSettingAdapterUseCaseType {

        return type
    }

    /**
     * Unflags all entries, then falls back to flagging and publishing the first entry of the
     * refreshed list.
     */
    override fun clearSelection() {
        items.forEach {
            it.isSelect = false
        }
        selectDefaultItem()

    }

    override fun getSelectedCase(): OrderSettingAdapterUseCaseSelect {
        return select
    }

    /**
     * Delegates to refreshItems, so in Pay mode every call rebuilds items for the current case.
     */
    override fun getItems(): List<OrderSettingItemValueObject> {

        return refreshItems()
    }

    override fun getSettingPanel(): BookingSettingPanel? {

        return panel
    }

    /**
     * Does nothing on an empty list; otherwise it refreshes the list, then flags and publishes its
     * first entry. refreshItems returns the items list itself, so items[0] and
     * refreshItemsValue.first() are the same object and both branches publish it. Example: Pay
     * mode, select IsPickUp, pickup methods [CashOnDelivery, CybersourceRedirect] leaves the
     * on-spot entry and the online entry, and publishes the on-spot one.
     */
    private fun selectDefaultItem() {
        if (items.isNotEmpty()) {
            val refreshItemsValue = getItems()
            if (refreshItemsValue.isNotEmpty()) {
                if (BookingSettingPanel.PaymentMethods.CustomerChoose == refreshItemsValue.first().paymentMethods) {
                    items[0].isSelect = true
                    itemLiveData.value = items[0]
                } else {
                    items[0].isSelect = true
                    itemLiveData.value = refreshItemsValue.first()
                }
            }
        }
    }

    override fun getCurrentItem(): OrderSettingItemValueObject {

        // Falls back to a fresh placeholder equal to the initial one when nothing is published.
        return itemLiveData.value ?: OrderSettingItemValueObject(
            "",
            null,
            null,
            Pair(false, SearchShopInformation("", "")),
            false
        )
    }

    /**
     * Attaches the chosen shop to every Pickup delivery entry and keeps each entry's own on/off
     * flag. Entries of other methods are left unchanged, including every Pay mode entry, since
     * their delivery method is null. Because this goes through getItems, Pay mode also rebuilds
     * the list.
     */
    override fun selectShop(shopInformation: SearchShopInformation) {
        getItems().forEach {
            when (it.deliveryMethods) {
                BookingSettingPanel.DeliveryMethods.Pickup -> {
                    it.enablePickUpShopsOption = (
                        Pair(
                            it.enablePickUpShopsOption.first,
                            shopInformation
                        )
                    )
                }

                else -> {
                    // Do nothing
                }
            }
        }
    }

    /**
     * Selects the first entry again, if there is one, by the same path as a tap on position 0.
     */
    override fun reset() {
        if (items.isNotEmpty()) {
            updateSelection(true, 0)
        }
    }

    /**
     * In PickUp mode returns the list as built. In Pay mode it replaces items with fresh entries
     * chosen by select, so earlier flags are lost except where createPaymentItems marks a match
     * with the published entry.
     */
    fun refreshItems(): List<OrderSettingItemValueObject> {
        return when (type) {
            OrderSettingAdapterUseCaseType.PickUp -> {

                items
            }

            OrderSettingAdapterUseCaseType.Pay -> {
                // 过滤项目
                val filteredItems = when (select) {
                    // If the home-delivery payment list or the panel is null, the result is empty.
                    OrderSettingAdapterUseCaseSelect.IsHomeDelivery -> {
                        //如果選擇送貨上門的話 返回送貨上門的付款方式
                        panel?.deliveryPaymentMethodsSequenceList?.let { createPaymentItems(it) }
                            ?: emptyList()
                    }

                    OrderSettingAdapterUseCaseSelect.IsPickUp -> {
                        //如果選擇自取的話 返回自取的付款方式
                        panel?.pickUpPaymentMethodsSequenceList?.let { createPaymentItems(it) }
                            ?: emptyList()
                    }

                    // Example: home-delivery [CybersourceRedirect, CashOnDelivery] and pickup
                    // [CashOnDelivery] give [CybersourceRedirect, CashOnDelivery] after distinct,
                    // in first-seen order.
                    OrderSettingAdapterUseCaseSelect.Normal -> {
                        //如果未選擇的話 返回送貨上門付款方式以及自取付款方式的聯集 最後再 distinct
                        createPaymentItems(
                            ((panel?.deliveryPaymentMethodsSequenceList
                                ?: emptyList()) + (panel?.pickUpPaymentMethodsSequenceList
                                ?: emptyList())).distinct()
                        )
                    }
                }

                // When the chosen list is missing, this empties items, which lets the next
                // applyType or applySettingPanel run rebuildItems again.
                items.clear()
                items.addAll(filteredItems)

                items
            }
        }
    }

    /**
     * Turns each known payment method into a labelled entry and drops unknown ones. An entry
     * starts flagged when its method equals the payment method of the published entry, so a choice
     * survives a rebuild. Example: with CashOnDelivery published, [CybersourceRedirect,
     * CashOnDelivery] yields the online entry unflagged and the on-spot entry flagged.
     */
    private fun createPaymentItems(paymentMethods: List<BookingSettingPanel.PaymentMethods>): List<OrderSettingItemValueObject> {
        return paymentMethods.mapNotNull { paymentMethods ->
            when (paymentMethods) {
                BookingSettingPanel.PaymentMethods.CybersourceRedirect -> context.getString(R.string.booking_online)
                BookingSettingPanel.PaymentMethods.CashOnDelivery -> context.getString(R.string.booking_on_spot)
                BookingSettingPanel.PaymentMethods.CustomerChoose -> context.getString(R.string.booking_customer_choose)
                else -> null
            }?.let {
                OrderSettingItemValueObject(
                    it,
                    null,
                    paymentMethods,
                    Pair(
                        false,
                        SearchShopInformation(
                            "",
                            ""
                        )
                    ),
                    itemLiveData.value?.paymentMethods == paymentMethods
                )
            }
        }
    }

    /**
     * Builds items only when it is empty and a panel is present. Entry order follows the panel's
     * sequence list, and unknown values are skipped.
     */
    private fun rebuildItems() {
        if (items.isNotEmpty()) return

        when (type) {
            OrderSettingAdapterUseCaseType.PickUp -> {
                panel?.let {
                    it.deliveryMethodsSequenceList?.let { deliveryMethodsSequenceList ->
                        deliveryMethodsSequenceList.forEach { value ->
                            when (value) {
                                BookingSettingPanel.DeliveryMethods.HomeDelivery -> {
                                    items.add(
                                        OrderSettingItemValueObject(
                                            context.getString(R.string.booking_home_delivery),
                                            value,
                                            null,
                                            Pair(
                                                false,
                                                SearchShopInformation(
                                                    "",
                                                    ""
                                                )
                                            ),
                                            false
                                        )
                                    )
                                }

                                // Only the in-store pickup entry turns on the pickup shop option,
                                // which selectShop later fills with a shop.
                                BookingSettingPanel.DeliveryMethods.Pickup -> {
                                    items.add(
                                        OrderSettingItemValueObject(
                                            context.getString(R.string.booking_in_store_pick_up),
                                            value,
                                            null,
                                            Pair(
                                                true,
                                                SearchShopInformation(
                                                    "",
                                                    ""
                                                )
                                            ),
                                            false
                                        )
                                    )
                                }

                                BookingSettingPanel.DeliveryMethods.CustomerChoose -> {
                                    items.add(
                                        OrderSettingItemValueObject(
                                            context.getString(R.string.booking_customer_choose),
                                            value,
                                            null,
                                            Pair(
                                                false,
                                                SearchShopInformation(
                                                    "",
                                                    ""
                                                )
                                            ),
                                            false
                                        )
                                    )
                                }

                                else -> {}
                            }
                        }
                    }
                }
            }

            // Pay mode starts from the home-delivery payment list only; getItems later swaps in
            // the list for the selected case.
            OrderSettingAdapterUseCaseType.Pay -> {
                panel?.let {
                    it.deliveryPaymentMethodsSequenceList?.let { deliveryPaymentMethodsSequenceList ->
                        deliveryPaymentMethodsSequenceList
                            .forEach { value ->
                                when (value) {
                                    BookingSettingPanel.PaymentMethods.CybersourceRedirect -> {
                                        items.add(
                                            OrderSettingItemValueObject(
                                                context.getString(R.string.booking_online),
                                                null,
                                                value,
                                                Pair(
                                                    false,
                                                    SearchShopInformation(
                                                        "",
                                                        ""
                                                    )
                                                ),
                                                false
                                            )
                                        )
                                    }

                                    BookingSettingPanel.PaymentMethods.CashOnDelivery -> {
                                        items.add(
                                            OrderSettingItemValueObject(
                                                context.getString(R.string.booking_on_spot),
                                                null,
                                                value,
                                                Pair(
                                                    false,
                                                    SearchShopInformation(
                                                        "",
                                                        ""
                                                    )
                                                ),
                                                false
                                            )
                                        )
                                    }

                                    BookingSettingPanel.PaymentMethods.CustomerChoose -> {
                                        items.add(
                                            OrderSettingItemValueObject(
                                                context.getString(R.string.booking_customer_choose),
                                                null,
                                                value,
                                                Pair(
                                                    false,
                                                    SearchShopInformation(
                                                        "",
                                                        ""
                                                    )
                                                ),
                                                false
                                            )
                                        )
                                    }

                                    else -> {}
                                }
                            }
                    }
                }

                // Runs only in Pay mode, and even when no panel is set; selectDefaultItem then
                // returns on the empty list. PickUp mode leaves every entry unflagged until a
                // selection call.
                selectDefaultItem()
            }
        }
    }

}
