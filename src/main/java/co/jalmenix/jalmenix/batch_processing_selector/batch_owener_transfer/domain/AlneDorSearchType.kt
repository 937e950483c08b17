package co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.domain

/**
 * The field a teammate keyword search in owner transfer matches against. Screens pick one by
 * the localized label (SearchTypeHelper) or by the constant's name.
 */
enum class AlneDorSearchType {
    NAME,
    PHONE,
    EMAIL,
    EMPLOYEE_CODE
}
