/*
 * Turns the outcome of a QR code request into one ChannelResult sent into a callbackFlow's
 * producer scope. Failures, null bodies and parse errors become Error, and a parsable body becomes
 * Success with the channel updated by JsonParser. Sending leaves the scope open, so the flow ends
 * only when its collector cancels.
 */
package co.jalmenix.jalmenix.channel_qr_code

import app.json.ChannelResult
import app.json.JsonParser
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.data.bean.Channel
import kotlinx.coroutines.channels.ProducerScope
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChannelQrCodeCallback(
    private val channel: Channel,
    private val scope: ProducerScope<ChannelResult<Channel>>
) : Callback<ResponseBody> {

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // trySend does not suspend, so it works from the OkHttp callback thread; a result sent to
        // a closed channel is dropped, and a null message becomes "".
        scope.trySend(ChannelResult.Error(throwable = JalmenixChannelException(t.message ?: "")))
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // Retrofit leaves body() null for non-2xx replies, so an HTTP error ends in the
        // ResponseBodyIsNull branch.
        val responseBody = response.body()?.string()

        if (responseBody != null) {
            kotlin.runCatching {
                // Any exception thrown while parsing is caught and reported as Error with its
                // message.
                JsonParser.parseChannelQrCode(responseBody, channel)
            }.onSuccess { updatedChannel ->
                scope.trySend(ChannelResult.Success(item = updatedChannel))
            }.onFailure { error ->
                scope.trySend(
                    ChannelResult.Error(throwable = JalmenixChannelException(error.message ?: ""))
                )
            }
        } else {
            scope.trySend(
                ChannelResult.Error(throwable = JalmenixChannelException("ResponseBodyIsNull"))
            )
        }
    }
}
