/*
 * Defines a video call presenter that connects to, checks and leaves rooms, and the view it
 * drives, which shows a room, a missing room or an error.
 */
package co.jalmenix.jalmenix.video_call;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

import co.jalmenix.jalmenix.twilio.VideoRoomParams;

public interface VideoCallContract {
    interface VideoCallPresenter extends BasePresenter {
        void prepare();
        void pause();
        void connectRoom(String identity, String roomName, String appServer);
        void checkRoom(String roomName);
        void dismiss();
        void disconnect();
    }

    interface VideoCallView extends ValueReceiver<VideoCallPresenter> {
        void showRoom(VideoRoomParams videoRoomParams);
        void showRoomNotFound();
        void showCallError(String title, String message);
    }
}
