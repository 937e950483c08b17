package co.jalmenix.jalmenix.custom_view.dialog.time.elements

import co.jalmenix.jalmenix.R
import kotlinx.parcelize.Parcelize

/**
 * The preset time ranges offered by the select-time dialog, each counted back from today.
 */
@Parcelize
enum class SelectTimeElements : SelectTimeImpl {
    Less7Days,
    Less1Month,
    Less3Month,
    Less6Month,
    Less1Year;

    /**
     * The string resource naming this range in lists and labels.
     */
    fun getResId(): Int = when (this) {
        Less7Days -> R.string.frequency_tagging_within_7_days
        Less1Month -> R.string.frequency_tagging_within_1_month
        Less3Month -> R.string.frequency_tagging_within_3_month
        Less6Month -> R.string.frequency_tagging_within_6_months
        Less1Year -> R.string.frequency_tagging_within_1_year
    }
}
