/*
 * One address form field: its label, the address part it holds, its input style, and whether it is
 * required (false unless given).
 */
package app.address

import address.conversion.TextResource
import co.jalmenix.jalmenix.util.address.geolocation.AddressType
import co.jalmenix.jalmenix.util.address.geolocation.EditMode

data class LocalizedFormat(
    val countryRegion: TextResource,
    val addressType: AddressType,
    val editMode: EditMode,
    val isRequired: Boolean = false
){
    /**
     * Mutable and declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var selected: Boolean = false
}
