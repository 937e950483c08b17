package app.json

import errors.ErrorDetail

/**
 * Receives the outcome of a ResponseResult request as callbacks: the item on success, the typed
 * error detail on failure (ChattingRepository.callOrderSetting hands it to ChattingPresenter).
 */
@JvmSuppressWildcards
interface ResultHandler<R, T> {
    fun onSuccess(item: R)
    fun onError(errorDetail: ErrorDetail<T>)
}
