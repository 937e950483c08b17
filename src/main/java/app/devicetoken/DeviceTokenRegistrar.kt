package app.devicetoken

import co.jalmenix.jalmenix.api.struct.request.RegisterDeviceTokenRequest
import co.jalmenix.jalmenix.util.thread.AsyncTaskRunner

/**
 * Sends the device token to the server on a background thread; the callback variant reports the
 * result.
 */
interface DeviceTokenRegistrar {
    fun registerDeviceToken(registerDeviceTokenRequest: RegisterDeviceTokenRequest, threadSwitchingService: AsyncTaskRunner)
    fun registerDeviceTokenWithCallbacks(registerDeviceTokenRequest: RegisterDeviceTokenRequest, threadSwitchingService: AsyncTaskRunner, onCompleted: () -> Unit, onError: () -> Unit)
    /** Removes the token from the server (logout), reporting the result like the callback variant. */
    fun unregister(registerDeviceTokenRequest: RegisterDeviceTokenRequest, threadSwitchingService: AsyncTaskRunner, onCompleted: () -> Unit, onError: () -> Unit)
}
