/*
 * Wraps four sticker-server calls so that each returns a ResponseResult instead of throwing. Every
 * method runs the same steps on Dispatchers.Default. It calls the matching OmniApi method and
 * returns the non-null body of a successful reply as Success. An error body becomes an
 * AppException by parsing it with the response headers, and a socket timeout or any other
 * exception maps to Error. No state is shared beyond the injected api, so calls may run in any
 * order.
 */
package co.jalmenix.jalmenix.custom_view.sticker.repository

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.HeadersErrorDomain
import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.StickElement
import co.jalmenix.jalmenix.api.struct.response.StickPackElement
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Line and WhatsApp methods differ only in which OmniApi call they make and whether they pass
 * a pack id.
 */
class StickerPickerRepository(private val jalmenixCamelotServer: OmniApi): StickerPickerSource {

    /**
     * Fetches the stickers of one Line pack. Each labelled return leaves withContext at once, so
     * the result is whichever branch returns first, and the catch branches supply the value
     * otherwise.
     */
    override suspend fun getLineStickerList(stickerPackId: String): ResponseResult<StickElement, CamelotErrorElement> = withContext(Dispatchers.Default) {
        return@withContext try {
            val response = jalmenixCamelotServer.getLineStickerPack(stickerPackId)
            // isSuccessful covers 2xx codes, so a 404 or 500, for example, takes the error branch.
            if (response.isSuccessful) {
                // A successful reply can still lack a body, as with a 204, which Retrofit leaves
                // null; that case ends as Error rather than Success.
                response.body()?.let {
                    return@withContext ResponseResult.Success(it)
                } ?: run {
                    return@withContext ResponseResult.Error(
                        AppException("TheOrder successful string is null")
                    )
                }
            } else {
                // string() consumes the error stream, so the body can be read only this once.
                response.errorBody()?.let {
                    it.string()?.let { message ->
                        val headers = response.headers()
                        // HeadersErrorDomain is built from this reply's headers and parses the raw
                        // error text, and its result is wrapped in AppException.
                        val error = HeadersErrorDomain(headers).parse(message)
                        return@withContext ResponseResult.Error(AppException(error))
                    } ?: run {
                        return@withContext ResponseResult.Error(AppException("error string is null"))
                    }
                } ?: run {
                    return@withContext ResponseResult.Error(AppException("error string is null"))
                }
            }
        } catch (httpTimeoutException: SocketTimeoutException) {
            // This catch must stay before the general Exception catch because
            // SocketTimeoutException is a subclass; with the order swapped, timeouts would never
            // reach this branch and would lose their fixed error element.
            ResponseResult.Error(AppException(CamelotErrorElement("HttpsTimeout", "")))
        } catch (e: Exception) {
            // Any other exception from the call or the steps above keeps only its message, or an
            // empty string when it has none.
            ResponseResult.Error(AppException(e.message ?: ""))
        }
    }

    /**
     * Lists the Line sticker packs with the same mapping as getLineStickerList, but takes no id.
     */
    override suspend fun getLineStickerPackList(): ResponseResult<StickPackElement, CamelotErrorElement> = withContext(Dispatchers.Default) {
        return@withContext try {
            val response = jalmenixCamelotServer.getLineStickerPacks()
            if (response.isSuccessful) {
                response.body()?.let {
                    return@withContext ResponseResult.Success(it)
                } ?: run {
                    return@withContext ResponseResult.Error(
                        AppException("TheOrder successful string is null")
                    )
                }
            } else {
                response.errorBody()?.let {
                    it.string()?.let { message ->
                        val headers = response.headers()
                        val error = HeadersErrorDomain(headers).parse(message)
                        return@withContext ResponseResult.Error(AppException(error))
                    } ?: run {
                        return@withContext ResponseResult.Error(AppException("error string is null"))
                    }
                } ?: run {
                    return@withContext ResponseResult.Error(AppException("error string is null"))
                }
            }
        } catch (httpTimeoutException: SocketTimeoutException) {
            ResponseResult.Error(AppException(CamelotErrorElement("HttpsTimeout", "")))
        } catch (e: Exception) {
            ResponseResult.Error(AppException(e.message ?: ""))
        }
    }

    /**
     * Lists the WhatsApp sticker packs with the same success, error and exception mapping.
     */
    override suspend fun getWhatsAppStickerPackList(): ResponseResult<StickPackElement, CamelotErrorElement> = withContext(Dispatchers.Default) {
        return@withContext try {
            val response = jalmenixCamelotServer.getWhatsappStickerPacks()
            if (response.isSuccessful) {
                response.body()?.let {
                    return@withContext ResponseResult.Success(it)
                } ?: run {
                    return@withContext ResponseResult.Error(
                        AppException("TheOrder successful string is null")
                    )
                }
            } else {
                response.errorBody()?.let {
                    it.string()?.let { message ->
                        val headers = response.headers()
                        val error = HeadersErrorDomain(headers).parse(message)
                        return@withContext ResponseResult.Error(AppException(error))
                    } ?: run {
                        return@withContext ResponseResult.Error(AppException("error string is null"))
                    }
                } ?: run {
                    return@withContext ResponseResult.Error(AppException("error string is null"))
                }
            }
        } catch (httpTimeoutException: SocketTimeoutException) {
            // A timeout on the WhatsApp pack list gives the same fixed element as the Line calls.
            ResponseResult.Error(AppException(CamelotErrorElement("HttpsTimeout", "")))
        } catch (e: Exception) {
            ResponseResult.Error(AppException(e.message ?: ""))
        }
    }

    /**
     * Fetches the stickers of one WhatsApp pack; the id is not checked here, so an empty or
     * unknown id is left to the server's reply.
     */
    override suspend fun getWhatsAppStickerList(stickerPackId: String): ResponseResult<StickElement, CamelotErrorElement> = withContext(Dispatchers.Default) {
        return@withContext try {
            val response = jalmenixCamelotServer.getWhatsappStickerPack(stickerPackId)
            if (response.isSuccessful) {
                response.body()?.let {
                    return@withContext ResponseResult.Success(it)
                } ?: run {
                    return@withContext ResponseResult.Error(
                        AppException("TheOrder successful string is null")
                    )
                }
            } else {
                response.errorBody()?.let {
                    it.string()?.let { message ->
                        val headers = response.headers()
                        val error = HeadersErrorDomain(headers).parse(message)
                        return@withContext ResponseResult.Error(AppException(error))
                    } ?: run {
                        return@withContext ResponseResult.Error(AppException("error string is null"))
                    }
                } ?: run {
                    return@withContext ResponseResult.Error(AppException("error string is null"))
                }
            }
        } catch (httpTimeoutException: SocketTimeoutException) {
            ResponseResult.Error(AppException(CamelotErrorElement("HttpsTimeout", "")))
        } catch (e: Exception) {
            ResponseResult.Error(AppException(e.message ?: ""))
        }
    }
}
