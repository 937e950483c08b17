/*
 * Adapts the view model's delivery-method formatting to the plain function type that
 * LazyColumnPopulator takes, so each list row's delivery text comes from formatDeliveryMethod.
 */
package co.jalmenix.jalmenix.pick_up.management

import android.content.Context

import co.jalmenix.jalmenix.api.struct.response.OrderDetailsElement

class DeliveryMethodFormatter(
    private val viewModel: OrderDetailViewModel
): (Context, OrderDetailsElement.Content.Delivery) -> String {

    override fun invoke(
        context: Context,
        contentDelivery: OrderDetailsElement.Content.Delivery
    ): String {
        return viewModel.formatDeliveryMethod(
            context,
            contentDelivery
        )
    }
}
