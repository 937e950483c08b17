/*
 * Declares the operations the customer-information screen runs against one customer. Most calls
 * identify the customer by platform, channelId and userName; setRoomActive uses roomId and
 * userName, and addNote uses only caseId. Lookups and edits that return a Flow mostly emit
 * ResponseResult values, which carry either data or a CamelotErrorElement. The suspend calls that
 * return ChannelResult give back a single outcome. The interface fixes no call order, so each
 * method can be used on its own.
 */
package co.jalmenix.jalmenix.customer_infomation

import app.chat.dialog.EasychatDialog
import app.json.ChannelResult
import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.ContactDetailElement
import co.jalmenix.jalmenix.data.bean.Contact
import kotlinx.coroutines.flow.Flow

interface ICustomerInformationRepository {

    fun getCustomerInfo(
        platform: String,
        channelId: String,
        userName: String
    ): Flow<ResponseResult<Contact, CamelotErrorElement>>

    /**
     * Unlike the other flow-returning calls, this one emits ChannelResult rather than
     * ResponseResult, and the remove flag decides which way the tag changes.
     */
    fun updateTag(
        tag: String,
        remove: Boolean,
        platform: String,
        channelId: String,
        userName: String
    ): Flow<ChannelResult<Unit>>


    /**
     * currentRoomId defaults to null, so callers with no room in hand can leave it out.
     */
    fun getContactDetail(
        platform: String,
        channelId: String,
        userName: String,
        currentRoomId: String? = null
    ): Flow<ResponseResult<ContactDetailElement, CamelotErrorElement>>


    /**
     * Hands back the started dialog as one ChannelResult instead of a stream.
     */
    suspend fun startConversation(
        platform: String,
        channelId: String,
        userName: String
    ): ChannelResult<EasychatDialog>

    suspend fun markDone(
        platform: String,
        channelId: String,
        userName: String
    ): ChannelResult<Unit>

    /**
     * activate is the target state for the room named by roomId.
     */
    suspend fun setRoomActive(
        activate: Boolean,
        roomId: String,
        userName: String
    ): ChannelResult<Unit>

    suspend fun updatePhone(
        phone: String,
        platform: String,
        channelId: String,
        userName: String
    ): Flow<ResponseResult<Boolean, CamelotErrorElement>>

    suspend fun updateName(
        name: String,
        platform: String,
        channelId: String,
        userName: String
    ): Flow<ResponseResult<Boolean, CamelotErrorElement>>

    suspend fun updateEmail(
        email: String,
        platform: String,
        channelId: String,
        userName: String
    ): Flow<ResponseResult<Boolean, CamelotErrorElement>>

    /**
     * Tied to a case, not to a customer, so no platform or channel is needed.
     */
    suspend fun addNote(
        note: String,
        caseId: String
    ): Flow<ResponseResult<Boolean, CamelotErrorElement>>

    suspend fun setSubscription(
        subscription:Boolean,
        platform: String,
        channelId: String,
        userName: String
    ): ChannelResult<Unit>

    /**
     * The closeCase flag carries the requested state, and the answer arrives as a flow of Boolean
     * results.
     */
    suspend fun closeCase(platform: String,
                          channelId: String,
                          userName: String,
                          closeCase:Boolean):Flow<ResponseResult<Boolean, CamelotErrorElement>>
}
