package co.jalmenix.jalmenix.custom_view.calendar

/**
 * Which end of a range a day cell marks: START draws the band to its right, END to its left, NONE
 * marks a lone selected day.
 */
enum class CalendarClickStatus {
    NONE,
    START,
    END,
}
