/*
 * Lets the ViewModel provider build CaseSearchResultViewModel, which needs a constructor argument,
 * by supplying the repository held by this factory.
 */
package co.jalmenix.jalmenix.case_search.results

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CaseSearchResultViewModelFactory(
    private val iCaseSearchResultRepository: CaseSearchResultRepository
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for any supertype of CaseSearchResultViewModel;
        // every other class throws.
        return if (modelClass.isAssignableFrom(CaseSearchResultViewModel::class.java)) @Suppress("UNCHECKED_CAST") CaseSearchResultViewModel(
            iCaseSearchResultRepository
        ) as T
        else throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
