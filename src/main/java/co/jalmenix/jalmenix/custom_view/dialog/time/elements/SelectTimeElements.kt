package co.jalmenix.jalmenix.custom_view.dialog.time.elements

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
    Less1Year
}
