package co.jalmenix.jalmenix.pick_up.management

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * One unpaid sample order for previews. The long repeated description exercises text wrapping or
 * truncation.
 */
class OrderDetailsSampleProvider : PreviewParameterProvider<OrderDetailsViewData> {
    override val values = sequenceOf(
        OrderDetailsViewData(
            orderId = "23081339422JKDH",
            orderDate = "2021-09-09 12:00",
            customerName = "Alex",
            customerContact = "0900000000",
            itemDescription = "Pick Up Pick Up Pick Up Pick Up Pick Up Pick Up Pick Up Pick Up Pick Up Pick Up",
            paidAmount = "$ 1000",
            paidState = OrderDetailsViewData.PaidState.UNPAID
        )
    )
}
