/*
 * Implements the customer data source over two network paths: teammates come from OmniApi, while
 * contact search goes through ChatApiClient. Both turn every outcome, thrown exceptions included,
 * into a ChannelResult, so callers branch on Success or Error instead of catching. The teammate
 * call returns one result on the IO dispatcher, and the search returns a cold flow that emits one
 * result when collected.
 */
package co.jalmenix.jalmenix.customer

import app.json.ChannelResult
import json.ChatApiClient
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.exception.JalmenixException
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.data.bean.ContactListElement
import co.jalmenix.jalmenix.util.TransformClass
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CustomerRepository(val camelotServer: OmniApi): CustomerDataSource {


    override suspend fun getCSTeammates(): ChannelResult<ArrayList<Author>>? {
        // Runs the network call and body reading on the IO dispatcher; the value of whichever try
        // or catch branch runs becomes the return value.
        return withContext(Dispatchers.IO) {
            try {
                val response = camelotServer.getCustomerServiceUsers()
                if (response.isSuccessful) {
                    // A successful response with no body is still reported as an Error, so Success
                    // always carries converted authors.
                    response.body()?.let {
                        ChannelResult.Success(TransformClass().toAuthors(it))
                    } ?: ChannelResult.Error(JalmenixChannelException("getCSTeammates body is null"))
                } else {
                    // HTTP failures pack the status code, such as 404, and the raw error body text
                    // into HttpErrorCase.
                    response.errorBody()?.string()?.let {
                        val error = ChatApiClient.HttpErrorCase(response.code(), it)
                        ChannelResult.Error(error)
                    } ?: ChannelResult.Error(JalmenixChannelException("getCSTeammates error body is null"))
                }
            } catch (exception: SocketTimeoutException) {
                // Timeouts are caught before the general handler, because SocketTimeoutException
                // is itself an Exception and would otherwise never reach this branch.
                val errorCode = CamelotErrorElement("HttpsTimeout", "HttpsTimeout")
                ChannelResult.Error(JalmenixChannelException(errorCode))
            } catch (exception: Exception) {
                // Any other failure keeps only its message, and a null message becomes an empty
                // text.
                ChannelResult.Error(JalmenixChannelException(exception.message?:""))
            }
        }
    }

    override suspend fun searchTeammateCustomerByKeyword(
        platform: String,
        channelId: String,
        keyword: String,
        start: String,
        limit: String
    ): Flow<ChannelResult<ContactListElement>>? {
        // Each collection runs the request again, in the collector's context, and emits exactly
        // one item.
        return flow {
            // The try is an expression, so the catch block must leave the builder: it emits an
            // Error and then returns.
            val contacts = try {
                    ChatApiClient.getTeammateContacts(
                        platform,
                        channelId,
                        keyword,
                        start,
                        limit
                    )
            } catch (exception: Exception) {
                // Branch order matters: JalmenixChannelException is tested before
                // JalmenixException so its exceptionType is kept.
                when (exception) {
                    is JalmenixChannelException -> {
                        // Rebuilds the exception, keeping its message, status code and exception
                        // type.
                        emit(
                            ChannelResult.Error(
                                JalmenixChannelException(
                                    exception.message,
                                    exception.statusCode,
                                    exception.getExceptionType()
                                )
                            )
                        )
                    }
                    is JalmenixException -> {
                        // Keeps the message and status code, but passes no exception type.
                        emit(
                            ChannelResult.Error(
                                JalmenixChannelException(
                                    exception.message,
                                    exception.statusCode
                                )
                            )
                        )
                    }
                    else -> {
                        emit(ChannelResult.Error(JalmenixChannelException(exception.message)))
                    }
                }
                // Ends the flow so that no Success follows an emitted Error.
                return@flow
            }
            emit(ChannelResult.Success(contacts))
        }
    }

}
