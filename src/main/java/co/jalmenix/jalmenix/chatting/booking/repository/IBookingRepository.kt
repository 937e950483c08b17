/*
 * Declares the suspend operations for booking data: fetching order settings and the booking
 * setting panel, calculating a price and creating a booking. Every call yields a ResponseResult
 * whose error side is CamelotErrorElement, and the settings lookups also exist as Flow variants.
 * The CalculateElement that calculateBookingPrice returns is the type createBooking takes,
 * alongside the same kind of selected-product list.
 */
package co.jalmenix.jalmenix.chatting.booking.repository

import app.json.ResponseResult

import co.jalmenix.jalmenix.api.struct.request.BookingSettingPanel
import co.jalmenix.jalmenix.api.struct.response.CalculateElement
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.OrderSettingElement
import co.jalmenix.jalmenix.chatting.booking.product_select.BookingProductSelectAdapterViewModel
import co.jalmenix.jalmenix.chatting.booking.product_select.UISelectCountProductContent

import kotlinx.coroutines.flow.Flow

interface IBookingRepository {
    /**
     * Returns one result directly, whereas fetchOrderSettingFlow delivers the same result type
     * through a Flow.
     */
    suspend fun fetchOrderSetting (
        lang: String,
        platform: String,
        channelId: String,
    ): ResponseResult<OrderSettingElement, CamelotErrorElement>

    suspend fun fetchOrderSettingFlow (
        lang: String,
        platform: String,
        channelId: String,
    ) : Flow<ResponseResult<OrderSettingElement, CamelotErrorElement>>

    suspend fun fetchBookingSettingPanelFlow(
        lang: String,
        platform: String,
        channelId: String,
    ) : Flow<ResponseResult<BookingSettingPanel, CamelotErrorElement>>

    /**
     * Success carries no data (Unit); lastName, the phone details, shop information and the
     * flat-rate delivery method are nullable.
     */
    suspend fun createBooking(
        customerUsername: String,
        firstName: String,
        lastName: String?,
        phoneCountryCode: String?,
        phone: String?,
        shopInformation : co.jalmenix.jalmenix.chatting.booking.order_information.SearchShopInformation?,
        list: List<UISelectCountProductContent>,
        calculateElement: CalculateElement,
        platform: String,
        channelId: String,
        deliveryMethods : BookingSettingPanel.DeliveryMethods,
        paymentMethods: BookingSettingPanel.PaymentMethods,
        remark: String,
        language: String,
        deliveryMethodFlatRate: BookingSettingPanel.DeliveryMethod?,
    ): ResponseResult<Unit, CamelotErrorElement>

    /**
     * Prices a list of selected products together with a discount from the adapter view model.
     */
    suspend fun calculateBookingPrice (
        platform: String,
        channelId: String,
        selectProductList: List<UISelectCountProductContent>,
        discount: BookingProductSelectAdapterViewModel.Discount,
    ) : ResponseResult<CalculateElement, CamelotErrorElement>
}
