/*
 * Contract for converting a delivery, via address options, into an Address with its matched
 * country, formatting it as text, and building localized format items per country.
 */
package address.conversion

import address.Address
import app.address.LocalizedFormat
import co.jalmenix.jalmenix.api.struct.response.AddressOptionsElement
import co.jalmenix.jalmenix.api.struct.response.OrderSettingElement
import co.jalmenix.jalmenix.api.struct.status.AddressMappingCountry
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle

interface AddressFactory {

  fun convertAddress(
      addressOptionsElement: AddressOptionsElement,
      orderDelivery: OrderDetailUiBundle.OrderDelivery
  ): Pair<Address, AddressMappingCountry?>

  /**
   * Returns the converted address as display text.
   */
  fun formatAddress(addressOptionsElement: AddressOptionsElement, orderDelivery: OrderDetailUiBundle.OrderDelivery): String

  fun getAddressOptions(
      addressOptionConfig: OrderSettingElement.AddressOptionConfig,
      countryOption: AddressMappingCountry?
  ): List<LocalizedFormat>
}
