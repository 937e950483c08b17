/*
 * Declares a single source of channel lists as a Flow of ChannelResult, with platform types passed
 * as varargs to narrow which channels come back.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.status.PlatformType
import co.jalmenix.jalmenix.data.bean.Channel
import kotlinx.coroutines.flow.Flow

interface ChannelFilterSource {
    /**
     * 取得頻道列表的串流，可以根據平台類型進行篩選
     *
     * @param filterChannel 可選的頻道平台類型參數，用於篩選特定平台的頻道
     * @return 回傳包含頻道列表的 Flow 串流
     */
    fun observeChannels(vararg filterChannel: PlatformType): Flow<ChannelResult<List<Channel>>>
}
