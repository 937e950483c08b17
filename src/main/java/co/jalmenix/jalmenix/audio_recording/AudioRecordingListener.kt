/*
 * A single-method callback that hands a finished recording's ChatMessage to its implementer.
 */
package co.jalmenix.jalmenix.audio_recording

import app.chat.dialog.ChatMessage

interface AudioRecordingListener {
    fun onRecordingFinished(message: ChatMessage)
}
