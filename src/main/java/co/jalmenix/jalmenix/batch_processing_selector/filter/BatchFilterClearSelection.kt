package co.jalmenix.jalmenix.batch_processing_selector.filter

/**
 * Logic for clear selection on list
 */
internal class BatchFilterClearSelection(private val fragment: BatchFilterFragment) : () -> Unit {

    override fun invoke() {
        // Only the stored index is reset to -1; nothing is redrawn here.
        fragment.viewModel.setSelectCondition(-1)
    }
}
