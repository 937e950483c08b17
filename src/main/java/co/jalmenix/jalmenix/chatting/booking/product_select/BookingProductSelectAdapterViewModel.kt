package co.jalmenix.jalmenix.chatting.booking.product_select

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.math.BigDecimal

/**
 * The products picked for an order and their counts. It is scoped to the activity, so the product
 * list, the picked-items panel and the later booking steps share one selection. A picked product
 * is matched by its product id, since every page load brings new item objects.
 */
class BookingProductSelectAdapterViewModel : ViewModel() {

    enum class CounterStatus { AddCount, SubtractCount }

    /**
     * How a row shows its count tools: Unchanged for a product not picked, Decrease (a Subtract)
     * when more than one is picked, Remove (a Delete) when one is left, so the next tap drops it.
     */
    sealed class ItemChangeState {
        object Unchanged : ItemChangeState()
        sealed class Subtract : ItemChangeState()
        data class Decrease(val count: Int) : Subtract()
        sealed class Delete : ItemChangeState()
        data class Remove(val count: Int) : Delete()
    }

    /**
     * The discount the order gets (booking step 3): none, a percentage off, or a fixed amount off.
     * It is sent with the picked products when the total is calculated.
     */
    sealed class Discount {
        class NoDiscount : Discount()
        data class Percentage(private val percentage: Int) : Discount() {
            fun percentage(): Int = percentage
        }
        data class Dollar(private val amount: Double) : Discount() {
            fun amount(): Double = amount
        }
    }

    private var discount: Discount = Discount.NoDiscount()

    private val mutableDiscountState = MutableLiveData<Discount>(discount)
    /** The applied discount, for the order-information step. */
    val discountState: LiveData<Discount> = mutableDiscountState

    /** The picked products; Content while at least one is picked. */
    sealed class AdapterViewState(val list: MutableList<UISelectCountProductContent>) {
        class Content(list: MutableList<UISelectCountProductContent>) : AdapterViewState(list)
        class Empty : AdapterViewState(mutableListOf())
    }

    /** Count and subtotal of the picked products, for the bottom bar. */
    sealed class ListState {
        data class SelectedItems(val count: Int, val totalAmount: String, val currency: String) : ListState()
        object EmptySelection : ListState()
    }

    /** One product whose pick changed, and whether it is picked now. */
    data class ProductSelect(val item: UISelectCountProductContent, val isSelected: Boolean)

    data class ItemViewState(val productSelect: ProductSelect)

    val selectedItems: MutableList<UISelectCountProductContent> = mutableListOf()

    private val mutableSelectionState = MutableLiveData<AdapterViewState>(AdapterViewState.Empty())
    val selectionState: LiveData<AdapterViewState> = mutableSelectionState

    private val mutableSelectedItemList = MutableLiveData<List<UISelectCountProductContent>>(emptyList())
    val selectedItemList: LiveData<List<UISelectCountProductContent>> = mutableSelectedItemList

    private val mutableListState = MutableLiveData<ListState>(ListState.EmptySelection)
    val listState: LiveData<ListState> = mutableListState

    private val mutableViewState = MutableLiveData<ItemViewState>()
    val viewState: LiveData<ItemViewState> = mutableViewState

    private fun indexOfPicked(item: UISelectCountProductContent) =
        selectedItems.indexOfFirst { it.product.id == item.product.id }

    /**
     * Gives a freshly loaded item the count of the same product in the selection, so a reloaded
     * page shows what is already picked.
     */
    fun prepare(item: UISelectCountProductContent) {
        val index = indexOfPicked(item)
        item.selectCount = if (index >= 0) selectedItems[index].selectCount else 0
    }

    fun getItemChangeState(item: UISelectCountProductContent): ItemChangeState = when {
        indexOfPicked(item) < 0 || item.selectCount <= 0 -> ItemChangeState.Unchanged
        item.selectCount > 1 -> ItemChangeState.Decrease(item.selectCount)
        else -> ItemChangeState.Remove(item.selectCount)
    }

    fun currentDiscount(): Discount = discount

    fun applyDiscount(discount: Discount) {
        this.discount = discount
        mutableDiscountState.value = discount
    }

    /** The subtotal of the picked products (sale price, or price, times count). */
    fun totalPrice(): BigDecimal = selectedItems.fold(BigDecimal.ZERO) { sum, it ->
        val price = it.product.salePrice ?: it.product.price
        sum + (price?.toBigDecimalOrNull() ?: BigDecimal.ZERO) * BigDecimal(it.selectCount)
    }

    /**
     * Tapping a product picks one of it; tapping a picked one drops it. Returns true when it was
     * dropped.
     */
    fun toggleSelection(position: Int, item: UISelectCountProductContent): Boolean {
        val index = indexOfPicked(item)
        return if (index < 0) {
            item.selectCount = 1
            item.lastIndex = position
            selectedItems.add(item)
            publish(item, true)
            false
        } else {
            item.selectCount = 0
            selectedItems.removeAt(index)
            publish(item, false)
            true
        }
    }

    /** Adds or takes away one of a product; taking the last one away drops it from the order. */
    fun updateCount(status: CounterStatus, position: Int, item: UISelectCountProductContent) {
        val index = indexOfPicked(item)
        when (status) {
            CounterStatus.AddCount -> {
                if (index < 0) {
                    item.selectCount = 1
                    item.lastIndex = position
                    selectedItems.add(item)
                } else {
                    selectedItems[index].selectCount += 1
                    item.selectCount = selectedItems[index].selectCount
                }
                publish(item, true)
            }
            CounterStatus.SubtractCount -> {
                if (index < 0) return
                val picked = selectedItems[index]
                picked.selectCount -= 1
                item.selectCount = picked.selectCount
                if (picked.selectCount <= 0) {
                    selectedItems.removeAt(index)
                }
                publish(item, picked.selectCount > 0)
            }
        }
    }

    /** Drops the picked product at this place of the picked-items panel. */
    fun removeProduct(position: Int) {
        if (position !in selectedItems.indices) return
        val item = selectedItems.removeAt(position)
        item.selectCount = 0
        publish(item, false)
    }

    /** Empties the selection (the panel's clear-all button). */
    fun clearSelection() {
        selectedItems.forEach { it.selectCount = 0 }
        selectedItems.clear()
        publishSelection()
    }

    private fun publish(item: UISelectCountProductContent, isSelected: Boolean) {
        publishSelection()
        mutableViewState.value = ItemViewState(ProductSelect(item, isSelected))
    }

    /**
     * The subtotal adds sale price (or price when there is none) times count; products with
     * neither price cannot be picked.
     */
    private fun publishSelection() {
        val list = selectedItems.toMutableList()
        mutableSelectionState.value =
            if (list.isEmpty()) AdapterViewState.Empty() else AdapterViewState.Content(list)
        mutableSelectedItemList.value = list
        mutableListState.value = if (list.isEmpty()) {
            ListState.EmptySelection
        } else {
            val total = totalPrice()
            ListState.SelectedItems(list.sumOf { it.selectCount }, total.toPlainString(), list.first().product.currency)
        }
    }
}
