package co.jalmenix.jalmenix.chatting.default_reply.edit

import co.jalmenix.jalmenix.chatting.default_reply.repository.MediaValueObject
import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector that turns collected media paths into MediaValueObject instances.
 *
 * This class implements the FlowCollector interface, so it can collect the values
 * emitted by a flow and hand them to the view model of the given view.
 *
 * @param view The view whose view model receives the collected media values.
 */
class MediaPathCollector<T>(private val view: BaseDefaultReplyEditWidgetView) : FlowCollector<T> {

    /**
     * Emits a value to the collector. The emitted value is expected to be a map whose
     * values are file paths, which are then processed by the collectMediaPaths function.
     *
     * @param value A map whose values are string file paths.
     */
    override suspend fun emit(value: T) {
        // Unchecked cast: any emitted value that is not a map fails at runtime when its entries
        // are read.
        val fileMimeMap = value as Map<String, String?>
        collectMediaPaths(fileMimeMap)
    }

    /**
     * Converts the provided map into MediaValueObject instances under the same keys,
     * using an empty path where none is given, and passes the result to the view model.
     *
     * @param list A map whose values are string file paths.
     */
    private suspend fun collectMediaPaths(list: Map<String, String?>) {
        view.defaultReplyEditAdapterViewModel.updateMediaPaths(
            list.mapValues {
                // A null path becomes an empty string; keys stay the same, so each media value is
                // stored under its original key.
                MediaValueObject(null, url = it.value ?: "")
            }
        )
    }
}
