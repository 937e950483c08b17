package co.jalmenix.jalmenix.pick_up.management

import android.os.Parcelable
import co.jalmenix.jalmenix.api.struct.request.OrderListRequest
import co.jalmenix.jalmenix.api.struct.request.OrderSourceRequest
import co.jalmenix.jalmenix.api.struct.response.OrderDeliveryMethodElement
import co.jalmenix.jalmenix.api.struct.response.OrderPaymentStateElement
import co.jalmenix.jalmenix.api.struct.response.OrderStateElement
import kotlinx.parcelize.Parcelize

/**
 * The conditions chosen on the order filter screen, handed to the result screen as its argument.
 * A null field is no condition; toRequest turns the set into the order list query.
 */
@Parcelize
data class OrderFilterUiBundle(
    val id: String? = null,
    val buyerInfo: String? = null,
    val recipientInfo: String? = null,
    val state: OrderStateElement? = null,
    val platform: String? = null,
    val channelId: String? = null,
    val deliveryMethod: OrderDeliveryMethodElement? = null,
    val deliveryMethodId: String? = null,
    val shopLocationCodes: List<String> = emptyList(),
    val source: OrderSourceRequest? = null,
    val paymentState: OrderPaymentStateElement? = null,
    val createdAfter: String? = null,
    val createdBefore: String? = null,
    val modifiedAfter: String? = null,
    val modifiedBefore: String? = null,
    val paidAfter: String? = null,
    val paidBefore: String? = null,
    val bindingShopLocationCodes: List<String> = emptyList(),
    val sort: String? = null,
) : Parcelable {

    /** The field a list is sorted by, under the name the console API takes. */
    @Parcelize
    enum class SortBy(val apiValue: String) : Parcelable {
        CREATION_DATE(OrderListRequest.SortBy.CREATION_DATE.value),
        MODIFICATION_DATE(OrderListRequest.SortBy.MODIFICATION_DATE.value),
        PAYMENT_DATE(OrderListRequest.SortBy.PAYMENT_DATE.value)
    }

    /** The sort direction, under the name the console API takes. */
    @Parcelize
    enum class Direction(val apiValue: String) : Parcelable {
        ASC(OrderListRequest.Direction.ASC.value),
        DESC(OrderListRequest.Direction.DESC.value)
    }

    /** The order list query for these conditions; empty shop lists send no shop condition. */
    fun toRequest(): OrderListRequest = OrderListRequest(
        createdAfter = createdAfter,
        createdBefore = createdBefore,
        modifiedAfter = modifiedAfter,
        modifiedBefore = modifiedBefore,
        paidAfter = paidAfter,
        paidBefore = paidBefore,
        _state = state,
        _deliveryMethod = deliveryMethod,
        deliveryMethodId = deliveryMethodId,
        _source = source,
        buyerInfo = buyerInfo,
        recipientInfo = recipientInfo,
        shopLocationCodes = shopLocationCodes.takeIf { it.isNotEmpty() }?.joinToString(","),
        id = id,
        _paymentState = paymentState,
        platform = platform,
        channelId = channelId,
        sort = sort,
        bindingShopLocationCodes = bindingShopLocationCodes.takeIf { it.isNotEmpty() }?.joinToString(",")
    )
}
