package co.jalmenix.jalmenix.chatting.booking.discount

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.request.BookingSettingPanel
import java.math.BigDecimal

/**
 * The discount step of a booking: which of the three options (no discount, a percentage, a fixed
 * amount) is chosen, and whether the typed percentage or amount can be applied. A percentage runs
 * from 1 to 100, or to the shop's limit; an amount may not pass the shop's limit, and an amount
 * above the order's subtotal is accepted in the field but would make the total negative.
 */
class BookingDiscountViewModel(private val totalPrice: BigDecimal) : ViewModel() {

    enum class UIStatus { NotUseDiscount, SelectPercentage, SelectDollar }

    sealed class PercentageState {
        data class Clear(val unit: Unit = Unit) : PercentageState()
        data class Valid(val unit: Unit = Unit) : PercentageState()
        data class Error(@StringRes private val messageRes: Int) : PercentageState() {
            fun messageRes(): Int = messageRes
        }
        /** The field's text written back in its plain form (leading zeros dropped). */
        data class Text(private val text: String) : PercentageState() {
            fun text(): String = text
        }
    }

    sealed class DollarState {
        /** A usable amount that is above the order's subtotal. */
        data class Confirmed(val unit: Unit = Unit) : DollarState()
        data class Clear(val unit: Unit = Unit) : DollarState()
        data class Valid(val unit: Unit = Unit) : DollarState()
        data class Error(@StringRes private val messageRes: Int) : DollarState() {
            fun messageRes(): Int = messageRes
        }
        data class Text(private val text: String) : DollarState() {
            fun text(): String = text
        }
    }

    /** Which options the shop's discount limit leaves, with the limits to show. */
    sealed class LimitState {
        data class DollarOnly(private val maximumAmount: Int) : LimitState() {
            fun maximumAmount(): Int = maximumAmount
        }
        data class PercentageOnly(private val percentageLimit: Int) : LimitState() {
            fun percentageLimit(): Int = percentageLimit
        }
        data class Both(private val maximumAmount: Int, private val percentageLimit: Int) : LimitState() {
            fun maximumAmount(): Int = maximumAmount
            fun percentageLimit(): Int = percentageLimit
        }
    }

    private val checkedStates = MutableLiveData<List<Boolean>>()
    private val uiStatus = MutableLiveData<UIStatus>()
    private val percentageState = MutableLiveData<PercentageState>()
    private val dollarState = MutableLiveData<DollarState>()
    private val limitState = MutableLiveData<LimitState>()

    private var maximumPercentage = 100
    private var maximumAmount: BigDecimal? = null

    fun checkedStates(): LiveData<List<Boolean>> = checkedStates
    fun uiStatus(): LiveData<UIStatus> = uiStatus
    fun percentageState(): LiveData<PercentageState> = percentageState
    fun dollarState(): LiveData<DollarState> = dollarState
    fun limitState(): LiveData<LimitState> = limitState

    /** An enabled limit with a percentage and/or an amount (a negative value is no limit). */
    fun setDiscountLimit(limit: BookingSettingPanel.DiscountLimitPanel) {
        if (!limit.enabled) return
        val hasPercentage = limit.percentage >= 0
        val hasAmount = limit.amount >= 0
        if (hasPercentage) maximumPercentage = minOf(100, limit.percentage)
        if (hasAmount) maximumAmount = BigDecimal(limit.amount)
        when {
            hasPercentage && hasAmount -> limitState.value = LimitState.Both(limit.amount, limit.percentage)
            hasAmount -> limitState.value = LimitState.DollarOnly(limit.amount)
            hasPercentage -> limitState.value = LimitState.PercentageOnly(limit.percentage)
        }
    }

    /** Checks exactly the chosen option; choosing the option already chosen changes nothing. */
    fun updateUiStatus(notUseDiscount: Boolean, percentage: Boolean, dollar: Boolean) {
        val status = when {
            notUseDiscount -> UIStatus.NotUseDiscount
            percentage -> UIStatus.SelectPercentage
            dollar -> UIStatus.SelectDollar
            else -> return
        }
        if (uiStatus.value == status) return
        checkedStates.value = listOf(notUseDiscount, percentage, dollar)
        uiStatus.value = status
        if (status == UIStatus.NotUseDiscount) {
            percentageState.value = PercentageState.Clear()
            dollarState.value = DollarState.Clear()
        }
    }

    /** An empty field gives no state (the screen hides Finish itself). */
    fun updatePercentage(text: String) {
        if (text.isEmpty()) return
        val plain = text.trimStart('0')
        if (plain.isNotEmpty() && plain != text) {
            percentageState.value = PercentageState.Text(plain)
            return
        }
        val value = plain.toIntOrNull()
        percentageState.value = if (value != null && value in 1..maximumPercentage) {
            PercentageState.Valid()
        } else {
            PercentageState.Error(R.string.booking_the_number_is_incorrect)
        }
    }

    fun updateDollar(text: String) {
        if (text.isEmpty()) return
        val plain = text.trimStart('0')
        if (plain.isNotEmpty() && !plain.startsWith(".") && plain != text) {
            dollarState.value = DollarState.Text(plain)
            return
        }
        val amount = text.toBigDecimalOrNull()
        dollarState.value = when {
            amount == null || amount.signum() <= 0 -> DollarState.Error(R.string.booking_the_number_is_incorrect)
            maximumAmount?.let { amount > it } == true -> DollarState.Error(R.string.booking_the_number_is_incorrect)
            amount > totalPrice -> DollarState.Confirmed()
            else -> DollarState.Valid()
        }
    }
}

/** Builds the discount view model with the subtotal of the picked products. */
class BookingDiscountViewModelFactory(private val totalPrice: BigDecimal) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BookingDiscountViewModel(totalPrice) as T
}
