/*
 * Holds the image picker's selection state and publishes album list, selection and toolbar changes
 * as LiveData. readLocalImageList loads items from the data source on the IO dispatcher. It
 * replaces the selection with the preselected items the source returns, then refreshes the toolbar
 * and ends progress. toggleSelection and updateToolbar set LiveData values directly, so they must
 * run on the main thread. isMimeTypeAllowed reads videoEnabled, which is set only after loading
 * has started emitting.
 */
package co.jalmenix.jalmenix.custom_view.dialog.picker.image

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.util.UiResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ImagePickerViewModel(
    private val iPickerDataSource: MediaDataSource,
    private val setting: ImagePickerSetting
) : ViewModel() {

    /**
     * Order matters: an item's index here is its selection number. A load assigns a new list, so a
     * list obtained earlier from getSelectedItems stops tracking the selection.
     */
    private var selectedItems = mutableListOf<AlbumItem>()
    private var videoEnabled = false
    private val mutableAlbumListState = MutableLiveData<UiResult<List<AlbumItem>>>()
    val albumListState: LiveData<UiResult<List<AlbumItem>>> = mutableAlbumListState

    private val mutableSelectionEvents: MutableLiveData<SelectionEvent> = MutableLiveData()
    val selectionEvents: LiveData<SelectionEvent> = mutableSelectionEvents

    private val mutableToolbarEvents: MutableLiveData<ToolbarEvent> = MutableLiveData()
    val toolbarEvents: LiveData<ToolbarEvent> = mutableToolbarEvents

    fun getSelectedItems() = selectedItems

    /**
     * @return A boolean to indicate if this selected or not to update UI, with its index in the selection
     */
    fun getSelectionStatus(albumItem: AlbumItem): Pair<Boolean, Int> {
        // A miss gives -1, so an unselected item returns (false, -1); the third selected item
        // returns (true, 2).
        val position = selectedItems.indexOf(albumItem)
        return if (position >= 0) {
            Pair(true, position)
        } else Pair(false, position)
    }

    /**
     * Both events are set one after the other; an observer that becomes active later receives only
     * the last one, ShowTitleCount.
     */
    fun updateToolbar() {
        if (selectedItems.isNotEmpty()) {
            mutableToolbarEvents.value = ToolbarEvent.VisibleClearButton()
        } else {
            mutableToolbarEvents.value = ToolbarEvent.GoneClearButton()
        }

        // For example, 2 selected items with maxCount 5 give "2/5".
        mutableToolbarEvents.value =
            ToolbarEvent.ShowTitleCount("${selectedItems.size}/${setting.maxCount}")
    }

    /**
     * Toggle images checked by click, update selected images and post a [SelectionEvent] to notify client
     * to update checked status.
     *
     * @param clickItem AlbumItem : which image is clicked
     */
    fun toggleSelection(clickItem: AlbumItem, clickPosition: Int) {
        // Items are matched by album id, so a different AlbumItem instance for the same album
        // counts as already selected.
        val checkedAlbum = selectedItems.firstOrNull { it.album.id == clickItem.album.id }

        if (checkedAlbum == null) {
            // At the limit, for example 5 of 5, nothing changes and only ShowMax is emitted.
            if (selectedItems.size < setting.maxCount) {
                clickItem.isClick = true
                selectedItems.add(clickItem)

                mutableSelectionEvents.value = SelectionEvent.UpdateItem(clickPosition)
            } else {
                mutableSelectionEvents.value = SelectionEvent.ShowMax()
            }
        } else {
            clickItem.isClick = false
            // Removing an item shifts the indices of every later item, so all items are redrawn
            // instead of only the clicked position.
            selectedItems.remove(checkedAlbum)

            mutableSelectionEvents.value = SelectionEvent.UpdateAllItem()
        }
    }

    fun clearSelectedItems() {
        selectedItems.clear()
    }

    /**
     * Keeps the same list object, so references from getSelectedItems still see the new contents.
     */
    fun replaceSelectedItems(selectLists: List<AlbumItem>) {
        selectedItems.clear()
        selectedItems.addAll(selectLists)
    }

    /**
     * @param mimeType [MimeType]
     * @return A boolean to check this asked mimetype is allowed
     */
    fun isMimeTypeAllowed(mimeType: MimeType): Boolean {
        // Only MP4 is ever allowed, and only when loading found video; every other type returns
        // false.
        return if (videoEnabled) {
            mimeType == MimeType.MP4
        } else {
            false
        }
    }

    fun readLocalImageList() {
        mutableAlbumListState.value = UiResult.ShowProgress()

        viewModelScope.launch {
            // flatMapLatest cancels the previous inner flow when upstream emits again. flowOn
            // moves the operators above it, including catch, onto IO, so catch must use postValue.
            // collect runs in viewModelScope, so setting value there is allowed.
            iPickerDataSource.hasExceptMp4Flow(setting.exceptArray)
                .flatMapLatest { hasVideo ->
                    videoEnabled = hasVideo
                    iPickerDataSource.getUriListFlow(setting.exceptArray)
                }
                .flatMapLatest { data ->
                    iPickerDataSource.transformAlbumItem(setting.selectArray, data)
                }
                .catch { e ->
                    mutableAlbumListState.postValue(
                        UiResult.Error(JalmenixChannelException(e.message ?: ""))
                    )
                }
                .flowOn(Dispatchers.IO)
                .collect { data ->
                    if (data.first.isEmpty()) {
                        // An empty result leaves the current selection unchanged.
                        mutableAlbumListState.value = UiResult.Empty()
                    } else {
                        selectedItems = data.second.toMutableList()
                        mutableAlbumListState.value = UiResult.Data(data.first)
                    }
                    updateToolbar()
                    mutableAlbumListState.value = UiResult.DismissProgress()
                }
        }
    }

    /**
     * Each event is a data class, and Kotlin data classes need at least one constructor property;
     * the Unit defaults satisfy this for events that carry no data.
     */
    sealed class SelectionEvent {
        data class ShowMax(val unit: Unit = Unit) : SelectionEvent() {
            fun doNothing() {
                // Do nothing
            }
        }
        data class UpdateAllItem(val unit: Unit = Unit) : SelectionEvent() {
            fun doNothing() {
                // Do nothing
            }
        }
        data class UpdateItem(val position: Int) : SelectionEvent() {
            fun getItemPosition() = position
        }
    }

    /**
     * Observers receive these events in the order that updateToolbar sets them.
     */
    sealed class ToolbarEvent {
        data class VisibleClearButton(val unit: Unit = Unit) : ToolbarEvent() {
            fun doNothing() {
                // Do nothing
            }
        }
        data class ShowTitleCount(val cont: String) : ToolbarEvent() {
            fun getContentText() = cont
        }
        data class GoneClearButton(val unit: Unit = Unit) : ToolbarEvent() {
            fun doNothing() {
                // Do nothing
            }
        }
    }
}
