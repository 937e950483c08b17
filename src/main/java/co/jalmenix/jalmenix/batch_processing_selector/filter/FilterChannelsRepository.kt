/*
 * Wraps the callback-style channel list fetch in a Flow. Collecting the flow starts the fetch; it
 * emits one Success or Error and then closes.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import app.chat.ChatApi
import app.chat.JalmenixRepository
import app.json.ChannelResult
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.struct.status.PlatformType
import co.jalmenix.jalmenix.data.bean.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import java.util.ArrayList

/**
 * Channels of the shop from JalmenixRepository.fetchChannelList, kept to the given platforms; with
 * no platform given every channel is kept. Emits one result, then completes.
 */
class FilterChannelsRepository(private val jalmenixRepository: JalmenixRepository) : ChannelFilterSource {
    override fun observeChannels(vararg filterChannel: PlatformType): Flow<ChannelResult<List<Channel>>> = callbackFlow {
        // Each channel's channelPlatform is compared with these type values.
        val types = filterChannel.map { it.type }
        jalmenixRepository.fetchChannelList(object : ChatApi.ChannelListCallback {
            override fun onSuccess(channels: ArrayList<Channel>) {
                // An empty types list keeps every channel. close() after the single send ends the
                // flow.
                trySend(ChannelResult.Success(channels.filter { types.isEmpty() || it.channelPlatform in types }))
                close()
            }

            override fun onError(msg: String?) {
                trySend(ChannelResult.Error(JalmenixChannelException(msg)))
                close()
            }
        })
        // Holds the callbackFlow open until a callback closes it. Without it, callbackFlow throws
        // when the block returns.
        awaitClose {}
    }
}
