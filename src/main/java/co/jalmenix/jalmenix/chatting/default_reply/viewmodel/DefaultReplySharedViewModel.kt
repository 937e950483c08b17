/*
 * Keeps two label lists and publishes its state through LiveData: the applied labels, which were
 * last committed, and the pending selection, which is being edited. applyLabels seeds the
 * selection from the applied list and resets the search. toggleLabel changes the selection and
 * recomputes the save and has-selection flags. commitSelection copies the selection back into the
 * applied list and publishes it.
 */
package co.jalmenix.jalmenix.chatting.default_reply.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import java.util.LinkedList
import java.util.Locale

class DefaultReplySharedViewModel : ViewModel() {

    //已套用
    private var appliedLabels = LinkedList<String>()

    //要套用
    private var selectedLabels = LinkedList<String>()

    //所有標籤
    val labelsLiveData = MutableLiveData<List<String>>()
    val appliedLabelsLiveData = MutableLiveData<LinkedList<String>>()
    val searchKeywordLiveData = MutableLiveData<String?>()
    /**
     * Runs again for every keyword value, even an unchanged one. It matches labels
     * case-insensitively and pairs each match with whether it is currently selected.
     */
    val filteredLabels = searchKeywordLiveData.switchMap {
        filterLabels(it!!)
    }
    val labelToggleEvent = MutableLiveData<Pair<Int, Boolean>>()
    val saveEnabledLiveData = MutableLiveData<Boolean>()
    val hasSelectedLabelsLiveData = MutableLiveData<Boolean>()

    fun updateSelectionState(saveEnabled: Boolean = true) {
        hasSelectedLabelsLiveData.value = selectedLabels.isNotEmpty()
        saveEnabledLiveData.value = saveEnabled
    }

    fun refreshSaveEnabled() {
        // LinkedList equality compares elements in order, so applied [a, b] against selected [b,
        // a] counts as a change and enables save.
        if (selectedLabels == appliedLabels) {
            saveEnabledLiveData.value = false
        } else {
            saveEnabledLiveData.value = selectedLabels.isNotEmpty()
        }
    }

    fun clearSelection() {
        selectedLabels.clear()
        // Setting the same keyword again makes filteredLabels rebuild, so the cleared labels show
        // as unselected.
        searchKeywordLiveData.value = searchKeywordLiveData.value // notify
        updateSelectionState()
        refreshSaveEnabled()
    }

    private fun filterLabels(searchKeyword: String): LiveData<List<Pair<String, Boolean>>> {
        val allLabels = labelsLiveData.value ?: mutableListOf()
        val filteredLabels = allLabels.filter {
            it.lowercase().contains(searchKeyword.lowercase())
        }.map {
            if (selectedLabels.contains(it)) {
                it to true
            } else {
                it to false
            }
        }
        return MutableLiveData(filteredLabels)
    }

    fun getSelectedLabels(): List<String> {
        // Returns a copy, so callers cannot change the pending selection through the returned
        // list.
        return ArrayList(selectedLabels)
    }


    /**
     * 套用標籤
     */
    fun applyLabels(noSharedViewModelNeedSetEnterSelectDefaultReplyLabels: Array<out String> = arrayOf()) {
        appliedLabels.addAll(noSharedViewModelNeedSetEnterSelectDefaultReplyLabels)
        labelToggleEvent.value = -1 to false
        selectedLabels = LinkedList(appliedLabels)
        // An empty keyword matches every label, so the filtered list shows all labels with the
        // applied ones marked.
        searchKeywordLiveData.value = ""
    }

    /**
     * 儲存所選標籤
     */
    fun commitSelection() {
        // A new list is used here, so later toggles on selectedLabels do not change the committed
        // labels.
        appliedLabels = LinkedList(selectedLabels)
        appliedLabelsLiveData.value = appliedLabels
    }

    /**
     * 切換標籤
     */
    fun toggleLabel(label: String, position: Int) {
        if (selectedLabels.contains(label)) {
            selectedLabels.remove(label)
            labelToggleEvent.value = position to false
        } else {
            selectedLabels.add(label)
            labelToggleEvent.value = position to true
        }
        updateSelectionState()
        refreshSaveEnabled()
    }

    fun toggleLabels(selectLabels: Array<out String>) {
        // Each label's index in the array is passed as its position. Each label is flipped, so a
        // label that is already selected gets removed.
        selectLabels.forEachIndexed { index, it ->
            toggleLabel(it,index)
        }
        refreshSaveEnabled()
    }
}
