/*
 * Turns a content Uri into a File and reports each stage through one shared MutableLiveData. The
 * permission entry points first run the FileValidator synchronously. Any outcome other than Ok is
 * published as an Error carrying its message. On Ok they either copy the Uri into a cache file or
 * resolve it to a file path. That work runs in GlobalScope: file access happens on Dispatchers.IO
 * and results are written back on Dispatchers.Main. Every call returns the same LiveData instance,
 * so later calls overwrite the state that earlier observers see.
 */
package co.jalmenix.jalmenix.util

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.upload.FileValidator
import app.upload.UploadResult
import co.jalmenix.jalmenix.util.media.MediaPathHelper
import co.jalmenix.jalmenix.util.permission.file.FileType
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaPathHelperFlow(val context: Context, private val uri: Uri) {
    /**
     * Starts as Progress, so an observer that attaches before any call sees a pending state rather
     * than nothing.
     */
    private val result = MutableLiveData<FlowResult>(FlowResult.Progress())
    /**
     * get() can return null once the Context is collected, so each method checks it and publishes
     * an Error in that case.
     */
    private var contextRef = WeakReference<Context>(context)

    // States published while resolving the uri to a file
    sealed class FlowResult {
        data class Progress(val unit: Unit = Unit) : FlowResult()
        data class Error(val string: String) : FlowResult()
        data class Path(val file: File) : FlowResult()
    }

    fun copyUriWithPermission(
        permissionUtil: FileValidator,
        channel: String,
        file: FileType
    ): MutableLiveData<FlowResult> {

        contextRef.get()?.let {
            // Validation is synchronous, and result.value is set directly, so this must be called
            // on the main thread.
            when (val uploadResult = permissionUtil.validate(uri, it, channel, file)) {
                is UploadResult.Error -> {
                    // An Error whose exception has no message is published with an empty string.
                    result.value = FlowResult.Error(uploadResult.error.message ?: "")
                }
                is UploadResult.WhatsApp -> {
                    result.value = FlowResult.Error(uploadResult.message)
                }
                is UploadResult.FacebookDocument -> {
                    result.value = FlowResult.Error(uploadResult.message)
                }
                is UploadResult.FacebookImageVideoAudio -> {
                    result.value = FlowResult.Error(uploadResult.message)
                }
                is UploadResult.Line -> {
                    result.value = FlowResult.Error(uploadResult.message)
                }
                is UploadResult.LineVideo -> {
                    result.value = FlowResult.Error(uploadResult.message)
                }
                is UploadResult.Ok -> {
                    // Only Ok reaches the copy, which finishes asynchronously; the LiveData
                    // returned below still holds Progress at that point.
                    copyUriToCacheFile()
                }
            }
        } ?: run {
            result.value = FlowResult.Error("context is null")
        }

        return result
    }

    private fun copyUriToCacheFile(): MutableLiveData<FlowResult> {
        // Set synchronously before launching, so an Error or Path from an earlier call is replaced
        // at once.
        result.value = FlowResult.Progress()
        GlobalScope.launch(Dispatchers.Main) {
            // getPath acts only as a gate here: its File is dropped, and a separate cache copy is
            // published instead.
            when (val flowResult = getPath()) {
                is FlowResult.Error -> result.value = flowResult
                is FlowResult.Path -> {
                    contextRef.get()?.let {
                        // The copy runs on IO, and the coroutine resumes on Main, so assigning
                        // result.value afterwards happens on the main thread.
                        val thumbPath = withContext(Dispatchers.IO) {
                            MediaPathHelper.getCacheFileFromUri(it, uri)
                        }
                        if (thumbPath != null) {
                            result.value = FlowResult.Path(thumbPath)
                        } else {
                            result.value = FlowResult.Error("new File is null")
                        }
                    } ?: run {
                        result.value = (FlowResult.Error("context is null"))
                    }
                }
                is FlowResult.Progress -> result.value = flowResult
            }
            cancel()
        }
        return result
    }

    /**
     * Returns only Error or Path; a null Context and a null lookup each produce an Error with
     * their own message.
     */
    private suspend fun getPath(): FlowResult {
        return withContext(Dispatchers.IO) {

            contextRef.get()?.let {
                val file = MediaPathHelper.getFileFromUri(it, uri)
                if (file == null) {
                    FlowResult.Error("File is null")
                } else {
                    FlowResult.Path(file)
                }
            } ?: run {
                FlowResult.Error("Context is null")
            }

        }
    }

    /**
     * Resolves the Uri without any validation, publishing Progress now and the lookup result once
     * the IO work finishes.
     */
    fun getUriToPath(): MutableLiveData<FlowResult> {
        result.value = FlowResult.Progress()
        GlobalScope.launch(Dispatchers.Main) {
            result.value = getPath()
            cancel()
        }
        return result
    }

    fun getUriToPathWithPermission(
        permissionUtil: FileValidator,
        channel: String,
        file: FileType
    ): MutableLiveData<FlowResult> {

        contextRef.get()?.let {
            when (val uploadResult = permissionUtil.validate(uri, it, channel, file)) {
                is UploadResult.Error -> {
                    result.value = FlowResult.Error(uploadResult.error.message ?: "")
                }
                is UploadResult.WhatsApp -> {
                    result.value = FlowResult.Error(uploadResult.message)
                }
                is UploadResult.FacebookDocument -> {
                    result.value = FlowResult.Error(uploadResult.message)
                }
                is UploadResult.FacebookImageVideoAudio -> {
                    result.value = FlowResult.Error(uploadResult.message)
                }
                is UploadResult.Line -> {
                    result.value = FlowResult.Error(uploadResult.message)
                }
                is UploadResult.LineVideo -> {
                    result.value = FlowResult.Error(uploadResult.message)
                }
                is UploadResult.Ok -> {
                    // Unlike copyUriWithPermission, an Ok result publishes the directly resolved
                    // file rather than a cache copy.
                    getUriToPath()
                }
            }
        } ?: run {
            result.value = FlowResult.Error("context is null")
        }

        return result
    }
}
