/*
 * Wraps the group and room endpoints of OmniApi as cold flows that emit a single ResponseResult
 * per collection, unless an exception ends them first. Member add and remove send a JSON-encoded
 * GroupMemberRequest, group reads return the response's content, and room reads parse a raw body
 * into an EasychatDialog. getRoomInfo bridges a Retrofit callback into a callbackFlow, while the
 * other base methods call the endpoints directly inside flow builders. The composite methods chain
 * these: getGroupByRoomId maps the room's dialog to its group, and the two update methods run a
 * member change and, only on success, refetch the group content.
 */
package co.jalmenix.jalmenix.chatting.group_information

import app.chat.dialog.EasychatDialog
import app.json.JsonParser
import app.json.ResponseResult
import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.struct.request.GroupMemberRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.GroupContentResponse
import co.jalmenix.jalmenix.chatkit.Group
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import javax.inject.Inject

/**
 * Implements IGroupInformationApiDomain on top of OmniApi. Every non-2xx response and
 * transport failure is wrapped as an AppException with errorCode "ServerError", so callers cannot
 * tell failure kinds apart by that code.
 */
class GroupInformationApiDomain @Inject constructor(
    private val jalmenixCamelotServer: OmniApi
) : IGroupInformationApiDomain {
    /**
     * Adds a member to a group and reports only whether the call succeeded. Nothing is sent until
     * the returned flow is collected, and each new collection sends the request again.
     */
    override fun addGroupMember(
        groupId: String,
        groupMemberRequest: GroupMemberRequest
    ): Flow<ResponseResult<Unit, CamelotErrorElement>> {
        return flow {
            // Serializes with the default kotlinx Json instance, so the body holds exactly the
            // fields GroupMemberRequest's serializer writes, under an explicit UTF-8 JSON media
            // type.
            val body = Json.encodeToString(
                GroupMemberRequest.serializer(),
                groupMemberRequest
            ).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // Nothing in this builder catches exceptions from serialization or from this call, so
            // such errors end the flow and reach the collector instead of becoming an Error
            // result.
            jalmenixCamelotServer.addGroupMember(
                groupId = groupId,
                groupMemberRequest = body
            ).let { response ->
                if (response.isSuccessful) {
                    // Any body a successful response carries is ignored; callers receive only
                    // Unit.
                    emit(ResponseResult.Success(Unit))
                } else {
                    // string() reads and consumes the error stream, so the server's error text can
                    // be taken only once; it becomes the message of the wrapped
                    // CamelotErrorElement.
                    response.errorBody()?.let {
                        emit(
                            ResponseResult.Error(
                                AppException(
                                    camelotErrorElement = CamelotErrorElement(
                                        name = "ServerError",
                                        message = it.string(),
                                        ArrayList()
                                    )
                                )
                            )
                        )
                    } ?: emit(
                        ResponseResult.Error(
                            AppException(
                                camelotErrorElement = CamelotErrorElement(
                                    name = "ServerError",
                                    message = "Error body is null",
                                    ArrayList()
                                )
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Removes a member through deleteGroupMember, with the same body encoding and result mapping
     * as addGroupMember: Unit on success, the error text or "Error body is null" otherwise.
     */
    override fun removeGroupMember(
        groupId: String,
        groupMemberRequest: GroupMemberRequest
    ): Flow<ResponseResult<Unit, CamelotErrorElement>> {
        return flow {
            val body = Json.encodeToString(
                GroupMemberRequest.serializer(),
                groupMemberRequest
            ).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            jalmenixCamelotServer.deleteGroupMember(
                groupId = groupId,
                groupMemberRequest = body
            ).let { response ->
                if (response.isSuccessful) {
                    emit(ResponseResult.Success(Unit))
                } else {
                    response.errorBody()?.let {
                        emit(
                            ResponseResult.Error(
                                AppException(
                                    camelotErrorElement = CamelotErrorElement(
                                        name = "ServerError",
                                        message = it.string(),
                                        ArrayList()
                                    )
                                )
                            )
                        )
                    } ?: emit(
                        ResponseResult.Error(
                            AppException(
                                camelotErrorElement = CamelotErrorElement(
                                    name = "ServerError",
                                    message = "Error body is null",
                                    ArrayList()
                                )
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Fetches the group via getGroup and emits only its content field. For example, a failing
     * response with error body "not found" yields one Error whose message is "not found".
     */
    override fun getGroupContentSummary(
        groupId: String
    ): Flow<ResponseResult<GroupContentResponse, CamelotErrorElement>> {
        return flow {
            jalmenixCamelotServer.getGroup(groupId = groupId).let { response ->
                if (!response.isSuccessful) {
                    response.errorBody()?.let {
                        emit(
                            ResponseResult.Error(
                                AppException(
                                    camelotErrorElement = CamelotErrorElement(
                                        name = "ServerError",
                                        message = it.string(),
                                        ArrayList()
                                    )
                                )
                            )
                        )
                    } ?: emit(
                        ResponseResult.Error(
                            AppException(
                                camelotErrorElement = CamelotErrorElement(
                                    name = "ServerError",
                                    message = "Error body is null",
                                    ArrayList()
                                )
                            )
                        )
                    )
                } else {
                    // A 2xx response can still have a null body (Retrofit gives null for 204 and
                    // 205), which is reported as an Error rather than a Success.
                    response.body()?.let {
                        // Only the content part of the response is passed on; the rest of the
                        // wrapper is dropped here.
                        emit(ResponseResult.Success(it.content))
                    } ?: emit(
                        ResponseResult.Error(
                            AppException(
                                camelotErrorElement = CamelotErrorElement(
                                    name = "ServerError",
                                    message = "Response body is null",
                                    ArrayList()
                                )
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Fetches the group and emits its content by the same path as getGroupContentSummary. Both
     * update methods call this to reload the group after a member change.
     */
    override fun getGroupContent(
        groupId: String
    ): Flow<ResponseResult<GroupContentResponse, CamelotErrorElement>> {
        return flow {
            jalmenixCamelotServer.getGroup(groupId = groupId).let { response ->
                if (!response.isSuccessful) {
                    response.errorBody()?.let {
                        emit(
                            ResponseResult.Error(
                                AppException(
                                    camelotErrorElement = CamelotErrorElement(
                                        name = "ServerError",
                                        message = it.string(),
                                        ArrayList()
                                    )
                                )
                            )
                        )
                    } ?: emit(
                        ResponseResult.Error(
                            AppException(
                                camelotErrorElement = CamelotErrorElement(
                                    name = "ServerError",
                                    message = "Error body is null",
                                    ArrayList()
                                )
                            )
                        )
                    )
                } else {
                    response.body()?.let {
                        emit(ResponseResult.Success(it.content))
                    } ?: emit(
                        ResponseResult.Error(
                            AppException(
                                camelotErrorElement = CamelotErrorElement(
                                    name = "ServerError",
                                    message = "Response body is null",
                                    ArrayList()
                                )
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Resolves a room id to its group by collecting getRoomInfo and mapping the parsed dialog to
     * its group property.
     */
    override fun getGroupByRoomId(roomId: String): Flow<ResponseResult<Group, CamelotErrorElement>> {
        return flow {
            getRoomInfo(
                roomId = roomId
            ).collect {
                // Errors are re-wrapped with the same throwable, so the CamelotErrorElement built
                // by getRoomInfo reaches the caller unchanged. Because getRoomInfo closes after
                // one result, this emits once.
                when (it) {
                    is ResponseResult.Error -> {
                        emit(
                            ResponseResult.Error(
                                throwable = it.throwable,
                            )
                        )
                    }

                    is ResponseResult.Success -> {
                        emit(
                            ResponseResult.Success(
                                item = it.item.group,
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Adds the member, then reloads the group so the caller receives the updated content instead
     * of Unit.
     */
    override fun updateGroupMember(
        groupId: String,
        groupMemberRequest: GroupMemberRequest
    ): Flow<ResponseResult<GroupContentResponse, CamelotErrorElement>> {
        // addGroupMember emits exactly one value when it completes normally, so flatMapLatest
        // never has an earlier inner flow to cancel and behaves as a plain one-step chain.
        return addGroupMember(
            groupId = groupId,
            groupMemberRequest = groupMemberRequest
        ).flatMapLatest { result ->
            when (result) {
                is ResponseResult.Error -> {
                    // The failed add is passed on as a new Error holding the same throwable, and
                    // getGroup is not called at all. Example: a rejected add with error body
                    // "forbidden" yields one Error whose message is "forbidden".
                    flow {
                        emit(
                            ResponseResult.Error(
                                throwable = result.throwable
                            )
                        )
                    }
                }

                is ResponseResult.Success -> {
                    // After a successful add, the returned flow emits whatever getGroupContent
                    // emits, including its own errors; those cannot be told apart from add errors
                    // by the "ServerError" name.
                    getGroupContent(
                        groupId = groupId
                    )
                }
            }
        }
    }

    /**
     * Runs removeGroupMember and then, only if it succeeds, reloads the group content, mirroring
     * updateGroupMember but against the delete endpoint.
     */
    override fun updateGroupMemberStatus(
        groupId: String,
        groupMemberRequest: GroupMemberRequest
    ): Flow<ResponseResult<GroupContentResponse, CamelotErrorElement>> {
        return removeGroupMember(
            groupId = groupId,
            groupMemberRequest = groupMemberRequest
        ).flatMapLatest { result ->
            when (result) {
                is ResponseResult.Error -> {
                    // A failed removal ends the chain with its own throwable, and no group reload
                    // is made.
                    flow {
                        emit(
                            ResponseResult.Error(
                                throwable = result.throwable
                            )
                        )
                    }
                }

                is ResponseResult.Success -> {
                    // A successful removal is followed by one getGroupContent fetch, whose result
                    // becomes the flow's only value.
                    getGroupContent(
                        groupId = groupId
                    )
                }
            }
        }
    }

    /**
     * Fetches a room as a raw ResponseBody and parses it into an EasychatDialog. This is the only
     * method here that turns transport failures into Error results instead of letting them
     * propagate.
     */
    override fun getRoomInfo(roomId: String): Flow<ResponseResult<EasychatDialog, CamelotErrorElement>> {
        return callbackFlow<ResponseResult<EasychatDialog, CamelotErrorElement>> {
            // getRoom returns a Retrofit Call over a raw ResponseBody rather than a typed
            // response, so parsing happens by hand in onResponse. flowOn(Dispatchers.IO) moves
            // this setup onto the IO dispatcher.
            val call = jalmenixCamelotServer.getRoom(roomId = roomId)
            // enqueue runs asynchronously on OkHttp's own threads, so the producer block returns
            // at once and waits in awaitClose until the callback closes the flow after its one
            // result, or the collector stops.
            call.enqueue(object : Callback<ResponseBody> {
                // trySend does not suspend, so it can be called from the callback thread. The
                // channel's buffer easily holds the single value, and its result is not checked.
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    if (response.isSuccessful) {
                        // The body is read to a string once and then handed to
                        // JsonParser.parseConversationContent. A null body becomes an Error with "Response
                        // body is null" instead of a Success.
                        response.body()?.string()?.let {
                            trySend(
                                ResponseResult.Success(
                                    item = JsonParser.parseConversationContent(
                                        it
                                    ),
                                )
                            )
                        } ?: trySend(
                            ResponseResult.Error(
                                AppException(
                                    camelotErrorElement = CamelotErrorElement(
                                        name = "ServerError",
                                        message = "Response body is null",
                                        ArrayList()
                                    )
                                )
                            )
                        )
                    } else {
                        // Non-2xx responses carry the server's error text as the message, falling
                        // back to "Error body is null" when there is no error body.
                        response.errorBody()?.string()?.let { errorBody ->
                            trySend(
                                ResponseResult.Error(
                                    AppException(
                                        camelotErrorElement = CamelotErrorElement(
                                            name = "ServerError",
                                            message = errorBody,
                                            ArrayList()
                                        )
                                    )
                                )
                            )
                        } ?: trySend(
                            ResponseResult.Error(
                                AppException(
                                    camelotErrorElement = CamelotErrorElement(
                                        name = "ServerError",
                                        message = "Error body is null",
                                        ArrayList()
                                    )
                                )
                            )
                        )
                    }
                    // Closing after the one send lets awaitClose return and the collector
                    // complete; without it, collection would wait until the collector cancelled.
                    close()
                }

                // Transport errors become an Error whose message is the throwable's message, or an
                // empty string when that message is null.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // If this arrives after the collector has left and the channel is closed,
                    // trySend fails without throwing, and the result is dropped.
                    trySend(
                        ResponseResult.Error(
                            AppException(
                                camelotErrorElement = CamelotErrorElement(
                                    name = "ServerError",
                                    message = t.message ?: "",
                                    ArrayList()
                                )
                            )
                        )
                    )
                    // Closes the channel on failure too, so each path through the callback ends
                    // the flow after exactly one send.
                    close()
                }
            })

            // Cancel the pending request once the collector goes away
            awaitClose { call.cancel() }
        }.flowOn(Dispatchers.IO)
    }
}
