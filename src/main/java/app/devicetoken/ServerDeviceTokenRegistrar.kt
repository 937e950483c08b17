/*
 * Sends device-token add and delete requests to the server, running each blocking API call inside
 * a task given to AsyncTaskRunner. All three methods use the same registerDeviceToken endpoint.
 * They differ in the action string ("add" or "delete") and in whether the outcome reaches the
 * caller. The two callback variants delegate to sendDeviceToken.
 */
package app.devicetoken

import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.struct.request.RegisterDeviceTokenRequest
import co.jalmenix.jalmenix.util.thread.AbstractAsyncTaskCallBack
import co.jalmenix.jalmenix.util.thread.AsyncTaskRunner

class ServerDeviceTokenRegistrar(private val jalmenixServer: OminchatApi) : DeviceTokenRegistrar {

    override fun registerDeviceToken(registerDeviceTokenRequest: RegisterDeviceTokenRequest, threadSwitchingService: AsyncTaskRunner) {

        threadSwitchingService.performAsyncTask(object : AbstractAsyncTaskCallBack<Boolean>() {

            override fun doInBackground(): Boolean {
                // isSuccessful gives the success flag of the response.
                return (jalmenixServer.registerDeviceToken("add", registerDeviceTokenRequest).execute().isSuccessful)
            }

            // The result is discarded, so callers of this variant get no signal of success or
            // failure.
            override fun onSuccess(result: Boolean?) {}
        })
    }

    override fun registerDeviceTokenWithCallbacks(registerDeviceTokenRequest: RegisterDeviceTokenRequest, threadSwitchingService: AsyncTaskRunner, onCompleted: () -> Unit, onError: () -> Unit) =
        sendDeviceToken("add", registerDeviceTokenRequest, threadSwitchingService, onCompleted, onError)

    override fun unregister(registerDeviceTokenRequest: RegisterDeviceTokenRequest, threadSwitchingService: AsyncTaskRunner, onCompleted: () -> Unit, onError: () -> Unit) =
        sendDeviceToken("delete", registerDeviceTokenRequest, threadSwitchingService, onCompleted, onError)

    /** Posts the token to the server's [action] ("add" or "delete") path and answers one of the callbacks. */
    private fun sendDeviceToken(action: String, registerDeviceTokenRequest: RegisterDeviceTokenRequest, threadSwitchingService: AsyncTaskRunner, onCompleted: () -> Unit, onError: () -> Unit) {

        threadSwitchingService.performAsyncTask(object : AbstractAsyncTaskCallBack<Boolean>() {

            override fun doInBackground(): Boolean {
                // execute() blocks until the response arrives, and isSuccessful is true only for
                // HTTP 2xx status codes.
                return (jalmenixServer.registerDeviceToken(action, registerDeviceTokenRequest).execute().isSuccessful)
            }

            // A null and a false result both lead to onError, so onCompleted runs only after a 2xx
            // response.
            override fun onSuccess(result: Boolean?) =
                if (result == true) onCompleted()
                else onError()
        })
    }
}
