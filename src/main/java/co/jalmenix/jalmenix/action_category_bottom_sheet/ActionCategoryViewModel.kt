/*
 * Holds a list of action elements and publishes it through LiveData as UiResult states. The list
 * can be shown flat, filtered by a case-insensitive title search, or regrouped under generated
 * category headers. getSearchResults and getShowingItems each replace the previous value in
 * mutableResults, which the screen observes through results. A search first emits ShowProgress,
 * then Data or Empty.
 */
package co.jalmenix.jalmenix.action_category_bottom_sheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.jalmenix.jalmenix.util.UiResult
import kotlinx.coroutines.launch
import java.util.ArrayList

class ActionCategoryViewModel(var data: List<ActionElement>) : ViewModel() {

    /**
     * Single backing stream for every state; results exposes it to observers.
     */
    private val mutableResults = MutableLiveData<UiResult<List<ActionElement>>>()
    var results: LiveData<UiResult<List<ActionElement>>> = mutableResults

    /**
     * Reads data at call time, so reassigning data changes later searches. Example: keyword "sh"
     * over titles Share and Delete keeps only Share, and a keyword that matches nothing posts
     * Empty instead of an empty Data list.
     */
    private fun filterByKeyword(keyword: String) {
        // If no query, display all items
        if (keyword.isEmpty()) {
            mutableResults.value = UiResult.Data(data)
        } else {

            val filteredList: MutableList<ActionElement> = ArrayList()

            //filter through elements
            for (item in data) {
                // checking if the entered string matched with any item of our recycler view.
                if (matchesKeyword(item, keyword)) {
                    // if the item matched with the entered are adding it to out filtered list.
                    filteredList.add(item)
                }
            }

            // Show the matches, or the empty state when nothing matched
            if (filteredList.isNotEmpty()) {
                mutableResults.value = UiResult.Data(filteredList)
            } else {
                mutableResults.value = UiResult.Empty()
            }
        }
    }

    /**
     * Example: items with categories A, B, A and null give Header A, item 1, item 3, Header B,
     * item 2. The item with a null category matches no header and is dropped.
     */
    private fun groupByCategory(data: List<ActionElement>) {
        val headers = buildHeaders(data)
        val listGroup = ArrayList<ActionElement>()
        for (header in headers) {
            listGroup.add(header)
            for (item in data) {
                if (header.category.equals(item.category))
                    listGroup.add(item)
            }
        }
        mutableResults.value = UiResult.Data(listGroup)
    }

    /**
     * Collects distinct non-null categories in order of first appearance and wraps each one in a
     * Header-type ActionItem titled with the category.
     */
    private fun buildHeaders(data: List<ActionElement>): List<ActionElement> {
        val categories = ArrayList<String>()
        data.forEach {
            it.category?.let { category -> if (!categories.contains(category)) categories.add(category) }
        }
        val headers = ArrayList<ActionElement>()
        for (i in categories.indices) {
            val actionItem = ActionItem(
                actionTitle = categories[i],
                subTitle = null,
                category = categories[i],
                actionItemType = ActionItemType.Header
            )
            headers.add(actionItem)
        }
        return headers
    }

    private fun matchesKeyword(selectionElement: ActionElement, keyword: String): Boolean {
        return (selectionElement.actionTitle.lowercase()).contains(keyword.lowercase())
    }

    fun getSearchResults(keyword: String) {
        mutableResults.value = UiResult.ShowProgress()
        // viewModelScope runs on the main dispatcher, so setting value inside the coroutine stays
        // on the main thread.
        viewModelScope.launch { filterByKeyword(keyword) }
    }

    fun getShowingItems(grouped: Boolean) {
        if (grouped) {
            viewModelScope.launch { groupByCategory(data) }
        } else
            mutableResults.value = UiResult.Data(data)
    }

}
