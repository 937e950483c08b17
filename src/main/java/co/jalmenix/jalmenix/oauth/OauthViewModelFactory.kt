/*
 * Builds OauthViewModel with the given repository, which the default no-argument factory cannot
 * do.
 */
package co.jalmenix.jalmenix.oauth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class OauthViewModelFactory(
    private val repository: OauthRepositoryApi
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any unrelated class is rejected with IllegalArgumentException.
        if (modelClass.isAssignableFrom(OauthViewModel::class.java)) {
            return OauthViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
