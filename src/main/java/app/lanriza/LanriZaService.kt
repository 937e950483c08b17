/*
 * Declares three asynchronous operations; each takes an AsyncTaskRunner to run the work and
 * reports either a Boolean result or a JalmenixChannelException through callbacks.
 */
package app.lanriza

import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.struct.request.LanriZaRequest
import co.jalmenix.jalmenix.util.thread.AsyncTaskRunner

interface LanriZaService {
    /**
     * Both callbacks default to null, so a caller may leave either out, and that outcome is then
     * not reported.
     */
    fun deleteContact(
            platform: String,
            channelId: String,
            userId: String,
            threadSwitchingService: AsyncTaskRunner,
            onSuccess: ((Boolean) -> Unit)? = null,
            onError: ((JalmenixChannelException) -> Unit)? = null
    )

    fun pinMineCase(
            lanriZaRequest: LanriZaRequest,
            threadSwitchingService: AsyncTaskRunner,
            onSuccess: ((Boolean) -> Unit)? = null,
            onError: ((JalmenixChannelException) -> Unit)? = null
    )

    fun deleteCasePin(
            lanriZaRequest: LanriZaRequest,
            threadSwitchingService: AsyncTaskRunner,
            onSuccess: ((Boolean) -> Unit)? = null,
            onError: ((JalmenixChannelException) -> Unit)? = null
    )
}
