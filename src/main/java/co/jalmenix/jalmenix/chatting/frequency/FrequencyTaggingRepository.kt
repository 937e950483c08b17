/*
 * Wraps FrequencyTaggingPagingSource in a Pager and returns its PagingData flow for one set of
 * tagging log filters.
 */
package co.jalmenix.jalmenix.chatting.frequency

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.struct.request.TaggingLogsRequest
import co.jalmenix.jalmenix.api.struct.response.TaggingLogsElement

import kotlinx.coroutines.flow.Flow

class FrequencyTaggingRepository(private val camelotServer: OmniApi) : IFrequencyTaggingRepository {

    private val pageSize: Int = 25


    override fun fetchTaggingLogs(frequencyTaggingLogsRequest: TaggingLogsRequest): Flow<PagingData<TaggingLogsElement.Content>> {
        // The factory builds a new paging source whenever Paging asks for one, for example after
        // invalidation, and reuses the same request.
        return Pager(
            config = PagingConfig(pageSize = pageSize),
            pagingSourceFactory = { FrequencyTaggingPagingSource(frequencyTaggingLogsRequest, camelotServer) }
        ).flow
    }

}
