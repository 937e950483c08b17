/*
 * Searches custom tags on the server and returns the parsed element or an error as a
 * ChannelResult. The request runs on Dispatchers.IO through withContext. A successful response
 * with a body yields Success. A null body, an error status, a socket timeout or any other caught
 * exception each yields Error wrapping a JalmenixChannelException.
 */
package co.jalmenix.jalmenix.batch_processing_selector

import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.exception.JalmenixException
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.struct.response.CustomTagElement
import java.net.SocketTimeoutException
import app.json.ChannelResult
import app.json.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomTagRepository(private val jalmenixServer: OminchatApi) : CustomTagApi {

    override suspend fun searchCustomTags(search: String): ChannelResult<CustomTagElement> =
        withContext(Dispatchers.IO) {
            try {
                // start "0" with limit Int.MAX_VALUE asks for every match, beginning with the
                // first, in a single page.
                val response = jalmenixServer.searchCustomTags(
                    query = search,
                    start = "0",
                    limit = Int.MAX_VALUE.toString()
                )
                if (response.isSuccessful) {
                    // Success needs both a 2xx status and a non-null body; if the body is null,
                    // control falls through to the body-is-null error below.
                    response.body()?.let {
                        return@withContext ChannelResult.Success(it)
                    }
                    return@withContext ChannelResult.Error(
                        JalmenixChannelException("getCustomTagRepository body is null")
                    )
                } else {
                    // The error body is read once here and is null when the response has none.
                    val errorBody = response.errorBody()?.string()
                    // parseRespnoseHead maps the status code and body to an exception; each
                    // catch turns it into an JalmenixChannelException so callers see one error
                    // type.
                    try {
                        JsonParser.parseRespnoseHead(response.code(), errorBody)
                    } catch (e: JalmenixChannelException) {
                        return@withContext ChannelResult.Error(e)
                    } catch (e: JalmenixException) {
                        return@withContext ChannelResult.Error(
                            JalmenixChannelException(e.message, e.statusCode)
                        )
                    } catch (e: Exception) {
                        return@withContext ChannelResult.Error(
                            JalmenixChannelException(e.message)
                        )
                    }
                    // Reached only if parseRespnoseHead returns without throwing.
                    return@withContext ChannelResult.Error(
                        JalmenixChannelException("getCustomTagRepository end ")
                    )
                }
            } catch (e: SocketTimeoutException) {
                // Timeouts are caught before the general Exception handler, so they get the fixed
                // message HttpsTimeout instead of the exception's own message.
                return@withContext ChannelResult.Error(
                    JalmenixChannelException(("HttpsTimeout"))
                )
            } catch (e: Exception) {
                // Any other exception, including a failure while reading the error body above,
                // becomes an Error carrying that exception's message.
                return@withContext ChannelResult.Error(
                    JalmenixChannelException((e.message))
                )
            }
        }
}
