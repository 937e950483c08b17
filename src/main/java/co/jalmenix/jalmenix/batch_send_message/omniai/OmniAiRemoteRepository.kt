/*
 * Suspend contract for the two remote calls OmniAiDomainRepository makes in order: read the
 * remaining count, then post the generation request. OmniAiRepository implements both.
 */
package co.jalmenix.jalmenix.batch_send_message.omniai

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.request.GenerateContentRequest
import co.jalmenix.jalmenix.api.struct.response.AvailableTimesElement
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.GenerateContentElement

interface OmniAiRemoteRepository {
    suspend fun getAvailableTimes(): ResponseResult<AvailableTimesElement, CamelotErrorElement>
    suspend fun postGenerateContent(
        generateContentRequest: GenerateContentRequest
    ): ResponseResult<GenerateContentElement, CamelotErrorElement>
}
