package co.jalmenix.jalmenix.batch_processing_selector.filter

import app.json.d_2
import co.jalmenix.jalmenix.api.struct.request.BathFilterRequest
import co.jalmenix.jalmenix.api.struct.response.CheckSendCountElement
import co.jalmenix.jalmenix.api.struct.response.ContactInfoElement
import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState

/**
 * Data calls used by the batch filter screen, each returning its result wrapped in d_2.
 */
interface ContactFilterService {

    suspend fun fetchFilteredContacts(
            platform: String,
            channelId: String,
            bathFilterRequest: BathFilterRequest
    ): d_2<ContactInfoElement>

    /**
     * Takes the whole filter selection state to check the send count against it.
     */
    suspend fun checkSendCount(massMessagesUiSelectFilterState: MassMessagesUiSelectFilterState): d_2<CheckSendCountElement>

}
