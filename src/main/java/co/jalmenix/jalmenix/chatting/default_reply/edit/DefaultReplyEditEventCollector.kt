package co.jalmenix.jalmenix.chatting.default_reply.edit

import android.content.DialogInterface
import android.widget.Toast
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.chatting.default_reply.repository.MediaValueObject
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.util.video_compressor.VideoCompressionResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector that handles various video compression events during the default reply editing process.
 *
 * This class implements the FlowCollector interface and processes events emitted by a video compression process.
 * It manages the state of the UI based on the results of the compression events, such as showing progress,
 * handling success or failure, and displaying alerts when necessary.
 *
 * @param T The type of the data being collected.
 * @param view The view associated with the default reply edit widget, used to manage UI interactions.
 */
class DefaultReplyEditEventCollector<T>(private val view: BaseDefaultReplyEditWidgetView) :
        FlowCollector<T> {
    /**
     * A function to handle the collection of events from the flow. It emits the collected value
     * to be processed as a `VideoCompressionResult`.
     *
     * @param value The value emitted from the compression flow.
     */
    override suspend fun emit(value: T) {
        // Unchecked cast: emitting anything other than a VideoCompressionResult throws a
        // ClassCastException.
        handleEvent(value as VideoCompressionResult)
    }

    /**
     * Dismisses the dialog.
     *
     * This function is triggered by certain user interactions, such as clicking a dialog button.
     * It dismisses the dialog passed as an argument.
     *
     * @param di The dialog interface to dismiss.
     * @param i The button index (not used in the implementation).
     */
    private fun dismissDialog(di: DialogInterface?, i: Int) {
        di?.dismiss()
    }

    /**
     * Handles the events emitted by the video compression process.
     *
     * This function processes various events such as showing progress dialogs, dismissing them,
     * showing alerts for failures, and handling successful compression. It updates the view accordingly.
     *
     * @param event The event indicating the state of the compression process (e.g., Compressing, Success, Failed).
     */
    private suspend fun handleEvent(event: VideoCompressionResult) {
        when (event) {
            is VideoCompressionResult.SizeOverLimit -> {
                // An oversized video is sent for compression with the configured limit converted
                // to bytes; the compressor's later results return through this collector.
                view.videoCompressorHelper.compressVideo(
                    appContext = view.v.requireContext(),
                    uri = event.uri,
                    limitSize = BaseDefaultReplyEditWidgetView.MAX_FILE_BYTES,
                    mimeType = view.selectedAlbum?.mimeType?.type ?: "noType",
                )
            }

            is VideoCompressionResult.Compressing -> {
                Toast.makeText(view.v.requireContext(), event.message, Toast.LENGTH_SHORT).show()
            }

            is VideoCompressionResult.ShowProgress -> {
                // Skips showing a second progress dialog while one is already visible.
                if (view.progressDialog.isAdded) return

                view.progressDialog.show(
                    view.v.childFragmentManager,
                    "ProgressingDialog",
                )
            }

            is VideoCompressionResult.DismissProgress -> {
                // Only dismisses when showing, so a repeated dismiss event is harmless.
                if (view.progressDialog.isAdded) {
                    view.progressDialog.dismiss()
                }
            }

            is VideoCompressionResult.Failed -> {
                // On failure the message is shown and any progress dialog is closed so the screen
                // is not left blocked.
                Toast.makeText(view.v.requireContext(), event.message, Toast.LENGTH_SHORT).show()
                if (view.progressDialog.isAdded) {
                    view.progressDialog.dismiss()
                }
            }

            is VideoCompressionResult.Success -> {
                // The compressed file path serves both as map key and as the stored path; name and
                // type come from the currently selected album item.
                view.defaultReplyEditAdapterViewModel.updateMediaPaths(
                    mapOf(
                        event.path to MediaValueObject(
                            null,
                            url = event.path,
                            fileName = view.selectedAlbum?.displayName ?: "",
                            mimeType = view.selectedAlbum?.mimeType?.type ?: "noType",
                        )
                    )
                )
                // Refreshes the selection so the compressed media appears in the view.
                view.changeButtonStatus()
            }

            is VideoCompressionResult.Incompressible -> {
                // The alert is shown before the progress dialog is closed, so the user sees the
                // reason the video cannot be sent.
                CustomAlertDialog.Builder(view.v.requireContext())
                        .setTitle(view.v.getString(R.string.video_compressing_unable_to_send_title))
                        .setMessage(view.v.getString(R.string.video_compressing_unable_to_send_message))
                        .setPositiveButton(
                                R.string.new_feature_button_ok,
                                ::dismissDialog,
                        )
                        .create().apply {
                            show()
                        }
                if (view.progressDialog.isAdded) {
                    view.progressDialog.dismiss()
                }
            }
        }
    }
}
