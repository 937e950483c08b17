/*
 * Wraps two collaborator calls on OmniApi in cold Flows that turn every outcome into a
 * ResponseResult instead of throwing. Each collection of a returned Flow makes a fresh request, so
 * nothing is shared or cached between calls. A successful response becomes Success. An
 * unsuccessful status, a missing body or any Throwable raised while requesting becomes an Error
 * wrapping an AppException, whose CamelotErrorElement is always named "ServerError" with an empty
 * details list. Callers can therefore tell failures apart only by the message text.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.struct.request.UpdateCollaboratorsRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.CollaboratorsResponse

import app.json.ResponseResult

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import kotlinx.serialization.json.Json

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds no state beyond the injected API, so one instance can serve requests for any number of
 * rooms.
 */
class CollaborateMemberListRepository @Inject constructor(
    private val camelotServer: OmniApi
) : CollaborateMemberRepository {
    /**
     * Emits Success carrying the parsed CollaboratorsResponse when the call returns a 2xx status
     * with a body; a 2xx reply with no body still becomes an Error with the message "Response body
     * is null".
     */
    override fun fetchCollaborators(
        roomId: String
    ): Flow<ResponseResult<CollaboratorsResponse, CamelotErrorElement>> =
        flow {
            try {
                val response = camelotServer.getCollaborators(roomId = roomId)
                if (response.isSuccessful) {
                    response.body()?.let {
                        emit(ResponseResult.Success(it))
                    } ?: emit(
                        ResponseResult.Error(
                            AppException(
                                CamelotErrorElement(
                                    name = "ServerError",
                                    message = "Response body is null",
                                    details = ArrayList()
                                ),
                            )
                        )
                    )
                } else {
                    // For a non-2xx status the raw error body text becomes the message; string()
                    // reads the body fully and closes it, so it cannot be read a second time.
                    response.errorBody()?.let {
                        emit(
                            ResponseResult.Error(
                                AppException(
                                    CamelotErrorElement(
                                        name = "ServerError",
                                        message = it.string(),
                                        details = ArrayList()
                                    ),
                                )
                            )
                        )
                    } ?: emit(
                        ResponseResult.Error(
                            AppException(
                                CamelotErrorElement(
                                    name = "ServerError",
                                    message = "Error body is null",
                                    details = ArrayList()
                                ),
                            )
                        )
                    )
                }
            } catch (e: Throwable) {
                // Network and parsing failures land here; a Throwable without a message yields the
                // literal text "null", because toString() is called on the nullable message.
                emit(
                    ResponseResult.Error(
                        AppException(
                            CamelotErrorElement(
                                name = "ServerError",
                                message = e.message.toString(),
                                details = ArrayList()
                            ),
                        )
                    )
                )
            }
        }

    /**
     * Sends the whole request as JSON to the room named by its own roomId, and emits Success(Unit)
     * on any 2xx status without reading the response body.
     */
    override fun updateCollaborators(
        updateCollaboratorsRequest: UpdateCollaboratorsRequest
    ): Flow<ResponseResult<Unit, CamelotErrorElement>> =
        flow {
            try {
                // Encoding happens inside try, so a serialization failure reaches the collector as
                // an Error value rather than as an exception.
                val body = Json.encodeToString(UpdateCollaboratorsRequest.serializer(), updateCollaboratorsRequest)
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                val response = camelotServer
                    .updateCollaborators(
                        roomId = updateCollaboratorsRequest.roomId,
                        updateCollaboratorsRequest = body
                    )
                if (response.isSuccessful) {
                    emit(ResponseResult.Success(Unit))
                } else {
                    // Error bodies are handled as in fetchCollaborators: the body text becomes the
                    // message, or "Error body is null" when there is no body.
                    response.errorBody()?.let {
                        emit(
                            ResponseResult.Error(
                                AppException(
                                    CamelotErrorElement(
                                        name = "ServerError",
                                        message = it.string(),
                                        details = ArrayList()
                                    ),
                                )
                            )
                        )
                    } ?: emit(
                        ResponseResult.Error(
                            AppException(
                                CamelotErrorElement(
                                    name = "ServerError",
                                    message = "Error body is null",
                                    details = ArrayList()
                                ),
                            )
                        )
                    )
                }
            } catch (e: Throwable) {
                // Catches failures from JSON encoding as well as from the network call itself.
                emit(
                    ResponseResult.Error(
                        AppException(
                            CamelotErrorElement(
                                name = "ServerError",
                                message = e.message.toString(),
                                details = ArrayList()
                            ),
                        )
                    )
                )
            }
        }
}
