/*
 * Stores the chosen search type and the typed keyword, works out whether search may run, and emits
 * a filled bundle on request. Call setSearchType before setKeyword or publishBundle, because both
 * read the lateinit type and would throw while it is unset.
 */
package co.jalmenix.jalmenix.customer.teammate_customer_search_condition

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.jalmenix.jalmenix.util.SingleLiveEvent

class TeammateCustomerSearchConditionViewModel : ViewModel() {

    private lateinit var searchType: TeammateCustomerSearchConditionFragment.SearchType
    private var keyword = ""

    private val searchTypeEvent = SingleLiveEvent<TeammateCustomerSearchConditionFragment.SearchType>()

    val searchTypeData: LiveData<TeammateCustomerSearchConditionFragment.SearchType>
        get() = searchTypeEvent


    private val searchEnabledEvent = MutableLiveData<Boolean>()

    val searchEnabledData: LiveData<Boolean>
        get() = searchEnabledEvent


    private val bundleEvent = SingleLiveEvent<TeammateCustomerSearchConditionUiBundle>()

    val bundleData: LiveData<TeammateCustomerSearchConditionUiBundle>
        get() = bundleEvent


    fun setKeyword(keyword: String) {
        this@TeammateCustomerSearchConditionViewModel.keyword = keyword
        updateSearchEnabled()
    }

    fun setSearchType(type: TeammateCustomerSearchConditionFragment.SearchType) {
        this@TeammateCustomerSearchConditionViewModel.searchType = type
        // postValue hands the type to observers later on the main thread, but the enabled flag is
        // set at once with value, so this method must run on the main thread.
        searchTypeEvent.postValue(type)
        updateSearchEnabled()
    }

    private fun updateSearchEnabled() {
        when (searchType) {
            TeammateCustomerSearchConditionFragment.SearchType.CHAT_KEYWORD -> searchEnabledEvent.value = false
            // For example, keyword "" gives false and "a" gives true. CHAT_KEYWORD always gives
            // false, and any other type keeps the last value.
            TeammateCustomerSearchConditionFragment.SearchType.CUSTOMER_KEYWORD -> searchEnabledEvent.value =
                keyword.isNotEmpty() && searchType == TeammateCustomerSearchConditionFragment.SearchType.CUSTOMER_KEYWORD
            else -> Unit
        }
    }

    /**
     * Overwrites the given bundle's keyword and type in place, then emits that same instance.
     */
    fun publishBundle(bundle: TeammateCustomerSearchConditionUiBundle) {
        bundle.keyword = keyword
        bundle.type = searchType
        bundleEvent.value = bundle
    }
}
