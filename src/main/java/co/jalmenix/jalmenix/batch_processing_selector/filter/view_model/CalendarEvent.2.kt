package co.jalmenix.jalmenix.batch_processing_selector.filter.view_model

/**
 * Each case carries only Unit, so instances of the same case are always equal.
 */
sealed class CalendarEvent {
    data class InputDate(val u: Unit = Unit) : CalendarEvent()
    data class Calendar(val u: Unit = Unit) : CalendarEvent()
    data class Gone(val u: Unit = Unit) : CalendarEvent()
    data class InputDateError(val u: Unit = Unit) : CalendarEvent()
    data class CalendarError(val u: Unit = Unit) : CalendarEvent()
}
