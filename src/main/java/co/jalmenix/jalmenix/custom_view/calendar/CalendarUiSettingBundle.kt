/*
 * Holds two display flags, both false by default, made Parcelable through the Parcelize plugin.
 */
package co.jalmenix.jalmenix.custom_view.calendar

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CalendarUiSettingBundle(
    val showClearSelected: Boolean = false,
    val showTimesOption: Boolean = false
) : Parcelable
