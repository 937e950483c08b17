package co.jalmenix.jalmenix.pick_up.management

/**
 * One order card of the order list: the texts shown on it (order id as title, creation date as
 * subtitle, purchaser, phone, delivery method, price) and its paid badge. Tapping the card passes
 * this data to onClick.
 */
data class OrderDetailsViewData(
    val title: String,
    val subtitle: String,
    val purchaser: String,
    val mobileNumber: String,
    val deliveryMethod: String,
    val price: String,
    val paidState: PaidState,
    val onClick: (OrderDetailsViewData) -> Unit = OrderDetailsViewDataHandler
) {
    /** The order id, which the card shows as its title. */
    val id: String
        get() = title

    /** The badge beside the price: paid, not paid, or none when the order state shows no payment. */
    enum class PaidState {
        PAID,
        UNPAID,
        NOT_SET
    }
}
