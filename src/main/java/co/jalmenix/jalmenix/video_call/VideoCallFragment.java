package co.jalmenix.jalmenix.video_call;

import android.app.AlertDialog;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.twilio.video.ConnectOptions;
import com.twilio.video.LocalAudioTrack;
import com.twilio.video.RemoteParticipant;
import com.twilio.video.Room;
import com.twilio.video.TwilioException;
import com.twilio.video.Video;

import java.util.Collections;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.databinding.FragmentVideoCallBinding;
import co.jalmenix.jalmenix.twilio.VideoRoomParams;
import co.jalmenix.jalmenix.video_call.VideoCallContract.VideoCallPresenter;
import co.jalmenix.jalmenix.video_call.VideoCallContract.VideoCallView;

/**
 * The call screen (layout fragment_video_call): asks the presenter for the room of the given room
 * and user name, joins it with Twilio Video once the room parameters arrive, and offers mute and
 * hang-up. The presenter comes through accept (VideoCallActivity or FragmentNavigator2).
 */
public class VideoCallFragment extends Fragment implements VideoCallView {
    public static final String ARG_ROOM_NAME = "roomName";
    public static final String ARG_USER_NAME = "userName";

    public VideoCallPresenter presenter;
    public FragmentVideoCallBinding binding;
    public Room room;
    public LocalAudioTrack audioTrack;

    public static VideoCallFragment newInstance() {
        return new VideoCallFragment();
    }

    /** A call screen for one room, joined as userName. */
    public static VideoCallFragment newInstance(String roomName, String userName) {
        VideoCallFragment fragment = new VideoCallFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ROOM_NAME, roomName);
        args.putString(ARG_USER_NAME, userName);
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
        binding.callButton.setOnClickListener(v -> hangUp());
        if (presenter != null) {
            presenter.prepare();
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
        room = null;
        audioTrack = null;
        if (presenter != null) presenter.dismiss();
    }

    /**
     * Joins the room with the access token the server issued, sending the microphone once the
     * user has allowed it (until then it is asked for and the call starts without it).
     */
    @Override
    public void showRoom(VideoRoomParams videoRoomParams) {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            audioTrack = LocalAudioTrack.create(requireContext(), true);
        } else {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 0);
        }
        ConnectOptions.Builder options = new ConnectOptions.Builder(videoRoomParams.getAccessToken())
                .roomName(videoRoomParams.getRoomName());
        if (audioTrack != null) options.audioTracks(Collections.singletonList(audioTrack));
        room = Video.connect(requireContext(), options.build(), roomListener);
        binding.roomNameText.setText(videoRoomParams.getRoomName());
    }

    @Override
    public void showRoomNotFound() {
        showCallError(getString(R.string.video_call_title), getString(R.string.video_call_room_not_found));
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

    /** Leaves the room and closes the screen. */
    public final void hangUp() {
        if (room != null) room.disconnect();
        if (presenter != null) presenter.disconnect();
        requireActivity().finish();
    }

    private final Room.Listener roomListener = new Room.Listener() {
        @Override
        public void onConnected(@NonNull Room room) {
            binding.callTimer.setBase(SystemClock.elapsedRealtime());
            binding.callTimer.start();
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
            binding.trackInfoText.setText(participant.getIdentity());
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
}
