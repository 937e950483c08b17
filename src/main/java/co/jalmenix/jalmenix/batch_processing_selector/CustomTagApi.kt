package co.jalmenix.jalmenix.batch_processing_selector

import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.response.CustomTagElement

interface CustomTagApi {
    /**
     * The result element may be null even when the call returns.
     */
    suspend fun searchCustomTags(search: String): ChannelResult<CustomTagElement?>
}
