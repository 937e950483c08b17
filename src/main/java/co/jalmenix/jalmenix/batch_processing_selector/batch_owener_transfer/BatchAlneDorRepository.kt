/*
 * Turns calls to the remote case and user APIs into ChannelResult values for listing teammates and
 * moving cases between agents. fetchTeammates and transferCases are suspend functions that switch
 * to the IO dispatcher and return a single result. canTransferCase, transferCase and
 * searchTeammates return cold flows that, once collected, run on the IO dispatcher and emit a
 * Success or an Error. searchTeammates reuses fetchTeammates and filters its list, while the two
 * single-case methods call static ChatApiClient helpers and map their exceptions by type. Calls
 * share no state beyond the two injected API clients.
 */
package co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer

import app.json.ChannelResult
import json.ChatApiClient
import json.ChatApiClient as ErrorHandler
import app.json.JsonParser

import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.exception.JalmenixException
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.struct.request.PassMultiCasesRequest
import co.jalmenix.jalmenix.api.struct.response.BatchPassCaseResponseElement
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.CustomerServiceUsersElement
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.util.TransformClass

import com.google.gson.Gson

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import retrofit2.Response

import java.net.SocketTimeoutException

/**
 * Repository that talks to two servers: the customer-service user list comes from
 * jalmenixCamelotServer, and batch passing goes to jalmenixServer. Every method reports failure as
 * a ChannelResult.Error rather than throwing.
 */
class BatchAlneDorRepository @Inject constructor(
    private val jalmenixCamelotServer: OmniApi,
    private val jalmenixServer: OminchatApi
) : AlneDorService {

    /**
     * Returns a Success with the body converted by TransformClass, an HTTP error holding the
     * status code and raw error text, or a JalmenixChannelException for a missing body, a timeout
     * or any other exception.
     */
    override suspend fun fetchTeammates(): ChannelResult<ArrayList<Author>> {
        return withContext(Dispatchers.IO) {
            try {
                val response: Response<CustomerServiceUsersElement> =
                    jalmenixCamelotServer.getCustomerServiceUsers()
                if (response.isSuccessful) {
                    // A successful response can still have no body, so a null body is returned as
                    // an error before any conversion is attempted.
                    val responseBody = response.body()
                        ?: return@withContext ChannelResult.Error(
                            JalmenixChannelException("getCSTeammates body is null")
                        )
                    val authors = TransformClass().toAuthors(responseBody)
                    return@withContext ChannelResult.Success(authors)
                } else {
                    // When an error body exists, its whole text is read and paired with the status
                    // code. For example, a 403 whose body is "denied" becomes HttpErrorCase(403,
                    // "denied").
                    response.errorBody()?.let { errorBody ->
                        errorBody.string()?.let { responseString ->
                            return@withContext ChannelResult.Error(
                                ErrorHandler.HttpErrorCase(response.code(), responseString)
                            )
                        }
                    }
                }
                // Reached only for an unsuccessful response without an error body, because both
                // cases of the success branch return earlier.
                return@withContext ChannelResult.Error(
                    JalmenixChannelException("getCSTeammates error body is null")
                )
            } catch (e: SocketTimeoutException) {
                // SocketTimeoutException is caught before the general Exception, so a timeout is
                // reported as the fixed CamelotErrorElement pair rather than as its own message.
                return@withContext ChannelResult.Error(
                    JalmenixChannelException(
                        CamelotErrorElement(
                            "HttpsTimeout",
                            "HttpsTimeout"
                        )
                    )
                )
            } catch (e: Exception) {
                // If the exception has a null message, the error carries an empty string instead.
                return@withContext ChannelResult.Error(
                    JalmenixChannelException(e.message.orEmpty())
                )
            }
        }
    }

    /**
     * Builds one request for all caseIds and sends it to jalmenixServer. It returns the parsed
     * batch response on success and otherwise a JalmenixChannelException that keeps whatever the
     * error path could recover.
     */
    override suspend fun transferCases(
        caseIds: ArrayList<String>,
        agentId: String,
        shopLocationCode: String?,
    ): ChannelResult<BatchPassCaseResponseElement> {
        return withContext(Dispatchers.IO) {
            try {
                // The agent is addressed by its conference room id
                val request = PassMultiCasesRequest(
                    userJid = agentId + "@conference.messaging.example",
                    caseIds,
                    notifyTeammate = true,
                    shopLocationCode,
                )

                // A new Gson instance serializes the request, and the result is sent as a UTF-8
                // JSON body. The field names are the ones Gson derives from PassMultiCasesRequest.
                val data = Gson().toJson(request)
                val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                val response = jalmenixServer.passMultipleCases(
                    body
                )
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    // Success needs a non-null body. An empty successful response is reported as
                    // "body is null".
                    return@withContext if (responseBody != null) {
                        ChannelResult.Success(responseBody)
                    } else {
                        ChannelResult.Error(JalmenixChannelException("body is null"))
                    }
                } else {
                    // parseRespnoseHead is expected to throw. Each catch returns out of
                    // withContext and keeps as much of the error as its type allows. An
                    // JalmenixException keeps its message and status code.
                    val errorJson: JSONObject? = response.errorBody()?.let { errorBody ->
                        errorBody.string()?.let { responseString ->
                            try {
                                // If this call returns normally instead of throwing, its
                                // JSONObject is stored in errorJson and control falls through to
                                // the "Unexpected Error" result below.
                                JsonParser.parseRespnoseHead(response.code(), responseString)
                            } catch (e: JalmenixChannelException) {
                                return@withContext ChannelResult.Error(e)
                            } catch (e: JalmenixException) {
                                return@withContext ChannelResult.Error(
                                    JalmenixChannelException(
                                        e.message, e.statusCode
                                    )
                                )
                            } catch (e: Exception) {
                                return@withContext ChannelResult.Error(
                                    JalmenixChannelException(e.message)
                                )
                            }
                        }
                    }

                    // errorJson is null only when the response had no error body, because every
                    // exception thrown during parsing has already returned.
                    if (errorJson == null) {
                        return@withContext ChannelResult.Error(
                            JalmenixChannelException("error body is null")
                        )
                    }
                }

                // Reached when parseRespnoseHead accepted the error body without throwing, for
                // example a 500 response that it parses normally.
                return@withContext ChannelResult.Error(
                    JalmenixChannelException("Unexpected Error")
                )
            } catch (e: SocketTimeoutException) {
                return@withContext ChannelResult.Error(
                    JalmenixChannelException(
                        CamelotErrorElement(
                            "HttpsTimeout",
                            "HttpsTimeout"
                        )
                    )
                )
            } catch (e: Exception) {
                return@withContext ChannelResult.Error(
                    JalmenixChannelException(e.message.orEmpty())
                )
            }
        }
    }

    /**
     * Returns a flow with one emission: a Success with the Boolean from postTakeOverCase, or an
     * Error that keeps as many fields of the caught exception as its type allows.
     */
    override suspend fun canTransferCase(
        caseId: String,
        agentId: String,
    ): Flow<ChannelResult<Boolean>> {
        return flow {
            val result = try {
                // Because of flowOn below, this call runs on the IO dispatcher and not in the
                // collector's context.
                ChatApiClient.postTakeOverCase(caseId, agentId)
            } catch (e: Exception) {
                // JalmenixChannelException is matched first so its exceptionType is carried over.
                // The JalmenixException branch keeps only the message and status code.
                when (e) {
                    is JalmenixChannelException -> {
                        emit(
                            ChannelResult.Error(
                                JalmenixChannelException(
                                    e.message, e.statusCode, e.getExceptionType()
                                )
                            )
                        )
                    }

                    is JalmenixException -> {
                        emit(
                            ChannelResult.Error(
                                JalmenixChannelException(
                                    e.message, e.statusCode
                                )
                            )
                        )
                    }

                    else -> {
                        emit(ChannelResult.Error(JalmenixChannelException(e.message)))
                    }
                }
                // Ends the flow right after the Error so that the Success emit below is skipped.
                // This also gives the catch branch the type Nothing, so result only ever holds a
                // real value.
                return@flow
            }
            emit(ChannelResult.Success(result))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Not a suspend function. The flow is cold, so fetchTeammates runs again each time the flow is
     * collected.
     */
    override fun searchTeammates(
        userName: String,
        agentId: String?,
        isDeactivated: Boolean?,
    ): Flow<ChannelResult<ArrayList<Author>>> {
        return flow {
            // Example: with userName "u1", agentId null and isDeactivated true, the authors u1
            // (active), b2 (active) and c3 (deactivated) reduce to just b2.
            when (val teammatesResult = fetchTeammates()) {
                is ChannelResult.Success -> {
                    // Drops the author whose id is userName or agentId, and any author whose
                    // deactivation state equals isDeactivated
                    val teammates =
                        teammatesResult.item.filter { author ->
                            author.id != userName && author.id != agentId &&
                                author.isDeactivated != isDeactivated
                        }
                    // filter returns a List, so the result is copied into a new ArrayList to match
                    // the declared return type.
                    emit(ChannelResult.Success(ArrayList(teammates)))
                }
                is ChannelResult.Error -> {
                    // A failed fetch is passed on unchanged, with the same throwable.
                    emit(ChannelResult.Error(teammatesResult.throwable))
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Same shape as canTransferCase. It emits one Success with the Boolean from postPassCase, or one
     * Error mapped by exception type.
     */
    override suspend fun transferCase(
        caseId: String,
        agentId: String,
        shopLocationCode: String?
    ): Flow<ChannelResult<Boolean>> {

        return flow {
            val result = try {
                // On success, the Boolean from postPassCase becomes result. Any exception goes to
                // the mapping below instead.
                ChatApiClient.postPassCase(caseId, agentId, shopLocationCode)
            } catch (e: Exception) {
                // The branch order matters for the same reason as in canTransferCase: the most
                // specific exception type keeps the most fields.
                when (e) {
                    is JalmenixChannelException -> {
                        emit(
                            ChannelResult.Error(
                                JalmenixChannelException(
                                    e.message, e.statusCode, e.getExceptionType()
                                )
                            )
                        )
                    }

                    is JalmenixException -> {
                        emit(
                            ChannelResult.Error(
                                JalmenixChannelException(
                                    e.message, e.statusCode
                                )
                            )
                        )
                    }

                    else -> {
                        emit(ChannelResult.Error(JalmenixChannelException(e.message)))
                    }
                }
                // Stops after the single Error so that no Success follows it in the same
                // collection.
                return@flow
            }
            // Only reached when postPassCase returned without throwing.
            emit(ChannelResult.Success(result))
        }.flowOn(Dispatchers.IO)
    }

}
