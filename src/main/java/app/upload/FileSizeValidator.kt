/*
 * Checks a picked file's byte size against limits that depend on the channel and the file type. It
 * returns Ok when the file is under its limit. When the file is over, it returns a
 * channel-specific result carrying a localized message. It returns Error for an unmatched
 * combination or a failure. The size comes from the descriptor's length, or from reading the whole
 * stream when that length is unknown. The descriptor is closed in finally, so it is released on
 * every path through the try.
 */
package app.upload

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.exception.JalmenixException
import co.jalmenix.jalmenix.api.struct.status.PlatformType
import co.jalmenix.jalmenix.util.permission.file.FileType

class FileSizeValidator : FileValidator {

    override fun validate(uri: Uri, context: Context, channel: String, file: FileType): UploadResult {
        var fileDescriptor: AssetFileDescriptor? = null

        // The descriptor is opened before the try, so an exception thrown while opening reaches
        // the caller instead of becoming an Error result.
        fileDescriptor = context.contentResolver.openAssetFileDescriptor(uri, "r")

        try {

            return if (null != fileDescriptor) {

                // length can be UNKNOWN_LENGTH (-1); then the size is counted from the stream.
                val fileSize = fileDescriptor.length.takeIf { it != AssetFileDescriptor.UNKNOWN_LENGTH }
                    ?: countedLength(fileDescriptor)

                val channelType = PlatformType.channel(channel)
                val typeWhatsApp = PlatformType.WhatsApp
                val typeFacebook = PlatformType.Facebook
                val typeLine = PlatformType.Line

                // Branches are tested in order and the first match wins. All limits are decimal
                // megabytes compared strictly, so a WhatsApp image of exactly 5,000,000 bytes is
                // rejected while one of 4,999,999 bytes passes.
                when {
                    typeWhatsApp == channelType && FileType.Document == file -> {
                        if (msg_whatsapp_document_upload_size > fileSize)
                            UploadResult.Ok()
                        else
                            UploadResult.WhatsApp(context.getString(R.string.failed_whatsapp_document_over_file_size))
                    }
                    typeWhatsApp == channelType && (FileType.Audio == file || FileType.Video == file) -> {
                        if (msg_whatsapp_audio_video_upload_size > fileSize)
                            UploadResult.Ok()
                        else
                            UploadResult.WhatsApp(context.getString(R.string.failed_whatsapp_audio_video_over_file_size))
                    }
                    typeWhatsApp == channelType && FileType.Image == file -> {
                        if (msg_whatsapp_image_upload_size > fileSize)
                            UploadResult.Ok()
                        else
                            UploadResult.WhatsApp(context.getString(R.string.failed_whatsapp_image_over_file_size))
                    }
                    typeFacebook == channelType && (FileType.Image == file || FileType.Audio == file || FileType.Video == file) -> {
                        if ((25 * 1000 * 1000) > fileSize)
                            UploadResult.Ok()
                        else
                            UploadResult.FacebookImageVideoAudio(context.getString(R.string.failed_fb_image_video_audio__max))
                    }
                    typeFacebook == channelType && FileType.Document == file -> {
                        if ((8 * 1000 * 1000) > fileSize)
                            UploadResult.Ok()
                        else
                            UploadResult.FacebookDocument(context.getString(R.string.failed_fb_document_max))
                    }
                    // On Line, any type other than Video shares the 10,000,000-byte limit, and
                    // videos get 50,000,000.
                    typeLine == channelType && FileType.Video != file -> {
                        if ((10 * 1000 * 1000) > fileSize)
                            UploadResult.Ok()
                        else
                            UploadResult.Line(context.getString(R.string.failed_line_app_max))
                    }
                    typeLine == channelType && FileType.Video == file -> {
                        if ((50 * 1000 * 1000) > fileSize)
                            UploadResult.Ok()
                        else
                            UploadResult.LineVideo(context.getString(R.string.failed_line_video_max))
                    }
                    else -> UploadResult.Error(JalmenixException("$channelType,$file error"))
                }
            } else {
                UploadResult.Error(JalmenixException("fileDescriptor is null"))
                UploadResult.Error(JalmenixException("not run scope"))
            }
        } catch (e: Exception) {
            // Any exception raised inside the try becomes an Error carrying the exception's
            // message. This includes read failures in countedLength.
            return UploadResult.Error(JalmenixException(e.message))
        } finally {
            // Runs after the return value is computed, and also when an exception was caught.
            fileDescriptor?.close()
        }
    }

    /**
     * Reads 8192 bytes at a time until read returns -1, summing the counts. For example, a
     * 20,000-byte file might arrive as 8192 + 8192 + 3616 bytes.
     */
    private fun countedLength(descriptor: AssetFileDescriptor): Long {
        // The stream is left open; the descriptor is closed by the caller.
        val stream = descriptor.createInputStream()
        val buffer = ByteArray(8192)
        var total = 0L
        while (true) {
            val read = stream.read(buffer)
            if (read < 0) break
            total += read
        }
        return total
    }

    /**
     * Holds the WhatsApp limits in bytes, while the Facebook and Line limits are written inline in
     * the branches above.
     */
    companion object {

        private const val msg_whatsapp_image_upload_size = (5 * 1000 * 1000) //5mb

        private const val msg_whatsapp_audio_video_upload_size = (16 * 1000 * 1000) //16mb

        private const val msg_whatsapp_document_upload_size = (64 * 1000 * 1000) //64mb
    }

}
