/*
 * Converts an image URI plus an orientation value into a UriEvent published on a shared flow.
 * processingOrientationLogic launches a coroutine in viewModelScope. An orientation of 0 returns
 * the input URI unchanged. Any other value has the image decoded, rotated, saved through
 * BitmapStore and exposed as a FileProvider URI. Launched jobs are collected in jobs and cancelled
 * together when the ViewModel is cleared.
 */
package co.jalmenix.jalmenix.ImageEditor

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri

import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.jalmenix.jalmenix.util.BitmapStore
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import co.jalmenix.jalmenix.util.extensions.rotate

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class ImageEditorViewModel : ViewModel() {
    /**
     * With no replay configured, an event emitted while nothing collects events is not delivered.
     */
    private val mutableEvents = MutableSharedFlow<UriEvent>()
    val events: SharedFlow<UriEvent> = mutableEvents

    private val jobs = CompositeCoroutinesJob()

    override fun onCleared() {
        super.onCleared()
        jobs.cancel()
    }


    /**
     * The orientation is passed straight to rotate as a float, so 90 becomes rotate(90f); context
     * must be able to read imageUri through its contentResolver.
     */
    fun processingOrientationLogic(orientation: Int, imageUri: Uri, context: Context) {
        jobs.add(viewModelScope.launch {
            // No rotation needed: hand back the original image
            if (orientation == 0) {
                mutableEvents.emit(UriEvent.UriEventSuccess(imageUri))
                return@launch
            }
            try {
                // use closes the stream once decoding finishes.
                val bitmap = context.contentResolver.openInputStream(imageUri)
                    ?.use { BitmapFactory.decodeStream(it) }
                val newBitmap = bitmap!!.rotate(orientation.toFloat())
                if (newBitmap == null) {
                    mutableEvents.emit(UriEvent.UriEventFailure("Bitmap is null"))
                    return@launch
                }
                // The saved file becomes a content URI under this authority; a file outside the
                // provider's configured paths makes getUriForFile throw, which the catch below
                // reports.
                val fileProvider =
                    FileProvider.getUriForFile(
                        context,
                        "co.jalmenix.jalmenix.fileProvider",
                        BitmapStore.save(
                            context,
                            "Orientation",
                            newBitmap
                        )
                    )
                if (fileProvider == null) {
                    mutableEvents.emit(UriEvent.UriEventFailure("FileProvider is null"))
                    return@launch
                }

                mutableEvents.emit(UriEvent.UriEventSuccess(fileProvider))
                return@launch
            } catch (exception: Exception) {
                // Exceptions from decoding, rotating, saving or URI creation all end the coroutine
                // with a failure event.
                mutableEvents.emit(UriEvent.UriEventFailure(exception.message.toString()))
                return@launch
            }
        })
    }


    /**
     * Each call reports its outcome to collectors as one of these two events.
     */
    sealed class UriEvent {
        data class UriEventFailure(val message: String) : UriEvent()
        data class UriEventSuccess(val uri: Uri) : UriEvent()
    }
}
