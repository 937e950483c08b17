/*
 * Turns a customer's country and city into a single location string for display.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_basic_infor

import androidx.lifecycle.ViewModel
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.util.DisplayText
import app.chat.JalmenixRepository

class CustomerBasicInformationViewModel(
    private val repository: JalmenixRepository,
) : ViewModel() {
    /**
     * Returns "-" for a null customer or when neither part passes DisplayText.isMeaningful. When
     * both pass they are joined with one space, so country Japan and city Osaka give "Japan
     * Osaka"; a lone meaningful part is returned by itself.
     */
    fun formatLocation(customer: Author?): String {
        var location = "-"
        customer?.let { it ->
            val country = it.country
            val city = it.city
            val hasCountry = DisplayText.isMeaningful(country)
            val hasCity = DisplayText.isMeaningful(city)

            if (hasCountry && hasCity) {
                location = "$country $city"
            } else if (hasCountry) {
                location = country
            } else if (hasCity) {
                location = city
            }
        }
        return location
    }

}
