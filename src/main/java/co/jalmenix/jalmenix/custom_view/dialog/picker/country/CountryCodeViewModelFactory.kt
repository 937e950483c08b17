/*
 * Creates CountryCodePickerViewModel with a country list, which the default no-argument factory
 * cannot supply. Any unrelated class requested makes create throw IllegalArgumentException.
 */
package co.jalmenix.jalmenix.custom_view.dialog.picker.country

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.hbb20.CCPCountry

class CountryCodeViewModelFactory(data: List<CCPCountry>) : ViewModelProvider.NewInstanceFactory() {
    var countries: List<CCPCountry> = data

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also passes when ViewModel itself is requested, since it is a supertype.
        if (modelClass.isAssignableFrom(CountryCodePickerViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CountryCodePickerViewModel(countries) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
