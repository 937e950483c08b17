/*
 * Fills the list dialog from the parent class with flat-rate delivery methods, each shown as
 * either a header row or a content row. newInstance packs the title, close text, items and
 * currency into arguments, and onAttach reads the currency back. getItemViewType turns each item's
 * displayType into an int, createViewHolder maps that int back to a Type to pick the layout, and
 * bindItem hands the item to the holder. Content rows build a title with the price coloured in,
 * plus optional lines listing free-delivery conditions.
 */
package co.jalmenix.jalmenix.custom_view.dialog.information

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.request.BookingSettingPanel
import co.jalmenix.jalmenix.databinding.ItemInformationDeliveryBinding
import co.jalmenix.jalmenix.databinding.ItemInformationDeliveryHeaderBinding
import co.jalmenix.jalmenix.util.extensions.extractNumber
import java.util.ArrayList

class DeliveryDialogImp : InformationListDialog<BookingSettingPanel.DeliveryMethod.FlatRate, ViewBinding>() {

    /**
     * Empty when the argument is missing; non-free rates are prefixed with it.
     */
    private var displayCurrency: String = ""

    companion object {
        const val DISPLAY_CURRENCY_KEY = "display_currency"

        /**
         * The title, close text and data go under the keys the parent class reads;
         * DISPLAY_CURRENCY_KEY is read here in onAttach.
         */
        fun newInstance(data: ArrayList<BookingSettingPanel.DeliveryMethod.FlatRate>, title: String, close: String, displayCurrency: String): DeliveryDialogImp {
            val dialog = DeliveryDialogImp()
            val bundle = Bundle()

            bundle.putString(ARG_TITLE, title)
            bundle.putString(ARG_CLOSE_TEXT, close)
            bundle.putString(DISPLAY_CURRENCY_KEY, displayCurrency)

            bundle.putParcelableArrayList(ARG_DATA, data)

            dialog.arguments = bundle

            return dialog
        }
    }

    /**
     * Read here so the currency is set before any row binds.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.let { bundle ->
            displayCurrency = bundle.getString(DISPLAY_CURRENCY_KEY, "")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the enum's value field, and createViewHolder finds the enum entry with
        // the same value.
        return items[position].displayType.value
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): InformationListAdapter.ViewHolder<BookingSettingPanel.DeliveryMethod.FlatRate, ViewBinding> {
        // A value that matches no Type throws an IllegalArgumentException.
        val type = BookingSettingPanel.DeliveryMethod.FlatRate.Type.values().firstOrNull {
            it.value == viewType
        } ?: throw IllegalArgumentException("viewType is not valid")

        return when (type) {
            BookingSettingPanel.DeliveryMethod.FlatRate.Type.Header -> {
                val binding = ItemInformationDeliveryHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                HeaderViewHolder(binding)
            }
            BookingSettingPanel.DeliveryMethod.FlatRate.Type.Content -> {
                val binding = ItemInformationDeliveryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                ContentViewHolder(binding)
            }
        }
    }

    override fun bindItem(holder: InformationListAdapter.ViewHolder<BookingSettingPanel.DeliveryMethod.FlatRate, ViewBinding>, data: BookingSettingPanel.DeliveryMethod.FlatRate, position: Int) {
        holder.bind(data)
    }

    /**
     * Returns true for any pair of items.
     */
    override fun areItemsTheSame(
        oldItem: BookingSettingPanel.DeliveryMethod.FlatRate,
        newItem: BookingSettingPanel.DeliveryMethod.FlatRate
    ): Boolean {
        return true
    }

    /**
     * Returns true for any pair of items.
     */
    override fun areContentsTheSame(
        oldItem: BookingSettingPanel.DeliveryMethod.FlatRate,
        newItem: BookingSettingPanel.DeliveryMethod.FlatRate
    ): Boolean {
        return true
    }

    inner class HeaderViewHolder(itemInformationDeliveryHeaderBinding: ViewBinding) : InformationListAdapter.ViewHolder<BookingSettingPanel.DeliveryMethod.FlatRate, ViewBinding>(itemInformationDeliveryHeaderBinding) {

        /**
         * Narrows the generic binding; a binding of any other type throws a ClassCastException
         * here.
         */
        override val binding = itemInformationDeliveryHeaderBinding as ItemInformationDeliveryHeaderBinding

        override fun afterBind() {

        }

        override fun bind(data: BookingSettingPanel.DeliveryMethod.FlatRate) {
            binding.title.text = data.name
        }
    }

    inner class ContentViewHolder(itemInformationDeliveryBinding: ViewBinding) : InformationListAdapter.ViewHolder<BookingSettingPanel.DeliveryMethod.FlatRate, ViewBinding>(itemInformationDeliveryBinding) {

        override val binding = itemInformationDeliveryBinding as ItemInformationDeliveryBinding
        /**
         * One builder per holder, reused across binds. bind only appends to it, and afterBind
         * clears its text and spans.
         */
        private val spannable = SpannableStringBuilder()
        override fun afterBind() {
            spannable.clearSpans()
            spannable.clear()
        }

        override fun bind(data: BookingSettingPanel.DeliveryMethod.FlatRate) {
            val rate =
                    if (data.rate == "0") {
                        binding.root.context.getString(R.string.booking_free)
                    }
                    else {
                        "$displayCurrency ${data.rate}"
                    }

            spannable.append("${data.name} $rate")

            // The span starts at the space after the name and, through end + 1, runs to the end of
            // the text. For example, name "Standard" (8) and rate "USD 5" (5) give "Standard USD
            // 5" (14 chars), so the span covers indices 8 to 13: the space plus the rate.
            val start = data.name.length
            val end = data.name.length + rate.length
            spannable.apply {
                setSpan(
                    ForegroundColorSpan(
                        ResourcesCompat.getColor(binding.root.context.resources, R.color.blue_408FFF, null)
                    ),
                    start,
                    end + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            binding.title.text = spannable

            // Collects up to two condition lines, joined by a newline.
            var condition: String = ""

            if (data.freeDeliveryRule.orderTotal.isNotEmpty()) {
                // The extracted number is compared as a Double and shown as a string; a total
                // extracted as "0" adds no line.
                val orderTotal = data.freeDeliveryRule.orderTotal.extractNumber()

                val validOrderTotal: String? =
                    if (orderTotal.toDouble() > 0.0) {
                        orderTotal
                    }
                    else {
                        null
                    }

                if (validOrderTotal != null) {
                    condition += binding.root.context.getString(R.string.booking_free_delivery_for_orders_over_price, validOrderTotal)
                }
            }

            val itemTotal =
                if (data.freeDeliveryRule.itemTotal.toInt() > 0) {
                    data.freeDeliveryRule.itemTotal
                }
                else {
                    null
                }

            itemTotal?.let { item ->
                val quantity = item.toInt()

                // A newline is added only when the order-total line is already present.
                if (condition.isNotEmpty()) {
                    condition += "\n"
                }

                condition += binding.root.context.getString(R.string.booking_free_delivery_for_more_than_items, quantity.toString())
            }

            // With no conditions, the content view is hidden so the row shrinks to the title
            // alone.
            if (condition.isNotEmpty()) {
                binding.content.visibility = View.VISIBLE
                binding.content.text = condition
            }
            else {
                binding.content.visibility = View.GONE
            }
        }
    }
}
