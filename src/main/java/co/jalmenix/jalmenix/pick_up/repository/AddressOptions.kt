/*
 * Pairs an address options element with a map from each address-mapping country to its list of
 * localized address formats.
 */
package co.jalmenix.jalmenix.pick_up.repository

import app.address.LocalizedFormat
import co.jalmenix.jalmenix.api.struct.response.AddressOptionsElement
import co.jalmenix.jalmenix.api.struct.status.AddressMappingCountry

data class AddressOptions(
  val addressOptions: AddressOptionsElement,
  val addressMap: Map<AddressMappingCountry, List<LocalizedFormat>>,
)
