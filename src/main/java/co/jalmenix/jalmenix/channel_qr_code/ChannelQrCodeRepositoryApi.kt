/*
 * Contract for loading a channel's QR code, either as a Flow of ChannelResult or through a
 * callback run by a supplied AsyncTaskRunner.
 */
package co.jalmenix.jalmenix.channel_qr_code

import app.json.ChannelResult
import co.jalmenix.jalmenix.data.bean.Channel
import co.jalmenix.jalmenix.util.thread.AsyncTaskRunner
import kotlinx.coroutines.flow.Flow

interface ChannelQrCodeRepositoryApi {

    fun getChannelQrCode(channel: Channel, locationCode: String?): Flow<ChannelResult<Channel>>

    /**
     * onResult receives the resulting channel, which may be null.
     */
    fun fetchChannelQrCode(
        channel: Channel,
        locationCode: String?,
        threadSwitchingService: AsyncTaskRunner,
        onResult: (Channel?) -> Unit
    )
}
