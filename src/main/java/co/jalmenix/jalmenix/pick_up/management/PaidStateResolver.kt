/*
 * Adapts the view model's paid-state resolution to the function type LazyColumnPopulator takes,
 * passing each row's payment and the fragment's string type straight to resolvePaidState.
 */
package co.jalmenix.jalmenix.pick_up.management

import co.jalmenix.jalmenix.api.struct.response.OrderDetailsElement

class PaidStateResolver(
    private val viewModel: OrderDetailViewModel
): (OrderDetailsElement.Content.Payment, OrderStringType) -> OrderDetailsViewData.PaidState {

    override fun invoke(
        payment: OrderDetailsElement.Content.Payment,
        orderStringType: OrderStringType
    ): OrderDetailsViewData.PaidState {
        return viewModel.resolvePaidState(
            payment,
            orderStringType
        )
    }
}
