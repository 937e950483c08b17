/*
 * A delivery formatter that always returns an empty string, so each row built with it shows no
 * delivery method.
 */
package co.jalmenix.jalmenix.pick_up.management

import android.content.Context

import co.jalmenix.jalmenix.api.struct.response.OrderDetailsElement

object NoOpDeliveryMethodFormatter: (Context, OrderDetailsElement.Content.Delivery) -> String {
    override fun invoke(
        context: Context,
        contentDelivery: OrderDetailsElement.Content.Delivery
    ): String {
        return ""
    }
}
