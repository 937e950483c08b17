/*
 * Wraps the default-reply server endpoints in suspend functions that run on the IO dispatcher and
 * return a ResponseResult instead of letting HTTP or parsing failures escape. Each method follows
 * the same path: it calls OmniApi and checks isSuccessful. On success it returns either Unit or
 * the response body. On failure it reads the raw error body and turns it into a
 * CamelotErrorElement through ServerErrorParser, wrapped in AppException. Socket timeouts map to a
 * fixed "HttpsTimeout" element, and any other exception becomes an AppException carrying its
 * message. The only state is the injected OmniApi, so the methods need no call order.
 */
package co.jalmenix.jalmenix.chatting.default_reply.repository

import app.json.ResponseResult
import app.json.ServerErrorParser
import co.jalmenix.jalmenix.api.IJalmenixServerErrorDomain
import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.struct.request.DefaultReplyEditRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyMessageElement
import co.jalmenix.jalmenix.api.struct.response.GetDefaultReplyLabelsElement
import co.jalmenix.jalmenix.api.struct.response.ShopCamelotElements
import com.google.gson.Gson
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Stateless apart from server; each call builds its own Gson and ServerErrorParser, so no parsing
 * state is shared between concurrent calls.
 */
class DefaultReplyRepository(private val server: OmniApi):
    IDefaultReplyRepository {
    /**
     * Sends the request as JSON and reports only whether the server accepted it; any success body
     * is ignored.
     */
    override suspend fun createDefaultReply(request: DefaultReplyEditRequest): ResponseResult<Unit, CamelotErrorElement> {
        // Running inside withContext(Dispatchers.IO) keeps the network call, Gson serialisation
        // and the blocking errorBody().string() read off the caller's dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                val gson = Gson()
                val json = gson.toJson(request)
                // The body is a prebuilt RequestBody, so the wire JSON is exactly what Gson
                // produces for DefaultReplyEditRequest.
                val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                val response = server.createDefaultReply(
                    defaultReplyEditRequest = body)
                // isSuccessful covers HTTP codes 200 to 299, so a 204 with no body still yields
                // Success(Unit).
                if (response.isSuccessful) {
                    ResponseResult.Success(Unit)
                } else {
                    // errorBody() can be null, and string() consumes the stream, so the error text
                    // can be read only once per response.
                    val errString = response.errorBody()?.string()
                    if (errString != null) {
                        val parser = ServerErrorParser()
                        // The parsed CamelotErrorElement goes into AppException unchanged; what
                        // parse does with non-JSON text depends on ServerErrorParser.
                        val error = parser.parse(errString)

                        ResponseResult.Error(
                            AppException(error),
                        )
                    } else {
                        // The object literal exists only so that enclosingMethod can name the JVM
                        // method that declares it. That name can be null, giving a message such as
                        // "null:error string is null".
                        val exception = object {}
                        val name = exception.javaClass.enclosingMethod?.name
                        ResponseResult.Error(
                            AppException("$name:error string is null")
                        )
                    }
                }
            }catch (e: SocketTimeoutException){
                ResponseResult.Error(
                    AppException(
                        CamelotErrorElement(
                            "HttpsTimeout",
                            ""
                        )
                    )
                )
            }catch (e: Exception){
                // A null exception message becomes an empty string, so callers can receive an
                // AppException with no text.
                ResponseResult.Error(AppException(e.message ?: ""))
            }
        }
    }

    /**
     * Follows the same flow as createDefaultReply, but passes defaultReplyId to the server as id
     * alongside the JSON body.
     */
    override suspend fun updateDefaultReply(
        defaultReplyId: String,
        request: DefaultReplyEditRequest
    ): ResponseResult<Unit, CamelotErrorElement> {
        return withContext(Dispatchers.IO) {
            try {
                val gson = Gson()
                val json = gson.toJson(request)
                val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                val response = server.updateDefaultReply(id = defaultReplyId, defaultReplyEditRequest = body)
                if (response.isSuccessful) {
                    ResponseResult.Success(Unit)
                } else {
                    val errString = response.errorBody()?.string()
                    if (errString != null) {
                        val parser = ServerErrorParser()
                        val error = parser.parse(errString)
                        ResponseResult.Error(
                            AppException(error),
                        )
                    } else {
                        // Gives the same enclosingMethod-based prefix as in createDefaultReply, so
                        // the message may start with "null:".
                        val exception = object {}
                        val name = exception.javaClass.enclosingMethod?.name

                        ResponseResult.Error(
                            AppException("$name:error string is null")
                        )
                    }
                }
            }catch (e: SocketTimeoutException){
                ResponseResult.Error(
                    AppException(
                        CamelotErrorElement(
                            "HttpsTimeout",
                            ""
                        )
                    )
                )
            }catch (e: Exception){
                ResponseResult.Error(AppException(e.message ?: ""))
            }
        }
    }

    /**
     * Unlike the Unit methods, success here needs a non-null body. A 2xx response with no body
     * becomes an Error whose message ends in ":successful string is null".
     */
    override suspend fun getShopElements(): ResponseResult<ShopCamelotElements, CamelotErrorElement>  {
        return withContext(Dispatchers.IO) {
            try {
                val response = server.getShops()
                if(response.isSuccessful){
                    // let runs only on a non-null body; when body() is null, control falls to the
                    // kotlin.run branch via the elvis operator.
                    response.body()?.let {
                        ResponseResult.Success(
                            it
                        )
                    } ?: kotlin.run{
                        val exception = object {}
                        val name = exception.javaClass.enclosingMethod?.name
                        ResponseResult.Error(
                            AppException("$name:successful string is null")
                        )
                    }
                }else{
                    // Handles a non-2xx response the same way as the other methods: the error text
                    // is parsed when present, otherwise a fixed message is used.
                    val errString = response.errorBody()?.string()
                    if (errString != null) {
                        val parser = ServerErrorParser()
                        val error = parser.parse(errString)

                        ResponseResult.Error(
                            AppException(error),
                        )
                    } else {
                        val exception = object {}
                        val name = exception.javaClass.enclosingMethod?.name
                        ResponseResult.Error(
                            AppException("$name:error string is null")
                        )
                    }
                }
            }catch (e: SocketTimeoutException){
                ResponseResult.Error(
                    AppException(
                        CamelotErrorElement(
                            "HttpsTimeout",
                            ""
                        )
                    )
                )
            }
            catch (e: Exception){
                ResponseResult.Error(AppException(e.message ?: ""))
            }
        }
    }

    /**
     * Sends only the id, with no request body. Any 2xx status counts as a completed delete,
     * whatever the response contains.
     */
    override suspend fun deleteDefaultReply(defaultReplyId: String): ResponseResult<Unit, CamelotErrorElement>  {
        return withContext(Dispatchers.IO) {
            try {
                val response = server.deleteDefaultReply(defaultReplyId = defaultReplyId)
                if(response.isSuccessful){
                    ResponseResult.Success(Unit)
                }else{
                    // Gives the same failure handling as createDefaultReply: the body text is
                    // parsed if present, otherwise a named "error string is null" message is
                    // returned.
                    val errString = response.errorBody()?.string()
                    if (errString != null) {

                        val parser = ServerErrorParser()
                        val error = parser.parse(errString)

                        ResponseResult.Error(
                            AppException(error),
                        )
                    } else {
                        val exception = object {}
                        val name = exception.javaClass.enclosingMethod?.name

                        ResponseResult.Error(
                            AppException("$name:error string is null")
                        )
                    }
                }
            }catch (e: SocketTimeoutException){
                ResponseResult.Error(
                    AppException(
                        CamelotErrorElement(
                            "HttpsTimeout",
                            ""
                        )
                    )
                )
            }
            catch (e: Exception){
                ResponseResult.Error(AppException(e.message ?: ""))
            }
        }
    }
    /**
     * labelKeyword is forwarded as is, including null; what the server receives for null is
     * decided by OmniApi.
     */
    override suspend fun getDefaultReplyLabels(
        labelKeyword: String?
    ): ResponseResult<GetDefaultReplyLabelsElement, CamelotErrorElement> {
        return withContext(Dispatchers.IO) {
            try {
                val response = server.getDefaultReplyLabels(labelKeyword)
                if (response.isSuccessful) {
                    // A successful response with a null body becomes an Error rather than a
                    // Success holding null, because the success type is non-null.
                    response.body()?.let {
                        ResponseResult.Success(it)
                    } ?: run {
                        val exception = object {}
                        val name = exception.javaClass.enclosingMethod?.name
                        ResponseResult.Error(
                            AppException("$name:successful string is null")
                        )
                    }
                } else {
                    // The Error branches here match getShopElements apart from a missing trailing
                    // comma.
                    val errString = response.errorBody()?.string()
                    if (errString != null) {
                        val parser = ServerErrorParser()
                        val error = parser.parse(errString)
                        ResponseResult.Error(
                            AppException(error)
                        )
                    } else {
                        val exception = object {}
                        val name = exception.javaClass.enclosingMethod?.name
                        ResponseResult.Error(
                            AppException("$name:error string is null")
                        )
                    }
                }
            } catch (e: SocketTimeoutException) {
                ResponseResult.Error(
                    AppException(
                        CamelotErrorElement(
                            "HttpsTimeout",
                            ""
                        )
                    )
                )
            } catch (e: Exception) {
                ResponseResult.Error(AppException(e.message ?: ""))
            }
        }
    }




    /**
     * Forwards every filter and paging argument unchanged; page and pageSize are not range-checked
     * here, so the server decides how zero or negative values behave.
     */
    override suspend fun getDefaultReply(
        filter: String?,
        label: String?,
        editable: Boolean,
        page: Int,
        pageSize: Int,
        platform: String?
    ): ResponseResult<DefaultReplyMessageElement, CamelotErrorElement> {
        return withContext(Dispatchers.IO) {
            try {
                val response = server.getDefaultReplies(
                    filter = filter,
                    label = label,
                    editable = editable,
                    page = page,
                    pageSize = pageSize,
                    platform = platform
                )
                // For a null success body this method returns the bare message "successful string
                // is null", without the method-name prefix the other methods add.
                if (response.isSuccessful) {
                    response.body()?.let {
                        ResponseResult.Success(it)
                    } ?: kotlin.run {
                        ResponseResult.Error(
                            AppException("successful string is null")
                        )
                    }
                } else {
                    val errString = response.errorBody()?.string()

                    // Uses let/run in place of the if/else of the other methods; either way, a
                    // non-null error string is parsed and a null one gives a fixed message.
                    errString?.let{
                        // The parser is typed through
                        // IJalmenixServerErrorDomain<CamelotErrorElement>, which fixes parse to
                        // return the element type AppException is built from.
                        val parser: IJalmenixServerErrorDomain<CamelotErrorElement> = ServerErrorParser()
                        val jsonErr = parser.parse(it)
                        ResponseResult.Error(
                            AppException(jsonErr)
                        )
                    }?:run {
                        // As at the success branch, no method-name prefix is added, so two
                        // failures from different methods can carry identical text.
                        ResponseResult.Error(
                            AppException("error string is null")
                        )
                    }
                }
            } catch (e: SocketTimeoutException) {
                // A timeout yields CamelotErrorElement("HttpsTimeout", ""), so callers can match
                // the code without depending on exception types.
                ResponseResult.Error(
                    AppException(
                        CamelotErrorElement(
                            "HttpsTimeout",
                            ""
                        )
                    )
                )
            } catch (e: Exception) {
                // Exceptions thrown by the server call or by reading the body end here as an
                // AppException holding only the message, so the stack trace is not kept.
                ResponseResult.Error(AppException(e.message ?: ""))
            }
        }
    }
}
