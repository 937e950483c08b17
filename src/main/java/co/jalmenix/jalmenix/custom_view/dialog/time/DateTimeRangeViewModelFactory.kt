/*
 * Builds DateTimeRangeViewModel instances carrying the given CalendarUiSettingBundle, for a
 * ViewModelProvider to call.
 */
package co.jalmenix.jalmenix.custom_view.dialog.time

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.custom_view.calendar.CalendarUiSettingBundle

class DateTimeRangeViewModelFactory(
    private val calendarUiSetting: CalendarUiSettingBundle
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when the requested class is DateTimeRangeViewModel or one of its supertypes; any
        // other class falls through to the exception.
        if (modelClass.isAssignableFrom(DateTimeRangeViewModel::class.java)) {
            return DateTimeRangeViewModel(calendarUiSetting) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
