/*
 * Holds the filters, paging and sort options for listing orders, and exposes each one as a plain
 * value for a query. The enum filters stay private, and their getters turn them into bare strings
 * by serializing them and removing the quotes. Paging falls back to page 1 and PAGE_SIZE when no
 * value is set. Page is the only field that can change, through setPage, so one request can be
 * reused to step through pages.
 */
package co.jalmenix.jalmenix.api.struct.request

import co.jalmenix.jalmenix.api.struct.response.OrderDeliveryMethodElement
import co.jalmenix.jalmenix.api.struct.response.OrderPaymentStateElement
import co.jalmenix.jalmenix.api.struct.response.OrderStateElement
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

data class OrderListRequest(
    val createdAfter: String? = null,
    val createdBefore: String? = null,
    val modifiedAfter: String? = null,
    val modifiedBefore: String? = null,
    val paidAfter: String? = null,
    val paidBefore: String? = null,
    private val _state: OrderStateElement? = null,
    private val _deliveryMethod: OrderDeliveryMethodElement? = null,
    val deliveryMethodId: String? = null,
    private val _source: OrderSourceRequest? = null,
    val buyerInfo: String? = null,
    val recipientInfo: String? = null,
    val shopLocationCodes: String? = null,
    val id: String? = null,
    private val _paymentState: OrderPaymentStateElement? = null,
    val platform: String? = null,
    val channelId: String? = null,
    private var _page: Int? = null,
    private val _pageSize: Int? = null,
    val sort: String? = null,
    val sorts: String? = null,
    val creator: String? = null,
    val bindingShopLocationCodes: String? = null
) {

    companion object {
        const val SORT_BY_STATE = "state"

        // Default page size when none is given
        const val PAGE_SIZE = 20

        const val GROUP_PAGE_SIZE = 2
    }

    enum class SortBy(val value: String) {
        CREATION_DATE("creationDate"),
        MODIFICATION_DATE("modificationDate"),
        PAYMENT_DATE("paymentDate")
    }

    enum class Direction(val value: String) {
        ASC("asc"),
        DESC("desc")
    }

    val deliveryMethod: String?
        get() = _deliveryMethod?.let {
            // A serializable enum encodes as its quoted serial name, so removing the quote
            // characters leaves just that name.
            val encoded = Json.encodeToString(serializer<OrderDeliveryMethodElement>(), it)
            encoded.replace("\"", "")
        }

    /**
     * A null page gives "1", and 3 gives "3".
     */
    val page: String
        get() = _page?.toString() ?: "1"

    val pageSize: String
        get() = _pageSize?.toString() ?: "$PAGE_SIZE"

    val paymentState: String?
        get() = _paymentState?.let {
            val encoded = Json.encodeToString(serializer<OrderPaymentStateElement>(), it)
            encoded.replace("\"", "")
        }

    /**
     * Unlike the other enum filters, this one sends its numeric code, so CHAT_BOT gives 4.
     */
    val source: Int?
        get() = _source?.value

    val state: String?
        get() = _state?.let {
            val encoded = Json.encodeToString(serializer<OrderStateElement>(), it)
            encoded.replace("\"", "")
        }

    /**
     * This changes the object in place, and because _page is a constructor property, it also
     * changes equals and hashCode.
     */
    fun setPage(page: Int) {
        this._page = page
    }
}
