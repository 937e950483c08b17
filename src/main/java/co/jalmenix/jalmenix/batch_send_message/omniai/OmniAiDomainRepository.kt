/*
 * Checks the remaining generation count before sending a content-generation request, and returns
 * the outcome as a Flow. sendMassGenerateFlow emits the result of getAvailableTimes, then
 * flatMapMerge passes that single result to checkAvailableTimesAndSendGen. That method either
 * forwards the error, posts the request, or emits an "OmniAiAvailableTimes" error. Both remote
 * calls go through the injected OmniAiRemoteRepository, and flowOn runs the upstream on
 * Dispatchers.IO.
 */
package co.jalmenix.jalmenix.batch_send_message.omniai

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.struct.request.GenerateContentRequest
import co.jalmenix.jalmenix.api.struct.response.AvailableTimesElement
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.GenerateContentElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OmniAiDomainRepository(
    private val iOmniAiRepository: OmniAiRemoteRepository
) : OmniAiMassSender {
    override fun sendMassGenerateFlow(
        generateContentRequest: GenerateContentRequest
    ): Flow<ResponseResult<GenerateContentElement, CamelotErrorElement>> =
        flow { emit(iOmniAiRepository.getAvailableTimes()) }
            .flatMapMerge {
                // The upstream emits exactly one item, so merging has nothing to interleave and
                // the returned flow emits one result.
                checkAvailableTimesAndSendGen(it, generateContentRequest)
            }.flowOn(Dispatchers.IO)

    // Only posts the request while generations remain; otherwise emits an error.
    private fun checkAvailableTimesAndSendGen(
        availableTimesResult: ResponseResult<AvailableTimesElement, CamelotErrorElement>,
        generateContentRequest: GenerateContentRequest
    ): Flow<ResponseResult<GenerateContentElement, CamelotErrorElement>> =
        flow {
            // An earlier error is rewrapped as a new Error so its success type becomes
            // GenerateContentElement.
            when (availableTimesResult) {
                is ResponseResult.Error -> emit(ResponseResult.Error(availableTimesResult.throwable))
                is ResponseResult.Success -> {
                    // For example, a content of 1 posts the request, while 0 or a negative value
                    // emits the error instead.
                    if (availableTimesResult.item.content > 0)
                        emit(iOmniAiRepository.postGenerateContent(generateContentRequest))
                    else
                        emit(
                            ResponseResult.Error(AppException(CamelotErrorElement("OmniAiAvailableTimes", "")))
                        )
                }
            }
        }
}
