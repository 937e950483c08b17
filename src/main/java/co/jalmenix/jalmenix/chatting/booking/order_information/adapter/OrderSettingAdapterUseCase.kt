/*
 * The contract through which OrderSettingAdapter reads and changes its setting rows. The adapter
 * takes both its item count and its bound items from getItems. So the list it returns must agree
 * with the notifications the adapter sends after reset, applySettingPanel, setSelectedCase and
 * updateSelection.
 */
package co.jalmenix.jalmenix.chatting.booking.order_information.adapter

import androidx.lifecycle.LiveData

import co.jalmenix.jalmenix.api.struct.request.BookingSettingPanel
import co.jalmenix.jalmenix.chatting.booking.order_information.SearchShopInformation

interface OrderSettingAdapterUseCase {
    fun getItems(): List<OrderSettingItemValueObject>

    fun getCurrentItem(): OrderSettingItemValueObject

    fun getType(): OrderSettingAdapterUseCaseType

    fun getSettingPanel(): BookingSettingPanel?

    fun getSelectedCase(): OrderSettingAdapterUseCaseSelect

    fun setSelectedCase(value: OrderSettingAdapterUseCaseSelect)

    fun getOnCaseSelect(): ((OrderSettingAdapterUseCaseSelect) -> Unit)?

    fun setOnCaseSelect(onCaseSelect: ((OrderSettingAdapterUseCaseSelect) -> Unit)?)

    fun selectShop(shop: SearchShopInformation)

    fun applySettingPanel(panel: BookingSettingPanel?)

    fun applyType(type: OrderSettingAdapterUseCaseType)

    fun reset()

    fun notifyCaseSelect(item: OrderSettingItemValueObject)

    fun clearSelection()

    fun isSelectable(position: Int): Boolean

    /**
     * Called by the adapter on a row tap, before notifyCaseSelect, with the tapped position and
     * the holder's reset flag.
     */
    fun updateSelection(shouldReset: Boolean, index: Int)

    fun observeItems(): LiveData<OrderSettingItemValueObject>
}
