/*
 * Holds the bottom sheet's entries and publishes them through uiState as a UiResult. refresh
 * always posts ShowProgress first. With filtering on, it groups the entries under generated
 * headers, one for each distinct key. With filtering off, it posts the raw list.
 */
package co.jalmenix.jalmenix.action_icon_bottom_sheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.jalmenix.jalmenix.util.UiResult
import kotlinx.coroutines.launch

class ActionIconBottomSheetViewModel(data: MutableList<ActionIconItem> = ArrayList()) : ViewModel() {
    /**
     * Shares the reference passed in, so publishItems' type changes land on the caller's objects.
     */
    var items: MutableList<ActionIconItem> = data
    var uiState = MutableLiveData<UiResult<MutableList<ActionIconItem>>>()

    // One header item per distinct key, in order of first appearance
    fun buildHeaderItems(data: MutableList<ActionIconItem>): List<ActionIconItem> {
        val headers = ArrayList<String>()
        data.forEach {
            // contains is a linear scan, so the cost grows with entries times distinct keys. Keys
            // A, B, A give headers A, B.
            if (!headers.contains(it.stableKey))
                headers.add(it.stableKey)
        }
        val headerStationItems = ArrayList<ActionIconItem>().apply {
           headers.forEach {
               add(ActionIconItem().apply {
                   key = it
                   // The key string doubles as the visible section title, and iconRes stays 0.
                   title = it
                   type = ActionIconItemType.Header
               })
           }
        }
        return headerStationItems
    }

    // Places each item under the header that shares its key
    private fun publishItems(data: MutableList<ActionIconItem>) {
        // For entries x(A), y(B), z(A) the result is Header A, x, z, Header B, y. Every entry
        // matches exactly one header, so each appears once.
        val items = buildHeaderItems(data)
        val results = ArrayList<ActionIconItem>()
        for (item in items) {
            results.add(item)
            for (station in data)
                if (item.stableKey == station.stableKey) {
                    // Overwrites the type in place, which turns any Header-typed input into an
                    // Item.
                    station.type = ActionIconItemType.Item
                    results.add(station)
                }
        }
        uiState.value = UiResult.Data(results)
    }

    fun refresh(applyFilter: Boolean) {
        uiState.value = UiResult.ShowProgress()
        if (applyFilter)
            // viewModelScope runs on the main dispatcher, where uiState.value may be set.
            viewModelScope.launch {
                publishItems(items)
            }
        else uiState.value = UiResult.Data(items)
    }
}
