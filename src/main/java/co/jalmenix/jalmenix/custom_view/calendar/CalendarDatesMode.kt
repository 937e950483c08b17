package co.jalmenix.jalmenix.custom_view.calendar

/**
 * Zoom level of the calendar grid: days of a month, months of a year, or a page of years.
 */
enum class CalendarDatesMode {
    Day,
    Month,
    Year,
}
