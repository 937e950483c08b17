/*
 * Declares the data operations for group creation: listing WhatsApp channels as parcelable beans,
 * and posting a create-group request as a flow of results.
 */
package co.jalmenix.jalmenix.add_group_conversion

import co.jalmenix.jalmenix.api.struct.request.CreateGroupRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.data.bean.ChannelParcelize
import app.json.ResponseResult
import kotlinx.coroutines.flow.Flow

interface AddGroupConversionDataSource {
    fun getWhatsappChannels(): List<ChannelParcelize>

    fun postCreateGroup(createGroupRequest: CreateGroupRequest): Flow<ResponseResult<Unit, CamelotErrorElement>>
}
