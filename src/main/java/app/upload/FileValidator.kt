package app.upload

import android.content.Context
import android.net.Uri
import co.jalmenix.jalmenix.util.permission.file.FileType

/**
 * Checks a picked file before it is sent to a channel; anything but UploadResult.Ok tells why the
 * channel would refuse it.
 */
interface FileValidator {
    fun validate(uri: Uri, context: Context, channel: String, file: FileType): UploadResult
}
