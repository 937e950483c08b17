/*
 * Size-check outcome: Ok, Error with an exception, or a per-channel over-limit case with its
 * message, matchable exhaustively.
 */
package app.upload

import co.jalmenix.jalmenix.api.exception.JalmenixException

sealed class UploadResult {
    data class WhatsApp(val message: String) : UploadResult()
    data class FacebookImageVideoAudio(val message: String) : UploadResult()

    data class FacebookDocument(val message: String) : UploadResult()

    data class Line(val message: String) : UploadResult()

    data class LineVideo(val message: String) : UploadResult()

    data class Error(val error: JalmenixException) : UploadResult()

    /**
     * The Unit default lets Ok be a data class, which needs at least one property.
     */
    data class Ok(val u: Unit = Unit) : UploadResult()
}
