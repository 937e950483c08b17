package co.jalmenix.jalmenix.video_call;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.chat.JalmenixRepository;
import app.data.remote.RemoteDataSourceImpl;
import app.realm.NoOpCallback;

/**
 * Full-screen host of a call started from Settings (SettingFragment$VideoCallListener): reads the
 * extras "roomName" and "userName" and shows VideoCallFragment with its presenter.
 */
public class VideoCallActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoCallFragment fragment = (VideoCallFragment) getSupportFragmentManager().findFragmentByTag("VIDEO_CALL");
        boolean created = fragment == null;
        if (created) {
            fragment = VideoCallFragment.newInstance(getIntent().getStringExtra("roomName"), getIntent().getStringExtra("userName"));
        }
        // The presenter is given before the fragment's view exists, so the room lookup starts on view creation.
        fragment.accept(new VideoCallPresenterImpl(
                JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpCallback.getInstance()), fragment));
        if (created) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "VIDEO_CALL").commitNow();
        }
    }
}
