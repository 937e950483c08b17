/*
 * Declares the data operations for batch-selecting dialogs: a paged dialog list built from a
 * channel and filter request, a one-shot load of the selected dialogs, and a send-count check. The
 * paged call also reports a UiResult through a callback alongside its Flow.
 */
package co.jalmenix.jalmenix.batch_processing_selector

import androidx.paging.PagingData
import app.chat.dialog.EasychatDialog
import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.request.BathFilterRequest
import co.jalmenix.jalmenix.api.struct.response.CheckSendCountElement
import co.jalmenix.jalmenix.data.bean.Channel
import co.jalmenix.jalmenix.util.UiResult
import co.jalmenix.jalmenix.util.UserManager
import kotlinx.coroutines.flow.Flow

interface BatchProcessingRepository {
    fun pagedDialogs(
        channel: Channel,
        filterData: BathFilterRequest,
        userManager: UserManager,
        onResponse: (data: UiResult<ContactMergeShopLocationList>) -> Unit,
    ): Flow<PagingData<ContactInfoMergeShopLocation>>

    /**
     * Emits a ChannelResult that pairs the list of dialogs with an Int.
     */
    fun loadSelectedDialogs(
        channel: Channel,
        bathFilterRequest: BathFilterRequest,
        userManager: UserManager
    ): Flow<ChannelResult<Pair<ArrayList<EasychatDialog>, Int>>>

    /**
     * Takes the whole filter state as input, and its result may carry a null element.
     */
    fun checkSendCount(
        massMessagesUiSelectFilterState: MassMessagesUiSelectFilterState,
    ): Flow<ChannelResult<CheckSendCountElement?>>
}
