/*
 * Contract for producing a content-generation result as a Flow of ResponseResult, implemented by
 * OmniAiDomainRepository.
 */
package co.jalmenix.jalmenix.batch_send_message.omniai

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.request.GenerateContentRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.GenerateContentElement
import kotlinx.coroutines.flow.Flow

interface OmniAiMassSender {
    fun sendMassGenerateFlow(
        generateContentRequest: GenerateContentRequest
    ): Flow<ResponseResult<GenerateContentElement, CamelotErrorElement>>
}
