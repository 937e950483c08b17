/*
 * Turns each shop lookup result into states on the editor model's shop list flow. An error becomes
 * ApiError when a message resource with a title exists for its name, and a plain Error otherwise;
 * success stores and publishes the shops, then hands updateShops a copy. Every result ends with
 * DismissProgress.
 */
package co.jalmenix.jalmenix.teammate.editor

import co.jalmenix.jalmenix.util.ContentUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class CallAllShopsCollector(private val model: TeammateEditorViewModel, private val scope: CoroutineScope) :
  FlowCollector<FindStatusResult> {
  override suspend fun emit(value: FindStatusResult) {
    if (value is FindStatusResult.FindStatusError) {
      model.errorMessageWidget.getErrorMessageResourceId(value.throws.getName())?.let { errorMessageWidget ->
        errorMessageWidget.titleId?.let {
          model.shopListMutable.emit(ContentUiState.ApiError(errorTitle = it
            , errorMessage = errorMessageWidget.messageId))
        } ?: model.shopListMutable.emit(ContentUiState.Error(value.throws.getErrorMessage()))
      } ?: model.shopListMutable.emit(ContentUiState.Error(value.throws.getErrorMessage()))
    }
    else if (value is FindStatusResult.FindStatusSuccess) {
      model.allShops =
        value.allShops
      // Keys are list positions, so [a, b] becomes {0=a, 1=b}.
      model.shops = value.sameShops.mapIndexed { k, value -> k to value }.toMap()
      model.shopListMutable.emit(ContentUiState.Data(item = model.allShops))
      model.updateShops(model.shops.toMap())
    }
    model.shopListMutable.emit(ContentUiState.DismissProgress())
  }
}
