/*
 * Creates CaseSearchViewModel instances around the given repository; a request for any class that
 * is neither CaseSearchViewModel nor one of its supertypes throws IllegalArgumentException.
 */
package co.jalmenix.jalmenix.case_search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class CaseSearchViewModelFactory(
    private val repository: CaseSearchRepository
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CaseSearchViewModel::class.java).not()) {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }

        @Suppress("UNCHECKED_CAST")
        return CaseSearchViewModel(repository) as T
    }
}
