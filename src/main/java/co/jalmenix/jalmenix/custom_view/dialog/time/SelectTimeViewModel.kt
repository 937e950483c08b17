/*
 * Holds the selection state of a time-picking dialog built from a SelectTimeDialogUiBundle.
 * createDialogDataList must run first: it turns the bundle's options into SelectTimeItem rows and
 * keeps them. selectItem then moves the selected flag within that stored list, records
 * selectedTime and reports through valid whether the choice is complete.
 */
package co.jalmenix.jalmenix.custom_view.dialog.time

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.jalmenix.jalmenix.custom_view.dialog.time.elements.SelectCustomTimeElements
import co.jalmenix.jalmenix.custom_view.dialog.time.elements.SelectTimeImpl
import co.jalmenix.jalmenix.util.JobTracker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class SelectTimeViewModel internal constructor(private val dialogUiBundle: SelectTimeDialogUiBundle) : ViewModel() {

    var selectedTime: SelectTimeImpl? = null
    private var dialogDataList: List<SelectTimeItem> = ArrayList()
    private val jobManager = JobTracker()

    private var mutableValid = MutableSharedFlow<Boolean>()
    /**
     * Exposes the same MutableSharedFlow, which has no replay by default, so values emitted while
     * nothing collects are dropped.
     */
    val valid = mutableValid

    init {
        selectedTime = dialogUiBundle.selectedTime
    }


    override fun onCleared() {
        super.onCleared()
        jobManager.cancel()
    }

    fun createDialogDataList(): List<SelectTimeItem> {
        dialogDataList = dialogUiBundle.selectTimeList.map { selectTime ->
            if ((selectTime is SelectCustomTimeElements)) {
                // Example: if the bundle's selected time is a custom entry with startText set but
                // endText null, the custom row stays unselected and no texts are copied into the
                // list's option.
                val customSelectedTime = (dialogUiBundle.selectedTime as? SelectCustomTimeElements)
                val isValidCustomItem = (customSelectedTime?.startText != null && customSelectedTime.endText != null)
                SelectTimeItem(
                    selectTime = selectTime,
                    isSelected = isValidCustomItem,
                    hintText = dialogUiBundle.hintText
                ).apply {
                    if (isValidCustomItem) {
                        selectTime.startText = customSelectedTime?.startText
                        selectTime.endText = customSelectedTime?.endText
                    }
                }
            } else SelectTimeItem(
                selectTime = selectTime,
                isSelected = (selectTime == dialogUiBundle.selectedTime),
                hintText = dialogUiBundle.hintText
            )
        }.toList()

        return dialogDataList
    }

    fun selectItem(selectTimeDialogData: SelectTimeItem, position: Int) {
        // Clearing every flag first leaves only the row at position selected; before
        // createDialogDataList runs, the list is empty and the indexing below throws.
        dialogDataList.forEach { element -> element.isSelected = false }
        dialogDataList[position].isSelected = true
        selectedTime = selectTimeDialogData.selectTime
        jobManager.add(
            viewModelScope.launch {
                // A custom option counts as valid only when both startText and endText are set;
                // any other option is valid at once.
                when (val selectTime = selectTimeDialogData.selectTime) {
                    // for custom time
                    is SelectCustomTimeElements -> mutableValid.emit((selectTime.startText != null && selectTime.endText != null))
                    else -> mutableValid.emit(true)
                }
            }
        )
    }
}
