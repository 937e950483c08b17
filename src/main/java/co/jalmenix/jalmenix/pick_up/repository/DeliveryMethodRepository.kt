/*
 * Declares a source of delivery methods for a platform, channel and language, delivered as a flow
 * of success or error results.
 */
package co.jalmenix.jalmenix.pick_up.repository

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.OrderDeliveryMethodElement
import co.jalmenix.jalmenix.api.struct.response.OrderSettingElement
import kotlinx.coroutines.flow.Flow

interface DeliveryMethodRepository {
  /**
   * The method argument is optional and defaults to null, so callers may leave it out.
   */
  fun getDeliveryMethods(
    platform: String,
    channelId: String,
    method: OrderDeliveryMethodElement? = null,
    lang: String,
  ): Flow<ResponseResult<List<OrderSettingElement.Content.DeliveryMethod>, CamelotErrorElement>>
}
