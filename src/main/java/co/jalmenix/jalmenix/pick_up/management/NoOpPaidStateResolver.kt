/*
 * A payment-state resolver that ignores both the payment and the string type and yields
 * PaidState.NOT_SET for every row.
 */
package co.jalmenix.jalmenix.pick_up.management

import co.jalmenix.jalmenix.api.struct.response.OrderDetailsElement

object NoOpPaidStateResolver: (OrderDetailsElement.Content.Payment, OrderStringType) -> OrderDetailsViewData.PaidState {

    override fun invoke(
        payment: OrderDetailsElement.Content.Payment,
        type: OrderStringType
    ): OrderDetailsViewData.PaidState {
        return OrderDetailsViewData.PaidState.NOT_SET
    }
}
