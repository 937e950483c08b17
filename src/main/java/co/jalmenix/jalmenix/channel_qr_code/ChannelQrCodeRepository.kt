/*
 * Loads a channel's sales QR code in two styles: a cold Flow that enqueues the call and emits
 * through ChannelQrCodeCallback, or a one-shot fetch run on a background thread by AsyncTaskRunner
 * that hands its result to a lambda. Both call getSalesQrcode with the channel's platform, id and
 * the location code. In both, JsonParser produces the updated channel.
 */
package co.jalmenix.jalmenix.channel_qr_code

import app.json.ChannelResult
import app.json.JsonParser
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.data.bean.Channel
import co.jalmenix.jalmenix.util.thread.AbstractAsyncTaskCallBack
import co.jalmenix.jalmenix.util.thread.AsyncTaskRunner
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class ChannelQrCodeRepository(private val jalmenixServer: OminchatApi) : ChannelQrCodeRepositoryApi {

    override fun getChannelQrCode(
        channel: Channel,
        locationCode: String?
    ): Flow<ChannelResult<Channel>> = callbackFlow {

        // The call is created inside the flow builder, so each collection makes a fresh request.
        val call = jalmenixServer.getSalesQrcode(
            platform = channel.channelPlatform,
            channelId = channel.channelId,
            locationCode = locationCode
        )

        // Passing this gives the callback the producer scope to send into.
        call.enqueue(ChannelQrCodeCallback(channel = channel, scope = this))

        // awaitClose suspends until the collector cancels or the channel closes. Cancelling the
        // pending call then stops the request, and any late result is dropped by trySend.
        awaitClose {
            call.cancel()
        }
    }

    override fun fetchChannelQrCode(
        channel: Channel,
        locationCode: String?,
        threadSwitchingService: AsyncTaskRunner,
        onResult: (Channel?) -> Unit
    ) {
        threadSwitchingService.performAsyncTask(
            asyncTaskCallBack = object : AbstractAsyncTaskCallBack<Channel>() {
                // execute() blocks the calling thread, which is why it runs in doInBackground.
                override fun doInBackground(): Channel {
                    val response = jalmenixServer.getSalesQrcode(
                        platform = channel.channelPlatform,
                        channelId = channel.channelId,
                        locationCode = locationCode
                    ).execute()
                    // A missing body, including any non-2xx reply, returns the input channel
                    // unchanged rather than null.
                    val responseBody = response.body() ?: return channel
                    val responseJson = responseBody.string()

                    // A parse failure also falls back to the input channel, so the result is
                    // either the updated channel or the one passed in.
                    return runCatching {
                        val updatedChannel = JsonParser.parseChannelQrCode(
                            responseJson,
                            channel
                        )
                        updatedChannel
                    }.getOrElse { channel }
                }

                // The result type is nullable here even though doInBackground returns a Channel;
                // it is passed on as is.
                override fun onSuccess(result: Channel?) {
                    onResult.invoke(result)
                }
            }
        )
    }
}
