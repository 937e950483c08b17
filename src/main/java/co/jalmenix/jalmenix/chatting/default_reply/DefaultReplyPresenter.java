/*
 * Presenter for the default-reply screen, built over a JalmenixRepository and a view. The
 * constructor rejects null arguments and then hands itself to the view. Each load method asks the
 * repository asynchronously and forwards a successful result list straight to the view. Selecting
 * a reply needs no data access and goes directly to the view.
 */
package co.jalmenix.jalmenix.chatting.default_reply;

import androidx.core.util.Preconditions;

import app.chat.ChatApi;
import app.chat.JalmenixRepository;

import co.jalmenix.jalmenix.data.bean.AutoReply;

import java.util.ArrayList;

public class DefaultReplyPresenter implements DefaultReplyContract.DefaultReplyPresenterContract {

    public static final String TAG = "DefaultReplyPresenter";

    /**
     * Repository through which every load method goes.
     */
    public final JalmenixRepository dataSource;
    public DefaultReplyContract.DefaultReplyViewContract view;

    public DefaultReplyPresenter(JalmenixRepository messagingRepository,
                          DefaultReplyContract.DefaultReplyViewContract defaultReplyView) {
        // androidx Preconditions throws NullPointerException with this message if the argument is
        // null.
        this.dataSource = Preconditions.checkNotNull(messagingRepository,
                "messagingRepository cannot be null!");
        this.view = Preconditions.checkNotNull(defaultReplyView, "defaultReplyView cannot be null!");

        // Runs last, once both fields are set, so the view can call back into this presenter right
        // away.
        view.accept(this);
    }

    @Override public void start() {

    }

    @Override
    public void selectDefaultReply(AutoReply defaultReply) {
        // Passes the reply through as is; the view renders its detail.
        view.showDefaultReplyDetail(defaultReply);
    }

    @Override
    public void loadDefaultReplies() {
        // Asynchronous: the reply list reaches the view only through onSuccess.
        dataSource.getDefaultReplies(new ChatApi.ContactCallback() {
            @Override
            public void onSuccess(ArrayList<AutoReply> replyList) {
                // The list from the repository goes to the view unchanged.
                view.showDefaultReplies(replyList);
            }

            @Override
            public void onError(String userFacingMessage) {

            }
        });
    }

    @Override
    public void loadMediaList() {
        // The labels come back as a list of strings and are shown as the media list.
        dataSource.getDefaultReplyLabels(new ChatApi.UserIdListCallback() {
            @Override
            public void onSuccess(ArrayList<String> imagePathList) {
                // The view gets exactly the strings the repository returned.
                view.showMediaList(imagePathList);
            }

            @Override
            public void onError(String userFacingMessage) {

            }

            @Override
            public void onProgress(String title, Integer maxProgress, Integer currentProgress) {

            }
        });
    }

    @Override
    public void saveMedia(ArrayList<String> imagePaths, ArrayList<String> videoPaths, DefaultReplyContract.DefaultReplyListener listener) {

    }
}
