/*
 * Declares four region codes that kotlinx.serialization encodes by constant name.
 */
package co.jalmenix.jalmenix.api.struct.status

import kotlinx.serialization.Serializable

@Serializable
enum class AddressMappingCountry {
    TW, HK, SG, MY
}
