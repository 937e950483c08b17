/*
 * Each method passes a newly created Exception and one class's simple name to
 * CalendarSelectMode.findCaller and returns its result.
 */
package app.trace

class CallerLocator {

    fun locateCallerC() =
        CalendarSelectMode.findCaller(
            Exception(),
            SelectionRules::class.java.simpleName
        )

    fun locateCallerD() =
        CalendarSelectMode.findCaller(
            Exception(),
            CalendarSelectionController::class.java.simpleName
        )
}
