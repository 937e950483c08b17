/*
 * Declares flows that load pick-up order settings and address data by language, platform and
 * channel, each emitting a result or a CamelotErrorElement.
 */
package co.jalmenix.jalmenix.pick_up.repository

import app.address.LocalizedFormat
import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.AddressOptionsElement
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.OrderSettingElement
import co.jalmenix.jalmenix.api.struct.status.AddressMappingCountry
import kotlinx.coroutines.flow.Flow

interface PickUpFlowRepository {
  /**
   * Returns an AddressOptions, which bundles the same element and country-map types that
   * getAddressOptionsElementFlow and getAddressMapFlow return separately.
   */
  suspend fun getAddressOptionsFlow(
    id: String,
    platform: String,
    channelId: String,
    lang: String,
  ): Flow<ResponseResult<AddressOptions, CamelotErrorElement>>

  suspend fun getOrderSettingFlow(
    lang: String,
    platform: String,
    channelId: String,
  ): Flow<ResponseResult<OrderSettingElement, CamelotErrorElement>>

  suspend fun getAddressMapFlow(
    lang: String,
    platform: String,
    channelId: String,
  ): Flow<ResponseResult<Map<AddressMappingCountry, List<LocalizedFormat>>, CamelotErrorElement>>

  /**
   * Takes only id and lang, with no platform or channel.
   */
  suspend fun getAddressOptionsElementFlow(
    id: String,
    lang: String,
  ): Flow<ResponseResult<AddressOptionsElement, CamelotErrorElement>>
}
