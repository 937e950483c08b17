/*
 * Lets the user record a voice message from the microphone, play it back and send it for
 * transcription, all inside a bottom sheet. A single action button drives a state machine kept in
 * boolean flags: idle, then recording (isManualRecording), then recorded (isFullyRecorded). In the
 * recorded state the same button toggles play and pause, and the reset button returns to idle.
 * Each transition updates the button icon, the chronometer and the visibility of the hint, reset
 * and send controls. Sending checks the file size against a per-platform limit and hands the file
 * to the view model, whose recordingState LiveData drives the progress dialog, the error dialog
 * and the final listener call.
 */
package co.jalmenix.jalmenix.audio_recording

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.chat.dialog.EasychatDialog
import co.jalmenix.jalmenix.MainPresenter
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog
import co.jalmenix.jalmenix.custom_view.ProgressDialog
import co.jalmenix.jalmenix.databinding.FragmentBtmSheetAudioRecordingBinding
import co.jalmenix.jalmenix.util.AudioRecordingPath
import co.jalmenix.jalmenix.util.CallbackMediaPlayer
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import co.jalmenix.jalmenix.util.ErrorMessages
import co.jalmenix.jalmenix.util.MediaPlayerCallback
import co.jalmenix.jalmenix.util.MimeTypeResolver
import co.jalmenix.jalmenix.util.PlatformUtil
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import co.jalmenix.jalmenix.util.extensions.clickFlow
import co.jalmenix.jalmenix.util.extensions.throttleFirst
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File
import kotlinx.coroutines.launch
import app.realm.NoOpDataSource
import androidx.core.content.ContextCompat
import app.data.remote.RemoteDataSourceImpl
import app.chat.JalmenixRepository

/**
 * Implements MediaPlayerCallback so the player built in preparedPlayMedia can report back to this
 * sheet; of those callbacks only onCompletion does any work.
 */
class AudioRecordingFragment() : BottomSheetDialogFragment(), MediaPlayerCallback {
    private lateinit var binding: FragmentBtmSheetAudioRecordingBinding
    private lateinit var mediaPlayer: CallbackMediaPlayer
    private lateinit var mediaRecorder: MediaRecorder
    /**
     * Output file of the current recording, assigned in preparedMediaRecorder and later read for
     * playback, MIME lookup and sending.
     */
    private lateinit var mediaPath: String

    /**
     * These three stay null when the no-argument constructor is used, and every ?. call made
     * through them is then skipped.
     */
    private var easychatDialog: EasychatDialog? = null
    private lateinit var bottomSheetDialog: Dialog
    private var recordingListener: AudioRecordingListener? = null
    private var mainPresenter: MainPresenter? = null

    /**
     * State flags: isManualRecording is true while the recorder runs; after stopping,
     * isFullyRecorded is true and isPlayingMedia and isOnPausedMedia track playback.
     * onResetClicked clears all of them.
     */
    private var isManualRecording = false
    private var isFullyRecorded = false
    private var isSeekedBar = false
    private var isOnPausedMedia = false
    private var isPlayingMedia = false

    /**
     * Built on first access, which is the observe call in onCreateView, and scoped to this
     * fragment through the factory and repository.
     */
    private val viewModel: AudioRecordingViewModel by lazy {
        val repository =
            JalmenixRepository(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance())
        ViewModelProvider(
            this,
            AudioRecordingViewModelFactory(repository),
        )
            .get(AudioRecordingViewModel::class.java)
    }

    private val mProgressDialog = ProgressDialog.newInstance()

    /**
     * Holds the click-collecting coroutine launched in onViewCreated so that onDestroy can cancel
     * it.
     */
    private val jobHolder = CompositeCoroutinesJob()

    /**
     * Used by create. The no-argument primary constructor leaves the presenter, chat dialog and
     * listener unset.
     */
    constructor(
        mainPresenter: MainPresenter,
        dialog: EasychatDialog,
        listener: AudioRecordingListener
    ) : this() {
        this.mainPresenter = mainPresenter
        this.easychatDialog = dialog
        this.recordingListener = listener
    }

    companion object {
        fun create(
            mainPresenter: MainPresenter,
            dialog: EasychatDialog,
            listener: AudioRecordingListener
        ): AudioRecordingFragment {
            return AudioRecordingFragment(mainPresenter, dialog, listener)
        }
    }

    override fun onPlaybackStarted(mediaPlayer: MediaPlayer?) {
    }

    /**
     * Playback reached the end, so the button goes back to play and the chronometer shows the full
     * duration.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        resetAudioStatus()
    }

    override fun onMediaPrepared(mediaPlayer: MediaPlayer?) {}
    override fun onMediaError(mediaPlayer: MediaPlayer?) {}

    override fun onPlaybackPaused(mediaPlayer: MediaPlayer?) {}
    override fun onPlaybackStopped() {}

    /**
     * Releases whichever of player and recorder has been created; the isInitialized checks cover a
     * sheet that closes before any recording or playback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (::mediaPlayer.isInitialized) {
            mediaPlayer.release()
        }
        if (::mediaRecorder.isInitialized) {
            mediaRecorder.release()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        jobHolder.cancel()
    }

    /**
     * A tap on the dimmed area outside the sheet closes it at once only when nothing is being
     * recorded or has been recorded; otherwise it asks for confirmation first.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val bottomSheetTouchOutsideView =
            dialog?.window?.decorView?.findViewById<View>(R.id.touch_outside)
        bottomSheetTouchOutsideView?.setOnClickListener {
            if (!isFullyRecorded && !isManualRecording) {
                dismiss()
            } else {
                showDeleteConfirmationDialog()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val sheetDialog = super.onCreateDialog(savedInstanceState)
        bottomSheetDialog = sheetDialog
        // Returning true consumes the back key, so the sheet stays open and only the confirmation
        // can close it; other keys, or back with nothing recorded, fall through to default
        // handling.
        bottomSheetDialog.setOnKeyListener { dialog, keyCode, _ ->
            val isBackPressed: Boolean = keyCode == KeyEvent.KEYCODE_BACK
            val isRecorded: Boolean = isManualRecording || isFullyRecorded
            if (isBackPressed && isRecorded) {
                showDeleteConfirmationDialog()
                true
            } else {
                false
            }
        }
        // Makes the sheet hideable each time it is shown; startRecorderImage turns this off.
        sheetDialog.setOnShowListener {
            enableExpandingSheet()
        }

        return sheetDialog
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentBtmSheetAudioRecordingBinding.inflate(inflater, container, false)
        // A touch-down that reaches the sheet root while recording or recorded shows the discard
        // confirmation. Returning false leaves the event unconsumed.
        binding.root.setOnTouchListener { _, event ->
            val isTouched: Boolean? = event?.action == MotionEvent.ACTION_DOWN
            val isRecorded: Boolean = isManualRecording || isFullyRecorded
            if (isTouched == true && isRecorded) {
                showDeleteConfirmationDialog()
            }
            false
        }
        // Data hands the result to the listener and closes both the progress dialog and the sheet,
        // Error shows the error dialog, and the two progress states show or hide the progress
        // dialog.
        viewModel.recordingState.observe(viewLifecycleOwner) { uiState ->
            when (uiState) {
                is ChannelExceptionUiState.Data -> {
                    recordingListener?.onRecordingFinished(uiState.item)
                    mProgressDialog.dismiss()
                    dismiss()
                }
                is ChannelExceptionUiState.DismissProgress -> {
                    mProgressDialog.dismiss()
                }
                is ChannelExceptionUiState.Error -> {
                    showErrorDialog(uiState.throwable)
                }
                is ChannelExceptionUiState.ShowProgress -> {
                    mProgressDialog.showIn(childFragmentManager)
                }
            }
        }
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        jobHolder.add(
            lifecycleScope.launch {
                // Each click is routed by the flags, checked in order: recorded toggles play and
                // pause, recording stops, and otherwise a new recording starts.
                binding.imageButtonRecorderActionAudioRecording.clickFlow()
                    .throttleFirst()
                    .collect {
                        if (hasRecordingPermissions()) {
                            // Runs before the action, so it sees the flags as they were before
                            // this click and sets the chronometer for the transition about to
                            // happen.
                            setChrono()
                            when {
                                isFullyRecorded -> {
                                    when {
                                        isPlayingMedia -> {
                                            pauseMediaPlayerImage()
                                        }
                                        else -> {
                                            playMediaPlayerImage()
                                        }
                                    }
                                }
                                isManualRecording -> {
                                    stopRecorderImage()
                                }
                                else -> {
                                    startRecorderImage()
                                }
                            }
                        } else {
                            // Permissions are only checked here, never requested, so a missing one
                            // just shows this message.
                            Toast.makeText(
                                context,
                                "You have denied the permissions needed.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
            }
        )
        // Sets the initial visibility of the hint, reset and send controls (all hidden while idle)
        // and attaches the reset and send listeners.
        updateStopButton()
        updateResetButton()
        updateSendButton()
    }

    /**
     * After a pause this resumes at the paused position; after completion MediaPlayer starts again
     * from the beginning.
     */
    private fun playMediaPlayerImage() {
        mediaPlayer.start()
        isPlayingMedia = true
        binding.imageButtonRecorderActionAudioRecording.setImageResource(R.drawable.ic_recording_pause_blue_78px)
    }

    /**
     * Does nothing if the player is not actually playing. isOnPausedMedia lets setChrono resume
     * the timer from the paused position on the next play.
     */
    private fun pauseMediaPlayerImage() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            isPlayingMedia = false
            isOnPausedMedia = true
            binding.imageButtonRecorderActionAudioRecording.setImageResource(R.drawable.ic_recording_play_blue_78px)
        }
    }

    /**
     * The first argument comes from ErrorMessages for the exception's status code and type,
     * getMessage supplies the exception's own message, and both button callbacks do nothing.
     */
    private fun showErrorDialog(throwable: JalmenixChannelException) {
        mainPresenter?.showConfirmDialog(
            ErrorMessages.getFailureMessageWithoutRoom(
            throwable.statusCode,
            throwable.getExceptionType()
        ),
            object : ConfirmDialog.MessageListener {
                override fun onConfirm() {}
                override fun onCancel() {}
                override fun getMessage(): String = throwable.message.toString()
            },
        )
    }

    /**
     * Recording starts only if preparation reports success. The sheet is then made non-hideable so
     * it cannot be swiped away, and it stays that way until reset or until the sheet is shown
     * again.
     */
    private fun startRecorderImage() {
        if (preparedMediaRecorder()) {
            mediaRecorder.start()
            isManualRecording = true
            binding.imageButtonRecorderActionAudioRecording.setImageResource(R.drawable.ic_recording_stop_blue_78px)
            updateStopButton()
            disableExpandingSheet()
        }
    }

    /**
     * Stops and releases the recorder, switches to the recorded state, shows reset and send, and
     * prepares a player on the finished file so the next click can play it.
     */
    private fun stopRecorderImage() {
        mediaRecorder.stop()
        mediaRecorder.release()
        isManualRecording = false
        isFullyRecorded = true
        isSeekedBar = true
        binding.imageButtonRecorderActionAudioRecording.setImageResource(R.drawable.ic_recording_play_blue_78px)
        updateStopButton()
        updateResetButton()
        updateSendButton()
        preparedPlayMedia()
    }

    /**
     * Both results are null when no context is attached, which makes this false. From API 33
     * (TIRAMISU) RECORD_AUDIO alone is enough; on any version RECORD_AUDIO together with
     * WRITE_EXTERNAL_STORAGE also passes. Example: API 30 with only the microphone granted returns
     * false.
     */
    private fun hasRecordingPermissions(): Boolean {
        val recordAudioGranted =
            context?.let { ContextCompat.checkSelfPermission(it, Manifest.permission.RECORD_AUDIO) }
        val writingStorageGranted =
            context?.let {
                ContextCompat.checkSelfPermission(
                    it, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        val isRecordAudioGranted = ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            recordAudioGranted == PackageManager.PERMISSION_GRANTED) ||
            recordAudioGranted == PackageManager.PERMISSION_GRANTED &&
            writingStorageGranted == PackageManager.PERMISSION_GRANTED)
        return isRecordAudioGranted
    }

    /**
     * Both helpers look up the sheet container inside the dialog stored in onCreateDialog, so they
     * need that dialog to exist first.
     */
    private fun disableExpandingSheet() {
        val behavior = BottomSheetBehavior.from(
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        )
        behavior.isHideable = false
    }

    private fun enableExpandingSheet() {
        val behavior = BottomSheetBehavior.from(
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        )
        behavior.isHideable = true
    }

    /**
     * Clears the play and pause flags so the next play starts the chronometer at zero, and freezes
     * the chronometer at the track's duration.
     */
    private fun resetAudioStatus() {
        isPlayingMedia = false
        isOnPausedMedia = false
        binding.imageButtonRecorderActionAudioRecording.setImageResource(R.drawable.ic_recording_play_blue_78px)
        resetChrono(mediaPlayer.duration)
    }

    /**
     * Builds a new recorder on every start and reassigns mediaPath from AudioRecordingPath. The
     * recorder takes microphone audio with the AAC encoder, and prepare() runs synchronously
     * before this returns true.
     */
    private fun preparedMediaRecorder(): Boolean {
        val recordingFilePath = context?.let { AudioRecordingPath.recordingFilePath(it) }.toString()
        mediaPath = recordingFilePath

        MediaRecorder().also {
            mediaRecorder = it
            it.setAudioSource(MediaRecorder.AudioSource.MIC)
            // AAC ADTS
            it.setOutputFormat(6)
            it.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            it.setOutputFile(mediaPath)
            it.prepare()
        }
        return true
    }

    /**
     * The hint text is visible only while a recording is in progress.
     */
    private fun updateStopButton() {
        binding.textHintAudioRecording.visibility = if (isManualRecording) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun updateResetButton() {
        val resetBtn = binding.imageButtonReplayAudioRecording

        if (isFullyRecorded) {
            resetBtn.visibility = View.VISIBLE
        } else {
            resetBtn.visibility = View.GONE
        }

        // Setting the listener again on each update just replaces the previous one.
        resetBtn.setOnClickListener {
            onResetClicked()
        }
    }

    private fun updateSendButton() {
        val sendBtn = binding.imageButtonSendAudioRecording

        if (isFullyRecorded) {
            sendBtn.visibility = View.VISIBLE
        } else {
            sendBtn.visibility = View.GONE
        }

        sendBtn.setOnClickListener {
            onSendClicked()
        }
    }

    /**
     * Limit in bytes: the three listed platform names allow 25,000,000 bytes, while any other
     * platform, or no chat dialog, gives 0.
     */
    private fun getMaxFileSize(easychatDialog: EasychatDialog?): Long {
        if (easychatDialog == null) {
            return 0L
        }

        return when (PlatformUtil.getPlatformName(easychatDialog)) {
            "facebook" -> 25000000L
            "whatsapp" -> 25000000L
            "line" -> 25000000L
            else -> 0L
        }
    }

    /**
     * The comparison is strict, so a file of exactly the limit is rejected; with a limit of 0
     * every file is rejected because length() is never negative. Example: 24,999,999 bytes passes
     * a 25,000,000 limit.
     */
    private fun isUploaded(file: File): Boolean {
        return file.length() < getMaxFileSize(easychatDialog)
    }

    /**
     * Passing this fragment as the callback is how onCompletion reaches resetAudioStatus.
     * prepare() is synchronous, so the player is ready when this returns.
     */
    private fun preparedPlayMedia() {
        val mp = CallbackMediaPlayer(this)
        mediaPlayer = mp
        mp.setDataSource(mediaPath)
        mp.prepare()
    }

    /**
     * Shared by the back key, outside taps and sheet touches. Confirming dismisses the sheet, and
     * onDismiss then releases the player and recorder.
     */
    private fun showDeleteConfirmationDialog() {
        mainPresenter?.showConfirmDialog(
            "ASK_DELETE_RECORDING",
            object : ConfirmDialog.ConfirmDialogListener {
                // Delete (the positive choice) discards the recording by closing the sheet. Cancel
                // keeps the sheet open.
                override fun onConfirm() {
                    dismiss()
                }

                override fun onCancel() {}
            },
        )
    }

    /**
     * Both callbacks are empty, so the recording is kept and can still be reset or sent again.
     */
    private fun showSizeExceededDialog() {
        mainPresenter?.showConfirmDialog(
            "AUDIO_RECORDING_SIZE_OVER_LIMIT",
            object : ConfirmDialog.ConfirmDialogListener {
                override fun onConfirm() {}

                override fun onCancel() {}
            },
        )
    }

    /**
     * Chronometer shows the time elapsed since its base, so moving the base back by N ms shows N
     * ms already counted. Example: paused at 4,000 ms, the next play sets the base to now minus
     * 4,000 and the display carries on from 0:04; a first play, or a play after completion, starts
     * at 0:00.
     */
    private fun setChrono() {
        if (isFullyRecorded) {
            if (isPlayingMedia) {
                binding.chronometerAudioRecording.stop()
            } else {
                binding.chronometerAudioRecording.apply {
                    base = SystemClock.elapsedRealtime() - if (isOnPausedMedia) {
                        mediaPlayer.currentPosition
                    } else {
                        0
                    }
                    start()
                }
            }
        } else if (isManualRecording) {
            // Recording is about to stop, so the displayed length is frozen.
            binding.chronometerAudioRecording.stop()
        } else {
            // Idle, so a recording is about to start and counting begins from zero.
            binding.chronometerAudioRecording.apply {
                base = SystemClock.elapsedRealtime()
                start()
            }
        }
    }

    /**
     * Displays currentPosition milliseconds and stops there. Example: a 12,500 ms recording
     * freezes at 0:12, and reset passes 0 to show 0:00.
     */
    private fun resetChrono(currentPosition: Int) {
        binding.chronometerAudioRecording.apply {
            base = SystemClock.elapsedRealtime() - currentPosition
            stop()
        }
    }

    /**
     * Returns to idle without deleting the file; the next start prepares a new recorder and sets
     * mediaPath again. The recorder itself was already released when recording stopped.
     */
    private fun onResetClicked() {
        if (::mediaPlayer.isInitialized) {
            mediaPlayer.release()
        }
        isFullyRecorded = false
        isManualRecording = false
        isSeekedBar = false
        isOnPausedMedia = false
        isPlayingMedia = false

        binding.imageButtonRecorderActionAudioRecording.setImageResource(R.drawable.ic_recording_mic_blue_78px)
        updateResetButton()
        updateSendButton()
        updateStopButton()
        resetChrono(0)
        enableExpandingSheet()
    }

    /**
     * The MIME type is derived from the path. With no chat dialog the limit is 0, so the size
     * dialog appears; otherwise a file under the limit goes to transcribeAudio together with the
     * chat dialog.
     */
    private fun onSendClicked() {
        val mimeType = MimeTypeResolver.mimeTypeFromPath(mediaPath)
        val audioFile = File(mediaPath)

        if (isUploaded(audioFile)) {
            easychatDialog?.let {
                viewModel.transcribeAudio(audioFile, mimeType, it)
            }
        } else {
            showSizeExceededDialog()
        }
    }
}
