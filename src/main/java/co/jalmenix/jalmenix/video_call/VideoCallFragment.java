package co.jalmenix.jalmenix.video_call;

import android.app.AlertDialog;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.twilio.video.CameraCapturer;
import com.twilio.video.ConnectOptions;
import com.twilio.video.LocalAudioTrack;
import com.twilio.video.LocalVideoTrack;
import com.twilio.video.RemoteAudioTrack;
import com.twilio.video.RemoteAudioTrackPublication;
import com.twilio.video.RemoteDataTrack;
import com.twilio.video.RemoteDataTrackPublication;
import com.twilio.video.RemoteParticipant;
import com.twilio.video.RemoteVideoTrack;
import com.twilio.video.RemoteVideoTrackPublication;
import com.twilio.video.Room;
import com.twilio.video.TwilioException;
import com.twilio.video.Video;

import java.util.ArrayList;
import java.util.Collections;

import tvi.webrtc.Camera1Enumerator;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.databinding.FragmentVideoCallBinding;
import co.jalmenix.jalmenix.twilio.VideoRoomParams;
import co.jalmenix.jalmenix.video_call.VideoCallContract.VideoCallPresenter;
import co.jalmenix.jalmenix.video_call.VideoCallContract.VideoCallView;

/**
 * The call screen (layout fragment_video_call): joins the room the server made for the call (given
 * by the case room, else asked of the presenter for the room and user name) with Twilio Video,
 * sending the microphone and the camera (Twilio's camera capturer, shown in the small view) and
 * drawing the other side's video in the large one; offers mute, camera off, camera flip, speaker
 * and hang-up, which closes the room on the server. The presenter comes through accept
 * (VideoCallActivity or FragmentNavigator).
 */
public class VideoCallFragment extends Fragment implements VideoCallView {
    public static final String ARG_ROOM_NAME = "roomName";
    public static final String ARG_USER_NAME = "userName";
    /** The room the server already made for this call (VideoRoomParams), so it is not asked for again. */
    public static final String ARG_ROOM_PARAMS = "roomParams";
    private static final int REQUEST_MEDIA = 1;

    public VideoCallPresenter presenter;
    public FragmentVideoCallBinding binding;
    public Room room;
    public LocalAudioTrack audioTrack;
    public LocalVideoTrack videoTrack;
    public CameraCapturer cameraCapturer;
    public final Camera1Enumerator cameraEnumerator = new Camera1Enumerator();
    /** The joined room's parameters; its sid is the room hang-up closes. */
    public VideoRoomParams videoRoomParams;

    public static VideoCallFragment newInstance() {
        return new VideoCallFragment();
    }

    /** A call screen for one room, joined as userName; roomParams is the room already made for it, or null. */
    public static VideoCallFragment newInstance(String roomName, String userName, @Nullable VideoRoomParams roomParams) {
        VideoCallFragment fragment = new VideoCallFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ROOM_NAME, roomName);
        args.putString(ARG_USER_NAME, userName);
        args.putSerializable(ARG_ROOM_PARAMS, roomParams);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void accept(VideoCallPresenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentVideoCallBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String roomName = getArguments() == null ? "" : getArguments().getString(ARG_ROOM_NAME, "");
        String userName = getArguments() == null ? "" : getArguments().getString(ARG_USER_NAME, "");
        binding.roomNameText.setText(roomName);
        binding.muteButton.setOnClickListener(v -> toggleMute());
        binding.cameraOffButton.setOnClickListener(v -> toggleCamera());
        binding.flipCameraButton.setOnClickListener(v -> flipCamera());
        binding.speakerButton.setOnClickListener(v -> toggleSpeaker());
        binding.callButton.setOnClickListener(v -> hangUp());
        VideoRoomParams made = getArguments() == null ? null : (VideoRoomParams) getArguments().getSerializable(ARG_ROOM_PARAMS);
        if (presenter != null) {
            presenter.prepare();
        }
        if (made != null) {
            showRoom(made);
        } else if (presenter != null) {
            presenter.connectRoom(userName, roomName, "");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) presenter.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (room != null) room.disconnect();
        if (audioTrack != null) audioTrack.release();
        if (videoTrack != null) videoTrack.release();
        room = null;
        audioTrack = null;
        videoTrack = null;
        if (presenter != null) presenter.dismiss();
    }

    /**
     * The server made the room: it is joined once the microphone and camera are allowed (until
     * then they are asked for; a refused one is left out of the call).
     */
    @Override
    public void showRoom(VideoRoomParams videoRoomParams) {
        this.videoRoomParams = videoRoomParams;
        binding.roomNameText.setText(videoRoomParams.getRoomName());
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}) {
            if (!granted(permission)) missing.add(permission);
        }
        if (missing.isEmpty()) {
            connect();
        } else {
            requestPermissions(missing.toArray(new String[0]), REQUEST_MEDIA);
        }
    }

    /** The user answered the request: the room is joined with what was allowed. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_MEDIA && videoRoomParams != null && room == null && binding != null) {
            connect();
        }
    }

    /** Whether the user allowed the permission. */
    public final boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Joins the room with the access token the server issued, publishing the microphone and the
     * camera (front camera first), whose picture shows in the small view.
     */
    public final void connect() {
        if (granted(Manifest.permission.RECORD_AUDIO)) {
            audioTrack = LocalAudioTrack.create(requireContext(), true);
        }
        String cameraId = cameraId(true);
        if (granted(Manifest.permission.CAMERA) && cameraId != null) {
            cameraCapturer = new CameraCapturer(requireContext(), cameraId);
            videoTrack = LocalVideoTrack.create(requireContext(), true, cameraCapturer);
            binding.thumbnailVideoView.setMirror(cameraEnumerator.isFrontFacing(cameraId));
            videoTrack.addSink(binding.thumbnailVideoView);
        }
        ConnectOptions.Builder options = new ConnectOptions.Builder(videoRoomParams.getAccessToken())
                .roomName(videoRoomParams.getRoomName());
        if (audioTrack != null) options.audioTracks(Collections.singletonList(audioTrack));
        if (videoTrack != null) options.videoTracks(Collections.singletonList(videoTrack));
        room = Video.connect(requireContext(), options.build(), roomListener);
    }

    /** The device's front (or else back) camera, falling back to the other one; null without a camera. */
    public final String cameraId(boolean front) {
        String other = null;
        for (String name : cameraEnumerator.getDeviceNames()) {
            if (cameraEnumerator.isFrontFacing(name) == front) return name;
            other = name;
        }
        return other;
    }

    /** The room is closed on the server (hang-up's checkRoom): the call screen closes. */
    @Override
    public void showRoomNotFound() {
        requireActivity().finish();
    }

    @Override
    public void showCallError(String title, String message) {
        new AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** Mutes or unmutes the microphone; the mute label follows. */
    public final void toggleMute() {
        if (audioTrack == null) return;
        boolean enable = !audioTrack.isEnabled();
        audioTrack.enable(enable);
        binding.muteButton.setSelected(!enable);
    }

    /** Turns the camera off or on again; the button shows it off while selected. */
    public final void toggleCamera() {
        if (videoTrack == null) return;
        boolean enable = !videoTrack.isEnabled();
        videoTrack.enable(enable);
        binding.cameraOffButton.setSelected(!enable);
    }

    /** Switches between the front and the back camera; the small view is mirrored for the front one. */
    public final void flipCamera() {
        if (cameraCapturer == null) return;
        String next = cameraId(!cameraEnumerator.isFrontFacing(cameraCapturer.getCameraId()));
        if (next == null || next.equals(cameraCapturer.getCameraId())) return;
        cameraCapturer.switchCamera(next);
        binding.thumbnailVideoView.setMirror(cameraEnumerator.isFrontFacing(next));
    }

    /** Plays the call through the loudspeaker or the earpiece; the button shows the loudspeaker while selected. */
    public final void toggleSpeaker() {
        AudioManager audioManager = (AudioManager) requireContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(!audioManager.isSpeakerphoneOn());
        binding.speakerButton.setSelected(audioManager.isSpeakerphoneOn());
    }

    /**
     * Leaves the room and has the presenter close it on the server (checkRoom); the screen closes
     * once it is closed (showRoomNotFound), or at once when no room was made yet.
     */
    public final void hangUp() {
        if (room != null) room.disconnect();
        if (presenter != null && videoRoomParams != null) {
            presenter.checkRoom(videoRoomParams.getRoomSid());
        } else {
            requireActivity().finish();
        }
    }

    /** Draws the participant's video in the large view as its tracks are subscribed. */
    public final void addParticipant(RemoteParticipant participant) {
        binding.trackInfoText.setText(participant.getIdentity());
        for (RemoteVideoTrackPublication publication : participant.getRemoteVideoTracks()) {
            if (publication.isTrackSubscribed() && publication.getRemoteVideoTrack() != null) {
                publication.getRemoteVideoTrack().addSink(binding.mainVideoView);
            }
        }
        participant.setListener(participantListener);
    }

    private final Room.Listener roomListener = new Room.Listener() {
        @Override
        public void onConnected(@NonNull Room room) {
            binding.callTimer.setBase(SystemClock.elapsedRealtime());
            binding.callTimer.start();
            for (RemoteParticipant participant : room.getRemoteParticipants()) {
                addParticipant(participant);
            }
        }

        @Override
        public void onConnectFailure(@NonNull Room room, @NonNull TwilioException e) {
            showCallError(getString(R.string.video_call_title), e.getMessage());
        }

        @Override
        public void onReconnecting(@NonNull Room room, @NonNull TwilioException e) {
        }

        @Override
        public void onReconnected(@NonNull Room room) {
        }

        @Override
        public void onDisconnected(@NonNull Room room, @Nullable TwilioException e) {
            binding.callTimer.stop();
        }

        @Override
        public void onParticipantConnected(@NonNull Room room, @NonNull RemoteParticipant participant) {
            addParticipant(participant);
        }

        @Override
        public void onParticipantDisconnected(@NonNull Room room, @NonNull RemoteParticipant participant) {
            binding.trackInfoText.setText("");
        }

        @Override
        public void onRecordingStarted(@NonNull Room room) {
        }

        @Override
        public void onRecordingStopped(@NonNull Room room) {
        }
    };

    /** The other side's video goes to the large view while subscribed; its other tracks need nothing here. */
    private final RemoteParticipant.Listener participantListener = new RemoteParticipant.Listener() {
        @Override
        public void onVideoTrackSubscribed(@NonNull RemoteParticipant participant, @NonNull RemoteVideoTrackPublication publication, @NonNull RemoteVideoTrack track) {
            track.addSink(binding.mainVideoView);
        }

        @Override
        public void onVideoTrackUnsubscribed(@NonNull RemoteParticipant participant, @NonNull RemoteVideoTrackPublication publication, @NonNull RemoteVideoTrack track) {
            track.removeSink(binding.mainVideoView);
        }

        @Override public void onAudioTrackPublished(@NonNull RemoteParticipant p, @NonNull RemoteAudioTrackPublication pub) {}
        @Override public void onAudioTrackUnpublished(@NonNull RemoteParticipant p, @NonNull RemoteAudioTrackPublication pub) {}
        @Override public void onAudioTrackSubscribed(@NonNull RemoteParticipant p, @NonNull RemoteAudioTrackPublication pub, @NonNull RemoteAudioTrack t) {}
        @Override public void onAudioTrackSubscriptionFailed(@NonNull RemoteParticipant p, @NonNull RemoteAudioTrackPublication pub, @NonNull TwilioException e) {}
        @Override public void onAudioTrackUnsubscribed(@NonNull RemoteParticipant p, @NonNull RemoteAudioTrackPublication pub, @NonNull RemoteAudioTrack t) {}
        @Override public void onVideoTrackPublished(@NonNull RemoteParticipant p, @NonNull RemoteVideoTrackPublication pub) {}
        @Override public void onVideoTrackUnpublished(@NonNull RemoteParticipant p, @NonNull RemoteVideoTrackPublication pub) {}
        @Override public void onVideoTrackSubscriptionFailed(@NonNull RemoteParticipant p, @NonNull RemoteVideoTrackPublication pub, @NonNull TwilioException e) {}
        @Override public void onDataTrackPublished(@NonNull RemoteParticipant p, @NonNull RemoteDataTrackPublication pub) {}
        @Override public void onDataTrackUnpublished(@NonNull RemoteParticipant p, @NonNull RemoteDataTrackPublication pub) {}
        @Override public void onDataTrackSubscribed(@NonNull RemoteParticipant p, @NonNull RemoteDataTrackPublication pub, @NonNull RemoteDataTrack t) {}
        @Override public void onDataTrackSubscriptionFailed(@NonNull RemoteParticipant p, @NonNull RemoteDataTrackPublication pub, @NonNull TwilioException e) {}
        @Override public void onDataTrackUnsubscribed(@NonNull RemoteParticipant p, @NonNull RemoteDataTrackPublication pub, @NonNull RemoteDataTrack t) {}
        @Override public void onAudioTrackEnabled(@NonNull RemoteParticipant p, @NonNull RemoteAudioTrackPublication pub) {}
        @Override public void onAudioTrackDisabled(@NonNull RemoteParticipant p, @NonNull RemoteAudioTrackPublication pub) {}
        @Override public void onVideoTrackEnabled(@NonNull RemoteParticipant p, @NonNull RemoteVideoTrackPublication pub) {}
        @Override public void onVideoTrackDisabled(@NonNull RemoteParticipant p, @NonNull RemoteVideoTrackPublication pub) {}
    };
}
