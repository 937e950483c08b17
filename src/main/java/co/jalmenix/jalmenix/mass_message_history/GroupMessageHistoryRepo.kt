/*
 * Declares the suspend data access for mass-message history: one call fetches contract data and
 * the other a history page, each wrapped in a ChannelResult.
 */
package co.jalmenix.jalmenix.mass_message_history

import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.request.QuaroVikHistoryContractRequest
import co.jalmenix.jalmenix.api.struct.request.QuaroVikHistoryRequest
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryElement

interface GroupMessageHistoryRepo {
    /**
     * Both functions suspend, so callers must invoke them from a coroutine.
     */
    suspend fun fetchQuaroVikHistoryContract(quaroVikHistoryContractRequest: QuaroVikHistoryContractRequest): ChannelResult<QuaroVikHistoryContractElement>
    suspend fun fetchQuaroVikHistory(quaroVikHistoryRequest: QuaroVikHistoryRequest): ChannelResult<QuaroVikHistoryElement>

}
