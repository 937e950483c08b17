/*
 * Drives AudioRecordingViewModel against a local mock server under Robolectric. A clip written to
 * the recording path is passed to transcribeAudio together with its resolved MIME type and the
 * case. The test then reads both the upload request the server got and the states recordingState
 * emitted. Those states must open with ShowProgress, carry the server's ChatMessage as Data
 * second, and end with DismissProgress.
 */
package co.jalmenix.jalmenix.audio_recording

import org.robolectric.RuntimeEnvironment
import app.chat.JalmenixRepository
import app.chat.dialog.ChatMessage
import app.chat.dialog.EasychatDialog
import app.data.remote.RemoteDataSourceImpl
import app.realm.NoOpDataSource
import co.jalmenix.jalmenix.util.AudioRecordingPath
import co.jalmenix.jalmenix.util.MimeTypeResolver
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.TimeUnit
import testing.LocalServer
import testing.idleMainUntil

/**
 * Record and send a voice message: the recorded clip in the recording folder is uploaded
 * into the case as media, and the sheet is handed the chat message the server made of it.
 */
@RunWith(RobolectricTestRunner::class)
class AudioRecordingTest {

    @get:Rule
    val local = LocalServer()
    private val server = local.server

    @Test
    fun recordedClipIsUploadedIntoTheCaseAndComesBackAsAMessage() {
        // The clip has to sit at the path AudioRecordingPath gives, because the upload is checked
        // for this file's name. Sixty-four bytes are enough content for the multipart body.
        val clip = File(AudioRecordingPath.recordingFilePath(RuntimeEnvironment.getApplication()))
        clip.writeBytes(ByteArray(64) { it.toByte() })
        // The reply's path is URL-encoded. The mediaUrl assertion below shows that the message
        // holds it decoded.
        server.enqueue(MockResponse().setBody(
            """{"creationDate":"1700000000000","path":"https%3A%2F%2Fcdn%2Fvoice.aac","username":"staff1","mediaId":"m1","filename":"voice.aac"}"""))
        val case = EasychatDialog().apply { setId("case5"); setIsWhatsappRoom(true) }
        val viewModel = AudioRecordingViewModelFactory(
            JalmenixRepository(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()))
            .create(AudioRecordingViewModel::class.java)
        val states = mutableListOf<ChannelExceptionUiState<ChatMessage>>()
        viewModel.recordingState.observeForever { states += it }

        viewModel.transcribeAudio(clip, MimeTypeResolver.mimeTypeFromPath(clip.path), case)
        // Waiting for DismissProgress as the latest state means the upload round trip has finished
        // before the request and states are read.
        idleMainUntil("the transcription") { states.lastOrNull() is ChannelExceptionUiState.DismissProgress }

        val request = server.takeRequest(1, TimeUnit.SECONDS)!!
        assertEquals("/restapi/v1/admin/upload/media", request.path)
        val body = request.body.readUtf8()
        assertTrue(body.contains("filename=\"${clip.name}\""))
        assertTrue(body.contains("case5"))
        // The case was marked as a WhatsApp room, so the upload body must carry both the case id
        // and the platform name.
        assertTrue(body.contains("whatsapp"))
        assertTrue(states.first() is ChannelExceptionUiState.ShowProgress)
        val message = (states[1] as ChannelExceptionUiState.Data).item
        assertEquals("https://cdn/voice.aac", message.mediaUrl)
        assertEquals("m1", message.mediaId)
    }
}
