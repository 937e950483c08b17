/*
 * Declares the two suspend calls a rephrase feature makes on its data layer. One fetches available
 * times and one posts a rephrase request, and each returns a ResponseResult holding either the
 * element or a CamelotErrorElement error.
 */
package co.jalmenix.jalmenix.custom_view.OmniAi1On1.repository

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.request.OmniAi1On1RephraseRequest
import co.jalmenix.jalmenix.api.struct.response.AvailableTimesElement
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.OmniAi1On1RephraseElement

interface ContentRephraseRepositoryApi {
    suspend fun getAvailableTimes(): ResponseResult<AvailableTimesElement, CamelotErrorElement>

    suspend fun postRephraseContent(omniAi1On1RephraseRequest: OmniAi1On1RephraseRequest)
    : ResponseResult<OmniAi1On1RephraseElement, CamelotErrorElement>

}
