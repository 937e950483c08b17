/*
 * Defines the interfaces that connect the default-reply screen, its presenter and media handling.
 * The view receives its presenter through ValueReceiver and shows reply lists, media paths and a
 * selected reply. The presenter loads and selects replies and saves media, and reports pending
 * media ids back through DefaultReplyListener.
 */
package co.jalmenix.jalmenix.chatting.default_reply;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent;
import co.jalmenix.jalmenix.chatting.default_reply.repository.MediaValueObject;
import co.jalmenix.jalmenix.data.bean.AutoReply;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;

public interface DefaultReplyContract {

    /**
     * Callback for a component that creates or saves a default reply and reports on its media.
     */
    interface DefaultReplyStatusListener {
        void saveDefaultReply(DefaultReplyContent defaultReplyRequest);
        ArrayList<String> getMediaPaths();
        void createDefaultReply(String text, List<MediaValueObject> imagePath, @StringRes int stringResId);
        boolean hasPendingMedia();
    }

    /**
     * accept(presenter) is how the presenter hands itself to the view.
     */
    interface DefaultReplyViewContract extends ValueReceiver<DefaultReplyPresenterContract> {
        void showDefaultReplies(ArrayList<AutoReply> replyList);
        void showMediaList(ArrayList<String> imagePathList);
        void showDefaultReplyDetail(AutoReply defaultReply);
    }

    /**
     * BasePresenter supplies start().
     */
    interface DefaultReplyPresenterContract extends BasePresenter {
        void selectDefaultReply(AutoReply defaultReply);
        void loadDefaultReplies();
        void loadMediaList();
        /**
         * Image and video paths are passed separately, and the result arrives through the
         * listener.
         */
        void saveMedia(ArrayList<String> imagePaths, ArrayList<String> videoPaths, DefaultReplyListener listener);
    }

    interface DefaultReplyListener{
        /**
         * Receives the ids of media that are still pending.
         */
        void onMediaResult(ArrayList<String> pendingMediaId);
    }
}
