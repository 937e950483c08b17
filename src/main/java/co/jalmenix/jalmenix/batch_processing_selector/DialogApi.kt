/*
 * Declares suspending calls that fetch a slice of dialogs by start and limit, both passed as
 * strings. One call takes a single platform and the other takes an array of platforms, and both
 * wrap the list in a ChannelResult.
 */
package co.jalmenix.jalmenix.batch_processing_selector

import app.chat.dialog.EasychatDialog
import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.status.PlatformType

interface DialogApi {
    suspend fun loadDialogs(
        start: String,
        limit: String,
        platform: PlatformType,
    ): ChannelResult<ArrayList<EasychatDialog>>

    /**
     * 一次加载多个平台的对话
     */
    suspend fun loadDialogsForPlatforms(
        start: String,
        limit: String,
        platform: Array<PlatformType>,
    ): ChannelResult<ArrayList<EasychatDialog>>
}
