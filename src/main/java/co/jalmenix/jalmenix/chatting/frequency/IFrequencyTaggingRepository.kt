/*
 * For a TaggingLogsRequest, supplies a Flow of PagingData pages of TaggingLogsElement.Content, the
 * item type the adapter displays.
 */
package co.jalmenix.jalmenix.chatting.frequency

import androidx.paging.PagingData
import co.jalmenix.jalmenix.api.struct.request.TaggingLogsRequest
import co.jalmenix.jalmenix.api.struct.response.TaggingLogsElement
import kotlinx.coroutines.flow.Flow

interface IFrequencyTaggingRepository {
    fun fetchTaggingLogs(
        frequencyTaggingLogsRequest: TaggingLogsRequest
    ): Flow<PagingData<TaggingLogsElement.Content>>
}
