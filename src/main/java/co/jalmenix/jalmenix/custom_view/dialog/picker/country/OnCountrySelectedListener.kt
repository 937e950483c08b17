/*
 * Callback for receiving the country the user picked.
 */
package co.jalmenix.jalmenix.custom_view.dialog.picker.country

import com.hbb20.CCPCountry

interface OnCountrySelectedListener {
    fun onCountrySelected(country: CCPCountry)
}
