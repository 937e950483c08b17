/*
 * Holds the full element list and publishes search results through results as UiResult values.
 * search first sets ShowProgress and then filters inside viewModelScope. Titles match by
 * case-insensitive substring. An empty keyword returns the whole list, and no match returns Empty.
 * Both calls set results.value, so search must be called on the main thread.
 */
package co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement
import co.jalmenix.jalmenix.util.UiResult
import kotlinx.coroutines.launch
import java.util.Locale

class SelectionSearchViewModel(
    var data: List<SelectionElement> = arrayListOf()
) :
    ViewModel() {

    var results = MutableLiveData<UiResult<List<SelectionElement>>>()

    /**
     * Locale.ROOT avoids locale-specific case rules, such as the dotted i in Turkish, so matching
     * is the same on every device locale.
     */
    private fun matchesKeyword(element: SelectionElement, keyword: String): Boolean =
        element.title.lowercase(Locale.ROOT).contains(keyword.lowercase(Locale.ROOT))

    private fun filterFromSearch(key: String) {
        if (key.isEmpty()) results.value = UiResult.Data(data)
        else {
            val result = mutableListOf<SelectionElement>()
            data.forEach {
                if (matchesKeyword(it, key)) result.add(it)
            }
            // An empty result becomes Empty rather than Data with an empty list.
            results.value =
                if (result.isNotEmpty()) UiResult.Data(result) else UiResult.Empty()
        }
    }

    fun search(keyword: String) {
        results.value = UiResult.ShowProgress()
        viewModelScope.launch {
            filterFromSearch(keyword)
        }
    }
}
