/*
 * Declares the contract for loading and searching teammates and for moving one or many cases to an
 * agent, with each result wrapped in a ChannelResult.
 */
package co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer

import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.response.BatchPassCaseResponseElement
import co.jalmenix.jalmenix.chatkit.Author
import kotlinx.coroutines.flow.Flow

interface AlneDorService {
    suspend fun fetchTeammates(): ChannelResult<ArrayList<Author>>
    suspend fun transferCases(caseIds: ArrayList<String>, agentId: String, shopLocationCode: String?): ChannelResult<BatchPassCaseResponseElement>
    suspend fun canTransferCase(caseId: String, agentId: String): Flow<ChannelResult<Boolean>>
    /**
     * Not a suspend function, so callers get the Flow without suspending.
     */
    fun searchTeammates(userName: String, agentId: String?, isDeactivated: Boolean?): Flow<ChannelResult<ArrayList<Author>>>
    suspend fun transferCase(caseId: String, agentId: String, shopLocationCode: String?): Flow<ChannelResult<Boolean>>
}
