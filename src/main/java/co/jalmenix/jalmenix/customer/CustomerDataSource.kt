/*
 * Declares suspend calls that load customer-service teammates as authors and search teammate
 * contacts by keyword, with paging values passed as strings; each returns a nullable
 * ChannelResult.
 */
package co.jalmenix.jalmenix.customer

import app.json.ChannelResult
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.data.bean.ContactListElement
import kotlinx.coroutines.flow.Flow

interface CustomerDataSource {

    suspend fun getCSTeammates(): ChannelResult<ArrayList<Author>>?
    suspend fun searchTeammateCustomerByKeyword(
        platform: String,
        channelId: String,
        keyword: String,
        start: String,
        limit: String
    ): Flow<ChannelResult<ContactListElement>>?
}
