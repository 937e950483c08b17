/*
 * Forwards each collected calendar event to the fragment, which updates its time-constraint view
 * with it.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import co.jalmenix.jalmenix.batch_processing_selector.filter.view_model.CalendarEvent

class FilterCollector(private val fragment: BatchFilterFragment) : kotlinx.coroutines.flow.FlowCollector<CalendarEvent> {
    override suspend fun emit(value: CalendarEvent) {
        fragment.updateTimeConstraintView(value)
    }
}
