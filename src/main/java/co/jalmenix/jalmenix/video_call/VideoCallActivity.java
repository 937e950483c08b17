package co.jalmenix.jalmenix.video_call;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.chat.JalmenixRepository;
import app.data.remote.RemoteDataSourceImpl;
import app.realm.NoOpDataSource;
import co.jalmenix.jalmenix.twilio.VideoRoomParams;

/**
 * Full-screen host of a call started from Settings (SettingFragment$VideoCallListener) or a case
 * room: reads the extras "roomName", "userName" and the room already made ("roomParams", from the
 * case room) and shows VideoCallFragment with its presenter.
 */
public class VideoCallActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoCallFragment fragment = (VideoCallFragment) getSupportFragmentManager().findFragmentByTag("VIDEO_CALL");
        boolean created = fragment == null;
        if (created) {
            fragment = VideoCallFragment.newInstance(getIntent().getStringExtra("roomName"), getIntent().getStringExtra("userName"),
                    (VideoRoomParams) getIntent().getSerializableExtra(VideoCallFragment.ARG_ROOM_PARAMS));
        }
        // The presenter is given before the fragment's view exists, so the room lookup starts on view creation.
        fragment.accept(new VideoCallPresenterImpl(
                JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment));
        if (created) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "VIDEO_CALL").commitNow();
        }
    }
}
