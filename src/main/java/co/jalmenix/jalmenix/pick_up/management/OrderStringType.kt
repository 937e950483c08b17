package co.jalmenix.jalmenix.pick_up.management

import androidx.annotation.StringRes
import co.jalmenix.jalmenix.R

/**
 * The order-state tabs of the order management screen, in tab order; stringResId is the tab's
 * title. Kept in fragment arguments by OrderDetailsFragment, so it is an enum (Serializable).
 */
enum class OrderStringType(@StringRes val stringResId: Int) {
    Pending(R.string.booking_order_pending),
    Prepare(R.string.booking_order_prepare),
    Shipped(R.string.booking_ship),
    Completed(R.string.booking_order_completed),
    Cancelled(R.string.booking_order_cancelled),
    Returned(R.string.booking_order_returned)
}
