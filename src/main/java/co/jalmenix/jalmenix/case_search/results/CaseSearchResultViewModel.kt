/*
 * Loads a page of cases for the search results screen, either by status with optional filters or
 * by keyword search, and publishes each successful page through one shared event; error results
 * are ignored, so observers receive nothing on failure.
 */
package co.jalmenix.jalmenix.case_search.results

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.dialog.EasychatDialog
import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.status.ListOfCaseStatus
import co.jalmenix.jalmenix.util.SingleLiveEvent
import mapper.CaseSearchTypeMapper
import kotlinx.coroutines.launch

class CaseSearchResultViewModel(private val iCaseSearchResultRepository: CaseSearchResultRepository
) : ViewModel() {

    /**
     * Both loaders write here, so whichever request finishes last sets the value observers see.
     */
    val listOfCases = SingleLiveEvent<ArrayList<EasychatDialog>>()

    fun getListOfCases(
        status: ListOfCaseStatus,
        start: String,
        agentUsername: Array<String>? = null,
        shopLocationCode: Array<String>? = null,
        shopCategories: Array<String>? = null,
        role: Array<String>?=null,
    ) {
        viewModelScope.launch {
            // Page size is passed as the fixed string "20" along with the caller's start value.
            val result = iCaseSearchResultRepository.getListOfCases(status, start, "20", agentUsername, shopLocationCode, shopCategories, role)
            if(result is ChannelResult.Success) {
                listOfCases.setValue(result.item)
            }else if(result is ChannelResult.Error) {
            }
        }
    }

    fun postSearchCases(
        start: String, searchType: String, searchKeyword: String
    ) {
        viewModelScope.launch {
            // The search type is converted by CaseSearchTypeMapper before the repository call.
            val res = iCaseSearchResultRepository.searchCases(CaseSearchTypeMapper.map(searchType), start, "20", searchKeyword)
            if(res is ChannelResult.Success) {
                listOfCases.setValue(res.item)
            }else if(res is ChannelResult.Error) {
            }
        }
    }
}
