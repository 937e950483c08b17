/*
 * Hands each operation to the given AsyncTaskRunner as an AbstractAsyncTaskCallBack whose
 * doInBackground makes a blocking Retrofit call on the injected OminchatApi. A 2xx body is read as
 * text and turned into a Boolean by JsonParser.parseSuccess, while a non-2xx error body goes to
 * parseRespnoseHead with the status code. The runner then passes the result to onSuccess or a
 * Throwable to onError, which convert it before calling the caller's callback.
 */
package app.lanriza

import app.json.JsonParser
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.struct.request.LanriZaRequest
import co.jalmenix.jalmenix.util.thread.AbstractAsyncTaskCallBack
import co.jalmenix.jalmenix.util.thread.AsyncTaskRunner

/**
 * The OminchatApi instance is the only field, and every background task uses it.
 */
class LanriZaServiceImpl(private val jalmenixServer: OminchatApi) : LanriZaService {
    override fun deleteContact(platform: String, channelId: String, userId: String,
                               threadSwitchingService: AsyncTaskRunner,
                               onSuccess: ((Boolean) -> Unit)?,
                               onError: ((JalmenixChannelException) -> Unit)? ) {
        // The caller is not blocked: the request runs inside doInBackground, and the caller's
        // callbacks are reached only through this task's onSuccess and onError.
        threadSwitchingService.performAsyncTask(
                object : AbstractAsyncTaskCallBack<Boolean>() {
                    override fun doInBackground(): Boolean {
                        // execute() blocks until the response arrives, which is why it sits on the
                        // background side of the runner.
                        var response = jalmenixServer.deleteContact(platform, channelId, userId).execute();
                        if (response.isSuccessful) {
                            // isSuccessful covers codes 200 to 299; a 204 with no content gives a
                            // null body(), and the elvis then yields false.
                            return response.body()?.string()?.let { JsonParser.parseSuccess(it) } ?: false
                        } else {
                            // On a non-2xx code such as 404, the error text and code go to
                            // parseRespnoseHead; its return value is not used, so if it returns
                            // normally the task ends with false.
                            response.errorBody()?.string()?.let { JsonParser.parseRespnoseHead(response.code(), it) }
                        }
                        return false
                    }

                    override fun onSuccess(result: Boolean?) {
                        // A null result from the runner reaches the caller as false.
                        onSuccess?.invoke(result as Boolean? ?: false)
                    }

                    override fun onError(e: Throwable) {
                        // The base class handler runs before the caller's callback.
                        super.onError(e)
                        if (e is JalmenixChannelException) {
                            onError?.invoke(e)

                        } else {
                            // Any other Throwable is wrapped using only its message, so the
                            // caller's onError receives a JalmenixChannelException in both
                            // branches.
                            onError?.invoke(JalmenixChannelException(e.message))
                        }

                    }
                })
    }

    override fun pinMineCase(lanriZaRequest: LanriZaRequest, threadSwitchingService: AsyncTaskRunner, onSuccess: ((Boolean) -> Unit)?, onError: ((JalmenixChannelException) -> Unit)?) {
        threadSwitchingService.performAsyncTask(
                object : AbstractAsyncTaskCallBack<Boolean>() {
                    override fun doInBackground(): Boolean {
                        // Same flow as deleteContact; the request object and its caseId are both
                        // passed to lanriZa.
                        var response = jalmenixServer.lanriZa(
                                lanriZaRequest,
                                lanriZaRequest.caseId,
                                ).execute();
                        if (response.isSuccessful) {
                            return response.body()?.string()?.let { JsonParser.parseSuccess(it) } ?: false
                        } else {
                            response.errorBody()?.string()?.let { JsonParser.parseRespnoseHead(response.code(), it) }
                        }
                        return false
                    }

                    override fun onSuccess(result: Boolean?) {
                        onSuccess?.invoke(result as Boolean? ?: false)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (e is JalmenixChannelException) {
                            onError?.invoke(e)

                        } else {
                            onError?.invoke(JalmenixChannelException(e.message))
                        }

                    }
                })
    }

    override fun deleteCasePin(
        lanriZaRequest: LanriZaRequest,
        threadSwitchingService: AsyncTaskRunner,
        onSuccess: ((Boolean) -> Unit)?,
        onError: ((JalmenixChannelException) -> Unit)?
    ) {
        threadSwitchingService.performAsyncTask(
            object : AbstractAsyncTaskCallBack<Boolean>() {
                override fun doInBackground(): Boolean {
                    // Mirrors pinMineCase but calls unpinCase, again with the request and its
                    // caseId.
                    var response = jalmenixServer.unpinCase(
                        lanriZaRequest,
                        lanriZaRequest.caseId).execute();
                    if (response.isSuccessful) {
                        return response.body()?.string()?.let { JsonParser.parseSuccess(it) } ?: false
                    } else {
                        response.errorBody()?.string()?.let { JsonParser.parseRespnoseHead(response.code(), it) }
                    }
                    return false
                }

                override fun onSuccess(result: Boolean?) {
                    onSuccess?.invoke(result as Boolean? ?: false)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (e is JalmenixChannelException) {
                        onError?.invoke(e)

                    } else {
                        onError?.invoke(JalmenixChannelException(e.message))
                    }

                }
            })
    }
}
