/*
 * Supplies one sample order for Compose previews of the order details view: an unpaid order whose
 * delivery method is a long repeated phrase, so the preview shows how lengthy text lays out.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class OrderDetailsSampleProvider : PreviewParameterProvider<OrderDetailsViewData> {
    override val values = sequenceOf(
        OrderDetailsViewData(
            title = "23081339422JKDH",
            subtitle = "2021-09-09 12:00",
            purchaser = "Alex",
            mobileNumber = "0900000000",
            deliveryMethod = "Pick Up Pick Up Pick Up Pick Up Pick Up Pick Up Pick Up Pick Up Pick Up Pick Up",
            price = "$ 1000",
            paidState = OrderDetailsViewData.PaidState.UNPAID
        )
    )
}
