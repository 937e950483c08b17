/*
 * Three validation outcomes: an error message, or a country number and phone marked either Correct
 * or Nothing.
 */
package co.jalmenix.jalmenix.custom_view.mobile

sealed class PhoneValidation {
    data class Error(val errorMessage: String) : PhoneValidation()
    data class Correct(val countryNumber: String, val phone: String) : PhoneValidation()
    data class Nothing(val countryNumber: String, val phone: String) : PhoneValidation()
}
