/*
 * Declares one-shot suspend calls for order settings and address options, each returning a single
 * result instead of a flow.
 */
package co.jalmenix.jalmenix.pick_up.repository

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.AddressOptionsElement
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.OrderSettingElement

interface PickUpService {
    suspend fun getOrderSetting(
        lang: String,
        platform: String,
        channelId: String,
    ): ResponseResult<OrderSettingElement, CamelotErrorElement>

    /**
     * Takes only id and lang, with no platform or channel.
     */
    suspend fun getAddressOptions(
        id: String,
        lang: String,
    ): ResponseResult<AddressOptionsElement, CamelotErrorElement>
}
