/*
 * Adapter for booking order setting rows. The rows, the selection and the chosen case all live in
 * an OrderSettingAdapterUseCase. The adapter only turns use-case changes into RecyclerView
 * notifications and hands click callbacks to each OrderSettingViewHolder. Callers change state
 * through reload, refresh, setSettingPanel, selectCase and setType. A row tap updates the
 * selection, reports the item's case and rebinds every row.
 */
package co.jalmenix.jalmenix.chatting.booking.order_information.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.booking.OrderSettingViewHolder

import co.jalmenix.jalmenix.api.struct.request.BookingSettingPanel
import co.jalmenix.jalmenix.databinding.ItemBookingOrderSettingBinding

class OrderSettingAdapter(private val orderSettingAdapterUseCase: OrderSettingAdapterUseCase) : RecyclerView.Adapter<OrderSettingViewHolder>() {
    /**
     * Given as onItemSelected only to holders of rows the use case marks selectable.
     */
    var onItemClick: ((Int) -> Unit)? = null
    /**
     * Given to every holder as onSpinnerClick.
     */
    var onAddClick: (() -> Unit)? = null

    /**
     * Resets the use case first, so the rebind covers the item count after the reset.
     */
    fun reload() {
        orderSettingAdapterUseCase.reset()

        notifyItemRangeChanged(0, orderSettingAdapterUseCase.getItems().size)
    }

    fun refresh() {
        notifyItemRangeChanged(0, orderSettingAdapterUseCase.getItems().size)
    }

    fun setSettingPanel(bookingSettingPanel: BookingSettingPanel) {
        orderSettingAdapterUseCase.applySettingPanel(bookingSettingPanel)
        notifyItemRangeChanged(0, orderSettingAdapterUseCase.getItems().size)
    }

    fun selectCase(caseSelect: OrderSettingAdapterUseCaseSelect) {
        // The item list is replaced as a whole when the case changes
        notifyItemRangeRemoved(0, orderSettingAdapterUseCase.getItems().size)
        // Removal is notified with the old size before the case changes, and insertion with the
        // new size after it. This keeps the counts RecyclerView sees in line with getItemCount at
        // each step.
        orderSettingAdapterUseCase.setSelectedCase(caseSelect)
        notifyItemRangeInserted(0, orderSettingAdapterUseCase.getItems().size)
    }

    /**
     * Sends no notification, so bound rows keep their old look until a later notify call.
     */
    fun setType(type: OrderSettingAdapterUseCaseType) {
        orderSettingAdapterUseCase.applyType(type)
    }

    override fun onBindViewHolder(holder: OrderSettingViewHolder, position: Int) {
        val bindItem = orderSettingAdapterUseCase.getItems()[position]

        holder.onSpinnerClick = onAddClick

        // Rows that are not selectable get no item-click callback from this bind.
        if (orderSettingAdapterUseCase.isSelectable(position)) {
            holder.onItemSelected = onItemClick
        }

        // The selection is updated first, then the chosen item's delivery case is reported to
        // onCaseSelect.
        holder.bind(bindItem, position) { shouldResetList, adapterPosition, item ->
            orderSettingAdapterUseCase.updateSelection(shouldResetList, adapterPosition)
            orderSettingAdapterUseCase.notifyCaseSelect(item)
            // Every row is rebound, so rows other than the tapped one also show the new selection.
            notifyItemRangeChanged(0, orderSettingAdapterUseCase.getItems().size)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderSettingViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemBookingOrderSettingBinding.inflate(layoutInflater, parent, false)
        return OrderSettingViewHolder(binding)
    }

    override fun onViewRecycled(holder: OrderSettingViewHolder) {
        super.onViewRecycled(holder)
        holder.clearListeners()
    }

    override fun getItemCount(): Int {
        return orderSettingAdapterUseCase.getItems().size
    }
}
