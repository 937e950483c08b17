/*
 * Two suspend calls the batch filter screen relies on: one fetches contacts for a platform and
 * channel under a filter request, and the other checks the send quota for the current selection
 * state.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.request.BathFilterRequest
import co.jalmenix.jalmenix.api.struct.response.CheckSendCountElement
import co.jalmenix.jalmenix.api.struct.response.ContactInfoElement
import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState

/**
 * Data calls used by the batch filter screen, each returning its result wrapped in ChannelResult.
 */
interface ContactFilterService {

    suspend fun fetchFilteredContacts(
            platform: String,
            channelId: String,
            bathFilterRequest: BathFilterRequest
    ): ChannelResult<ContactInfoElement>

    suspend fun checkSendCount(massMessagesUiSelectFilterState: MassMessagesUiSelectFilterState): ChannelResult<CheckSendCountElement>

}
