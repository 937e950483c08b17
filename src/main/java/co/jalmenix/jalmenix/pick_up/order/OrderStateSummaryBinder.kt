/*
 * Writes an order's status header and price summary into two view bindings held for the binder's
 * lifetime. bindOrderState chooses the status label, icon and action button from the order state
 * and delivery method, and sets the order number. setExpandedState shows or hides the price
 * breakdown rows and swaps the arrow icon, and setSummaryText writes the total, waiting for layout
 * when the total view has no width yet. The methods share no state beyond the bindings, so they
 * may be called in any order.
 */
package co.jalmenix.jalmenix.pick_up.order

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.CustomOrderStateBinding
import co.jalmenix.jalmenix.databinding.CustomOrderSummaryBinding
import co.jalmenix.jalmenix.util.extensions.getTextBounds

class OrderStateSummaryBinder(
    private val customOrderStateBinding: CustomOrderStateBinding,
    private val customOrderSummaryBinding: CustomOrderSummaryBinding
) {
    /**
     * visibility is applied to every breakdown row, and expanded only matters when that visibility
     * is VISIBLE, where it decides whether the discount group shows. When the rows are hidden, the
     * discount group keeps its previous visibility.
     */
    fun setExpandedState(visibility: Int, expanded: Boolean, context: Context) {
        customOrderSummaryBinding.dividerLine.visibility = visibility
        customOrderSummaryBinding.discountPriceText.visibility = visibility
        customOrderSummaryBinding.divider2Image.visibility = visibility
        customOrderSummaryBinding.discountText.visibility = visibility
        customOrderSummaryBinding.subtotalPriceText.visibility = visibility
        customOrderSummaryBinding.dividerImage.visibility = visibility
        customOrderSummaryBinding.subtotalText.visibility = visibility
        customOrderSummaryBinding.shippingFeePriceText.visibility = visibility
        customOrderSummaryBinding.divider3Image.visibility = visibility
        customOrderSummaryBinding.shippingFeeText.visibility = visibility
        if (visibility == View.VISIBLE) {
            customOrderSummaryBinding.discountGroup.visibility = if (expanded) View.VISIBLE else View.GONE
        }

        if (visibility == View.VISIBLE) {
            // Visible rows get a gray-tinted down arrow and hidden rows an untinted top arrow,
            // both to the right of the text with 8dp padding.
            val rightDrawable =
                ContextCompat.getDrawable(context, R.drawable.ic_arrow_down_stroke_svg)?.apply {
                    setTint(ContextCompat.getColor(context, R.color.gray_808080))
                }
            val padding = context.resources.getDimensionPixelOffset(R.dimen.dimen_8dp)
            customOrderSummaryBinding.detailedInformationText.compoundDrawablePadding = padding
            customOrderSummaryBinding.detailedInformationText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                rightDrawable,
                null
            )
        } else {
            val rightDrawable = ContextCompat.getDrawable(context, R.drawable.ic_arrow_top_svg)
            val padding = context.resources.getDimensionPixelOffset(R.dimen.dimen_8dp)
            customOrderSummaryBinding.detailedInformationText.compoundDrawablePadding = padding
            customOrderSummaryBinding.detailedInformationText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                rightDrawable,
                null
            )
        }
    }

    fun setStatusVisibility(visibility: Int) {
        customOrderSummaryBinding.submitText.visibility = visibility
    }

    // Falls back to the bare amount when the formatted text would not fit the view.
    private fun getSummaryText(
        requireContext: Context,
        text: TextView,
        bookingSubtotalCount: Int,
        content: OrderDetailUiBundle
    ): String {
        // bookingSubtotalCount is a string resource id formatted with one argument; with currency
        // "USD" and total 120 the argument is "USD 120".
        val summaryText = requireContext.resources.getString(
            bookingSubtotalCount,
            "${content.currency} ${content.total}"
        )
        // The string is measured against the width of the passed TextView, and if that view has
        // not been laid out its width is 0, so any non-empty formatted string falls back to the
        // bare amount.
        return if (text.getTextBounds(summaryText).width() <= text.width) {
            summaryText
        } else {
            "${content.currency} ${content.total}"
        }
    }

    fun setSummaryText(requireContext: Context, text: TextView,bookingSubtotalCount: Int, content: OrderDetailUiBundle) {
        // The width check is on orderTotalText while getSummaryText measures text; when
        // orderTotalText has width 0, the text is written once after 300 ms, with no further width
        // check.
        if (customOrderSummaryBinding.orderTotalText.width == 0) {
            customOrderSummaryBinding.orderTotalText.postDelayed({
                customOrderSummaryBinding.orderTotalText.text = getSummaryText(requireContext,text, bookingSubtotalCount, content)
            }, 300)
        } else {
            customOrderSummaryBinding.orderTotalText.text = getSummaryText(requireContext,text, bookingSubtotalCount, content)
        }
    }

    fun bindOrderState(
        id: String,
        orderDetailUiBundle: OrderDetailUiBundle,
        onCancel: ((OrderDetailUiBundle) -> Unit)? = null,
        context:Context
    ) {

        // Every state is handled, and each branch sets the label, the icon background and
        // submitText visibility, so a rebind for a different state overwrites all three.
        when (orderDetailUiBundle.state) {
            OrderDetailUiBundle.State.PENDING -> {
                customOrderStateBinding.orderStatusText.text = context.getString(R.string.booking_order_pending)
                customOrderStateBinding.orderStatusImage.setBackgroundResource(R.drawable.ic_order_pending)
                customOrderSummaryBinding.submitText.visibility = View.INVISIBLE
            }

            OrderDetailUiBundle.State.SHIPPED -> {
                // Only HomeDelivery gets the shipped label, and every other delivery method, NONE
                // included, shows ready for pick up.
                customOrderStateBinding.orderStatusText.text = when (orderDetailUiBundle.delivery.method) {
                    OrderDetailUiBundle.OrderDeliveryMethod.NONE -> context.getString(R.string.booking_order_ready_for_pick_up)
                    OrderDetailUiBundle.OrderDeliveryMethod.HomeDelivery -> context.getString(R.string.booking_ship)
                    OrderDetailUiBundle.OrderDeliveryMethod.Pickup -> context.getString(R.string.booking_order_ready_for_pick_up)
                    OrderDetailUiBundle.OrderDeliveryMethod.CustomerChoose -> context.getString(R.string.booking_order_ready_for_pick_up)
                }
                customOrderStateBinding.orderStatusImage.setBackgroundResource(R.drawable.ic_order_ready_pick_up)
                // In bindOrderState, submitText is visible only for SHIPPED and CONFIRMED; every
                // other state makes it INVISIBLE, which keeps its space in the layout.
                customOrderSummaryBinding.submitText.visibility = View.VISIBLE
                customOrderSummaryBinding.submitText.text = context.getString(R.string.booking_order_complete)
            }

            OrderDetailUiBundle.State.COMPLETED -> {
                customOrderStateBinding.orderStatusText.text = context.getString(R.string.booking_order_completed)
                customOrderStateBinding.orderStatusImage.setBackgroundResource(R.drawable.ic_order_completed)
                customOrderSummaryBinding.submitText.visibility = View.INVISIBLE
            }

            OrderDetailUiBundle.State.CANCELED -> {
                customOrderStateBinding.orderStatusText.text = context.getString(R.string.booking_order_cancelled)
                customOrderStateBinding.orderStatusImage.setBackgroundResource(R.drawable.ic_order_cancel)
                customOrderSummaryBinding.submitText.visibility = View.INVISIBLE
                // onCancel runs only for CANCELED and REFUNDED, after the views are updated, and
                // leaving it null skips the callback.
                onCancel?.invoke(orderDetailUiBundle)
            }

            OrderDetailUiBundle.State.REFUNDED -> {
                customOrderStateBinding.orderStatusText.text = context.getString(R.string.booking_order_returned)
                customOrderStateBinding.orderStatusImage.setBackgroundResource(R.drawable.ic_order_cancel)
                customOrderSummaryBinding.submitText.visibility = View.INVISIBLE
                onCancel?.invoke(orderDetailUiBundle)
            }

            OrderDetailUiBundle.State.CONFIRMED -> {
                customOrderStateBinding.orderStatusText.text = context.getString(R.string.booking_order_prepare)
                customOrderStateBinding.orderStatusImage.setBackgroundResource(R.drawable.ic_order_prepare)
                customOrderSummaryBinding.submitText.visibility = View.VISIBLE
                // For a confirmed order the button names the next step: shipment completed for
                // HomeDelivery, order ready for the other methods.
                customOrderSummaryBinding.submitText.text = when (orderDetailUiBundle.delivery.method) {
                    OrderDetailUiBundle.OrderDeliveryMethod.NONE -> context.getString(R.string.booking_order_ready)
                    OrderDetailUiBundle.OrderDeliveryMethod.HomeDelivery -> context.getString(R.string.booking_shipment_completed)
                    OrderDetailUiBundle.OrderDeliveryMethod.Pickup -> context.getString(R.string.booking_order_ready)
                    OrderDetailUiBundle.OrderDeliveryMethod.CustomerChoose -> context.getString(R.string.booking_order_ready)
                }
            }

            // No label and no action; an earlier order's label and icon are cleared.
            OrderDetailUiBundle.State.NONE, OrderDetailUiBundle.State.CREATED -> {
                customOrderStateBinding.orderStatusText.text = ""
                customOrderStateBinding.orderStatusImage.background = null
                customOrderSummaryBinding.submitText.visibility = View.INVISIBLE
            }
        }
        // The order number is set for every state, formatted from id with the pound sign string.
        customOrderStateBinding.orderNumberText.text = context.getString(R.string.booking_pound_sign, id)
    }
}
