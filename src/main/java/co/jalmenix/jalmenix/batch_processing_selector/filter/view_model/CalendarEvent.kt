package co.jalmenix.jalmenix.batch_processing_selector.filter.view_model

/**
 * States of the date input area under the time condition.
 * Each case carries only Unit, so instances of the same case are always equal.
 */
sealed class CalendarEvent {
    data class InputDate(val unit: Unit = Unit) : CalendarEvent()
    data class InputDateError(val unit: Unit = Unit) : CalendarEvent()
    data class Calendar(val unit: Unit = Unit) : CalendarEvent()
    data class CalendarError(val unit: Unit = Unit) : CalendarEvent()
    data class Gone(val unit: Unit = Unit) : CalendarEvent()
}
