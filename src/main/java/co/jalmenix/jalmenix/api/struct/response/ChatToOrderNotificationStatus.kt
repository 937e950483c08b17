/*
 * Three order notification statuses, each carrying a string resource id for its display text.
 */
package co.jalmenix.jalmenix.api.struct.response

import co.jalmenix.jalmenix.R
import androidx.annotation.StringRes

enum class ChatToOrderNotificationStatus(@StringRes val rid: Int) {
    Pending(R.string.booking_order_pending),
    Confirmed(R.string.booking_order_prepare),
    Paid(R.string.booking_paid)
}
