package co.jalmenix.jalmenix.batch_processing_selector

import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.response.CustomTagElement

interface CustomTagApi {
    /**
     * A successful call always carries the element; a missing body comes back as an Error.
     */
    suspend fun searchCustomTags(search: String): ChannelResult<CustomTagElement>
}
