/*
 * Turns room requests into repository calls and reports each outcome to the view. connectRoom asks
 * for room parameters and shows either the room or an error. checkRoom calls closeLiveVideoRoom
 * and shows the not-found state on success. The lifecycle, dismiss and disconnect methods do
 * nothing, and the constructor does not call view.accept.
 */
package co.jalmenix.jalmenix.video_call;

import android.annotation.SuppressLint;

import androidx.core.util.Preconditions;

import co.jalmenix.jalmenix.twilio.VideoRoomParams;
import co.jalmenix.jalmenix.video_call.VideoCallContract.VideoCallPresenter;
import co.jalmenix.jalmenix.video_call.VideoCallContract.VideoCallView;

import app.chat.ChatApi;
import app.chat.JalmenixRepository;

public class VideoCallPresenterImpl implements VideoCallPresenter {

    public VideoCallView view;
    public JalmenixRepository repository;

    /**
     * androidx checkNotNull is a restricted API, hence the lint suppression; a null repository or
     * view throws NullPointerException with the given message.
     */
    @SuppressLint("RestrictedApi")
    public VideoCallPresenterImpl(JalmenixRepository easychatRepository, VideoCallView videoCallView) {
        this.repository = Preconditions.checkNotNull(easychatRepository, "easychatRepository cannot be null!");
        this.view = Preconditions.checkNotNull(videoCallView, "videoCallView cannot be null!");
    }

    @Override
    public void prepare() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void connectRoom(String identity, String roomName, String appServer) {
        // The room is asked for by its name (the case's), for the agent's identity; a refusal is
        // shown to the user.
        repository.getVideoRoomParams(roomName, identity, appServer, new ChatApi.VideoRoomCallback() {
            @Override
            public void onRoomReady(VideoRoomParams videoRoomParams) {
                view.showRoom(videoRoomParams);
            }

            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                // The message is shown as the title with an empty body; the HTTP status and error
                // code are dropped.
                view.showCallError(message, "");
            }
        });
    }

    @Override
    public void checkRoom(String roomName) {
        // A successful check leads to showRoomNotFound; a failure is ignored.
        repository.closeLiveVideoRoom(roomName, new ChatApi.LoginCallback() {
            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {

            }

            @Override
            public void onSuccess() {
                view.showRoomNotFound();
            }
        });
    }

    @Override
    public void dismiss() {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public void start() {

    }
}
