/*
 * Base for builders that turn a country's settings into an ordered list of address form fields.
 */
package app.address

import co.jalmenix.jalmenix.api.struct.response.OrderSettingElement
import co.jalmenix.jalmenix.api.struct.status.AddressMappingCountry

abstract class CountryFormat(
        val country: OrderSettingElement.Country,
        val addressKeyCountry: AddressMappingCountry
) {
    abstract fun buildFormatItems(): List<LocalizedFormat>
}
