/*
 * Turns one country's address settings into the ordered list of fields for an address form. A
 * country selector always comes first and a free-text address field always comes last. Postal
 * code, province and city fields sit in between, each only when its setting has a label and a
 * usable type. Each of these middle fields takes its input style from its type: Input gives an
 * editable field and Dropdown gives a spinner. An empty country yields no fields at all.
 */
package app.address

import address.conversion.TextResource.LabelText
import address.conversion.TextResource.ResourceText
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.OrderSettingElement
import co.jalmenix.jalmenix.api.struct.response.OrderSettingElement.Address.Type
import co.jalmenix.jalmenix.api.struct.status.AddressMappingCountry
import co.jalmenix.jalmenix.util.address.geolocation.AddressType
import co.jalmenix.jalmenix.util.address.geolocation.EditMode

class CountryAddressFormat(
        country: OrderSettingElement.Country,
        addressKeyCountry: AddressMappingCountry
) : CountryFormat(country, addressKeyCountry) {
    /**
     * The items are added in this order: country, postal code, province, city, address. For
     * example, take a country whose postal code has a label and type Input, and whose province and
     * city labels are empty. It yields three items: country (SPINNER), postal code (EDIT) and
     * address (EDITS).
     */
    override fun buildFormatItems(): List<LocalizedFormat> =
            if (!country.isEmpty) {
                mutableListOf<LocalizedFormat>().apply {
                    // The country selector uses a fixed string resource rather than a label from
                    // the settings, and it is always required.
                    add(
                            LocalizedFormat(
                                    ResourceText(R.string.booking_country_district),
                                    AddressType.Country,
                                    EditMode.SPINNER,
                                    true
                            )
                    )
                    // A field is skipped when its label is empty or its type is SerializeError.
                    // Because of this guard, the throw in the when below is not reached from here;
                    // that branch exists only so the when covers every type.
                    if (country.postalCode.label.isNotEmpty() &&
                            Type.SerializeError != country.postalCode.type) {
                        // The label from the settings is shown as given, and the required flag is
                        // copied straight from the setting.
                        add(
                                LocalizedFormat(
                                        LabelText(country.postalCode.label),
                                        AddressType.PostalCode,
                                        when (country.postalCode.type) {
                                            Type.Input -> EditMode.EDIT
                                            Type.Dropdown -> EditMode.SPINNER
                                            Type.SerializeError ->
                                                throw Exception("SerializeError")
                                        },
                                        country.postalCode.required
                                )
                        )
                    }
                    // Province follows the same rule as postal code: there must be a non-empty
                    // label and a type other than SerializeError.
                    if (country.province.label.isNotEmpty() &&
                            Type.SerializeError != country.province.type) {
                        add(
                                LocalizedFormat(
                                        LabelText(country.province.label),
                                        AddressType.Province,
                                        when (country.province.type) {
                                            Type.Input -> EditMode.EDIT
                                            Type.Dropdown -> EditMode.SPINNER
                                            Type.SerializeError ->
                                                throw Exception("SerializeError")
                                        },
                                        country.province.required
                                )
                        )
                    }
                    // City follows the same rule, so any mix of the three middle fields can
                    // appear, from none to all three.
                    if (country.city.label.isNotEmpty() &&
                            Type.SerializeError != country.city.type) {
                        add(
                                LocalizedFormat(
                                        LabelText(country.city.label),
                                        AddressType.City,
                                        when (country.city.type) {
                                            Type.Input -> EditMode.EDIT
                                            Type.Dropdown -> EditMode.SPINNER
                                            Type.SerializeError ->
                                                throw Exception("SerializeError")
                                        },
                                        country.city.required
                                )
                        )
                    }
                    // The address field uses EDITS rather than the EDIT used for Input fields, and
                    // it is required whatever the settings say.
                    add(
                            LocalizedFormat(
                                    ResourceText(R.string.booking_address),
                                    AddressType.Address,
                                    EditMode.EDITS,
                                    true
                            )
                    )
                }
            } else {
                // No country selector or address field is produced either, so callers get an empty
                // list for an empty country.
                emptyList()
            }
}
