/*
 * Handles a channel pick from the select dialog by writing it, null included, to the view model's
 * selectedChannel and then dismissing that dialog.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import co.jalmenix.jalmenix.data.bean.Channel

/**
 * Logic for selected channel
 */
internal class BatchFilterChannelSelected(
    private val fragment: BatchFilterFragment,
    private val dialog: BatchFilterSelectDialog
) : (Channel?) -> Unit {

    override fun invoke(it: Channel?) {
        fragment.viewModel.selectedChannel.value = it
        dialog.dismiss()
    }
}
