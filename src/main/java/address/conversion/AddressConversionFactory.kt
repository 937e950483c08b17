/*
 * Turns an order delivery's country, province and city ids into a country-specific Address and a
 * formatted string, and builds localized address-format items for a country. convertAddress
 * resolves the ids against the address options and pairs the built address with the matched
 * country. formatAddress calls convertAddress, then picks a formatter by that same country.
 * getAddressOptions reads only the per-country address option config. No state is kept between
 * calls, so the methods can be called in any order.
 */
package address.conversion

import address.Address
import address.AddressFormatter
import address.DefaultAddressFormatter
import address.HKAddress
import address.HKAddressConversion
import address.MYAddress
import address.NoneAddress
import address.PrefixedAddressFormatter
import address.SGAddress
import address.SGAddressConversion
import address.TWAddress
import app.address.CountryAddressFormat
import app.address.LocalizedFormat
import co.jalmenix.jalmenix.api.struct.response.AddressOptionsElement
import co.jalmenix.jalmenix.api.struct.response.OrderSettingElement
import co.jalmenix.jalmenix.api.struct.status.AddressMappingCountry
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import java.util.Locale

class AddressConversionFactory {
    /**
     * As a companion object implementing AddressFactory, the class name itself serves as the
     * factory instance.
     */
    companion object : AddressFactory {
        override fun convertAddress(
            addressOptionsElement: AddressOptionsElement,
            orderDelivery: OrderDetailUiBundle.OrderDelivery
        ): Pair<Address, AddressMappingCountry?> {
            // With no region matching the delivery's country (the region id), every field stays
            // empty and the result is a NoneAddress paired with a null country.
            val regionElement = addressOptionsElement.content.firstOrNull { it.id == orderDelivery.country }
            var region = ""
            var country: AddressMappingCountry? = null
            var province = ""
            var city = ""
            if (regionElement != null) {
                country =
                        AddressMappingCountry
                                .values()
                                .firstOrNull {
                                    // Matches by uppercasing the region id with the root locale,
                                    // so the result does not depend on the device locale: "tw"
                                    // becomes "TW" and maps to TW. A region id with no matching
                                    // enum constant leaves country null, so the result is a
                                    // NoneAddress even though region holds a label.
                                    regionElement.id.uppercase(Locale.ROOT) == it.name
                                }
                region = regionElement.label
                // Despite its plural name, this holds the single matched province or null.
                val provinces = regionElement.provinces.firstOrNull { it.id == orderDelivery.province }

                // Unknown province or city ids fall back to the raw ids of the delivery
                if (provinces != null) {
                    province = provinces.label
                    // Cities are searched only inside the matched province, so a city id from
                    // another province falls back to the raw id.
                    val cities = provinces.cities.firstOrNull { it.id == orderDelivery.city }
                    city = cities?.label ?: orderDelivery.city
                } else {
                    province = orderDelivery.province
                    city = orderDelivery.city
                }
            }
            // The constructors take their arguments in different orders. TW and SG take the postal
            // code right after the region, HK and MY after the city, and SG takes an extra empty
            // string before the address lines.
            val globalAddress = when (country) {
                AddressMappingCountry.TW -> TWAddress(
                    region,
                    orderDelivery.postalCode,
                    province,
                    city,
                    orderDelivery.addressLine1,
                    orderDelivery.addressLine2
                )
                AddressMappingCountry.HK -> HKAddress(
                    region,
                    province,
                    city,
                    orderDelivery.postalCode,
                    orderDelivery.addressLine1,
                    orderDelivery.addressLine2
                )
                AddressMappingCountry.SG -> SGAddress(
                    region,
                    orderDelivery.postalCode,
                    province,
                    city,
                    "",
                    orderDelivery.addressLine1,
                    orderDelivery.addressLine2
                )
                AddressMappingCountry.MY -> MYAddress(
                    region,
                    province,
                    city,
                    orderDelivery.postalCode,
                    orderDelivery.addressLine1,
                    orderDelivery.addressLine2
                )
                // Reached both when no region matched and when the region id has no enum constant.
                null -> NoneAddress()
            }
            return Pair(globalAddress, country)
        }

        override fun formatAddress(
            addressOptionsElement: AddressOptionsElement,
            orderDelivery: OrderDetailUiBundle.OrderDelivery
        ): String {
            // Each call repeats the full lookup; no converted address is cached.
            val (address, country) = convertAddress(addressOptionsElement, orderDelivery)
            // Keyed on the same country as the address, so each formatter receives the Address
            // subtype built for that country. A null country gives NoneAddress and an empty
            // string.
            val formatter: AddressFormatter = when (country) {
                AddressMappingCountry.TW -> PrefixedAddressFormatter()
                AddressMappingCountry.HK -> HKAddressConversion()
                AddressMappingCountry.SG -> SGAddressConversion()
                AddressMappingCountry.MY -> DefaultAddressFormatter()
                null -> EmptyAddressFormatter()
            }

            return formatter.format(address)
        }

        override fun getAddressOptions(
            addressOptionConfig: OrderSettingElement.AddressOptionConfig,
            countryOption: AddressMappingCountry?
        ): List<LocalizedFormat> {
            // Each country reads its own field of the config; for null, an empty list is returned
            // without touching the config.
            return when (countryOption) {
                AddressMappingCountry.TW -> CountryAddressFormat(addressOptionConfig.tw,
                        countryOption).buildFormatItems()
                AddressMappingCountry.HK -> CountryAddressFormat(addressOptionConfig.hk,
                        countryOption).buildFormatItems()
                AddressMappingCountry.SG -> CountryAddressFormat(addressOptionConfig.sg,
                        countryOption).buildFormatItems()
                AddressMappingCountry.MY -> CountryAddressFormat(addressOptionConfig.my,
                        countryOption).buildFormatItems()
                null -> listOf()
            }
        }

        /**
         * Ignores the address and always returns an empty string.
         */
        class EmptyAddressFormatter : AddressFormatter {
            override fun format(address: Address): String {
                return ""
            }
        }
    }
}
