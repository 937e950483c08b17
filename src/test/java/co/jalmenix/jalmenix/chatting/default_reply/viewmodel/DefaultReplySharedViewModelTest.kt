/*
 * Exercises DefaultReplySharedViewModel directly with plain LiveData values: labelsLiveData holds
 * the available labels, applyLabels sets the applied baseline, and toggling or clearing changes
 * only the working selection. saveEnabledLiveData is checked after each step against that
 * baseline. filteredLabels pairs each label matching the search keyword with whether it is
 * selected. Only commitSelection moves the working selection into appliedLabelsLiveData.
 */
package co.jalmenix.jalmenix.chatting.default_reply.viewmodel

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Label selection rules of the saved-reply label selector: save is offered only for a non-empty
 * selection that differs from the applied one, the search filters case-insensitively and marks
 * selected labels, and only a commit changes the applied labels.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultReplySharedViewModelTest {

    @Test
    fun selectionEnablesSaveOnlyWhenChangedAndNotEmpty() {
        val viewModel = DefaultReplySharedViewModel()
        viewModel.labelsLiveData.value = listOf("VIP", "refund", "vip-2")
        // The baseline the selection is compared against.
        viewModel.applyLabels(arrayOf("VIP"))

        // Adding refund makes the selection VIP and refund, which differs from the baseline.
        viewModel.toggleLabels(arrayOf("refund"))
        assertEquals(true, viewModel.saveEnabledLiveData.value)
        // The toggle event carries the pair 0 to true.
        assertEquals(0 to true, viewModel.labelToggleEvent.value)

        viewModel.toggleLabels(arrayOf("refund"))
        assertEquals("back to the applied labels", false, viewModel.saveEnabledLiveData.value)

        // Toggling VIP off leaves the selection empty.
        viewModel.toggleLabels(arrayOf("VIP"))
        assertEquals("an empty selection cannot be saved", false, viewModel.saveEnabledLiveData.value)
        assertEquals(false, viewModel.hasSelectedLabelsLiveData.value)
    }

    @Test
    fun oneLabelToggledBackOrAllClearedDisablesSave() {
        val viewModel = DefaultReplySharedViewModel()
        viewModel.labelsLiveData.value = listOf("VIP", "refund")
        viewModel.applyLabels(arrayOf("VIP"))
        // The single-label form takes the label and its index.
        viewModel.toggleLabel("refund", 1)
        assertEquals(true, viewModel.saveEnabledLiveData.value)
        viewModel.toggleLabel("refund", 1)
        assertEquals("back to the applied labels", false, viewModel.saveEnabledLiveData.value)

        // Clearing leaves an empty selection, which cannot be saved.
        viewModel.clearSelection()
        assertEquals("nothing left to save", false, viewModel.saveEnabledLiveData.value)
    }

    @Test
    fun searchFiltersIgnoringCaseAndMarksSelectedLabels() {
        val viewModel = DefaultReplySharedViewModel()
        viewModel.labelsLiveData.value = listOf("VIP", "refund", "vip-2")
        // An observer is attached so filteredLabels, derived from the other values, is computed as
        // they change.
        viewModel.filteredLabels.observeForever { }
        viewModel.applyLabels(arrayOf("vip-2"))

        // "Vi" matches VIP and vip-2 but not refund; only vip-2 is selected.
        viewModel.searchKeywordLiveData.value = "Vi"
        assertEquals(listOf("VIP" to false, "vip-2" to true), viewModel.filteredLabels.value)

        viewModel.clearSelection()
        // After clearing, the same matches remain but none is marked.
        assertEquals(listOf("VIP" to false, "vip-2" to false), viewModel.filteredLabels.value)
    }

    @Test
    fun onlyCommitChangesTheAppliedLabels() {
        val viewModel = DefaultReplySharedViewModel()
        viewModel.labelsLiveData.value = listOf("a", "b")
        viewModel.applyLabels(arrayOf("a"))
        viewModel.toggleLabel("b", 1)
        // applyLabels set only the baseline; appliedLabelsLiveData has no value until a commit.
        assertEquals(null, viewModel.appliedLabelsLiveData.value)

        viewModel.commitSelection()
        // The commit publishes the selection of a and b in label order.
        assertEquals(listOf("a", "b"), viewModel.appliedLabelsLiveData.value)
        assertEquals(listOf("a", "b"), viewModel.getSelectedLabels())
    }
}
