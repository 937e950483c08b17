/*
 * Builds the rephrase view model from its repository and error mapper on ViewModelProvider's
 * request.
 */
package co.jalmenix.jalmenix.custom_view.OmniAi1On1

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.custom_view.OmniAi1On1.repository.ContentRephraseRepositoryApi
import co.jalmenix.jalmenix.util.ErrorMapper

class OmniAi1On1ViewModelFactory(
  val repository: ContentRephraseRepositoryApi,
  val errorMessageWidgetDomain: ErrorMapper,
) : ViewModelProvider.NewInstanceFactory() {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // isAssignableFrom also accepts a supertype such as ViewModel itself. Any class outside that
    // hierarchy reaches the exception, and each accepted call builds a new instance.
    if (modelClass.isAssignableFrom(OmniAi1On1ContentRephraseViewModel::class.java)) {
      @Suppress("UNCHECKED_CAST")
      return OmniAi1On1ContentRephraseViewModel(
        repository,
        errorMessageWidgetDomain
      ) as T
    }
    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
  }
}
