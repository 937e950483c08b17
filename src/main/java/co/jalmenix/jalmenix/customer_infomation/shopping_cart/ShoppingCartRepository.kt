/*
 * Implements the repository by calling the API client and turning its responses and exceptions
 * into ChannelResult values. Both methods take one path inside a Default-dispatcher coroutine. A
 * successful non-null body becomes Success. A readable error body is mapped by
 * ChannelErrors.toChannelException. A missing body, a socket timeout or any other Exception
 * becomes an Error holding a JalmenixChannelException.
 */
package co.jalmenix.jalmenix.customer_infomation.shopping_cart

import json.ChatApiClient as ChannelErrors
import app.json.ChannelResult
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.struct.response.ContactsCartInformationElement
import co.jalmenix.jalmenix.api.struct.response.ContactsOrderHistoryElement
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShoppingCartRepository(private val jalmenixServer: co.jalmenix.jalmenix.api.retrofit.OminchatApi) :
    IShoppingCartRepository {

    override suspend fun getContactsCartInformation(
        platform: String,
        channelId: String,
        username: String
    ): ChannelResult<ContactsCartInformationElement> {
        // withContext suspends the caller until the block finishes, and each return@withContext
        // supplies the value of the whole method.
        return withContext(Dispatchers.Default) {
            try {
                val response = jalmenixServer.getContactCart(
                    platform = platform,
                    channelId = channelId,
                    username = username
                )
                if (response.isSuccessful) {
                    // A successful response can still have no body, for example an empty 204
                    // reply, and that case is reported as an Error rather than a Success.
                    val errorString = response.body() ?: return@withContext ChannelResult.Error(
                        JalmenixChannelException("error string is null")
                    )
                    return@withContext ChannelResult.Success(errorString)
                } else {
                    // Only an error body with readable text is converted; if errorBody() or its
                    // text is null, control falls through to the generic Error below.
                    response.errorBody()?.string()?.let {
                        // If toChannelException returns null, the !! throws a
                        // NullPointerException, which the generic catch turns into an Error
                        // carrying that exception's message.
                        val error = ChannelErrors.toChannelException(response.code(), it)!!
                        return@withContext ChannelResult.Error(error)
                    }
                }
                return@withContext ChannelResult.Error(JalmenixChannelException("error getContactsCartInformation errorBody is null"))
            } catch (exception: SocketTimeoutException) {
                return@withContext ChannelResult.Error(
                    JalmenixChannelException("HttpsTimeout")
                )
            } catch (exception: Exception) {
                // Any other failure, such as an I/O or parsing error, keeps only its message,
                // which may be null.
                return@withContext ChannelResult.Error(
                    JalmenixChannelException(exception.message)
                )
            }
        }
    }

    override suspend fun getContactsOrderHistory(
        platform: String,
        channelId: String,
        username: String,
        offset: String,
        limit: String?
    ): ChannelResult<ContactsOrderHistoryElement> {
        // Same flow as getContactsCartInformation. offset and limit are handed to getContactOrders
        // unchanged, including a null limit.
        return withContext(Dispatchers.Default) {
            try {
                val response = jalmenixServer.getContactOrders(
                    platform = platform,
                    channelId = channelId,
                    username = username,
                    offset = offset,
                    limit = limit
                )
                if (response.isSuccessful) {
                    val errorString = response.body() ?: return@withContext ChannelResult.Error(
                        JalmenixChannelException("error string is null")
                    )
                    return@withContext ChannelResult.Success(errorString)
                } else {
                    response.errorBody()?.string()?.let {
                        val error = ChannelErrors.toChannelException(response.code(), it)!!
                        return@withContext ChannelResult.Error(error)
                    }
                }
                return@withContext ChannelResult.Error(JalmenixChannelException("error getContactsCartInformation errorBody is null"))
            } catch (exception: SocketTimeoutException) {
                return@withContext ChannelResult.Error(
                    JalmenixChannelException("HttpsTimeout")
                )
            } catch (exception: Exception) {
                return@withContext ChannelResult.Error(
                    JalmenixChannelException(exception.message)
                )
            }
        }
    }
}
