/*
 * Declares both sides of the chat screen's view–presenter pair, plus the small callback types that
 * carry results between them and the loaders. The view side mostly takes results pushed to it:
 * message lists, single updated messages, errors, and network and status changes. It also answers
 * a few queries. The presenter side takes user actions and answers permission checks over lists of
 * ChatMessage. Results that are not return values come back through the nested callbacks:
 * MessageCallback via registerMessageCallback, ConfirmCallback via confirmAction and
 * ImageLoader.loadImage, TextCallback via fetchFileSize, ResultCallback via
 * ImageLoader.loadAvatar, and BitmapCallback via MessageFormatter.bindAuthorAvatar. The contracts
 * fix no call order.
 */
package co.jalmenix.jalmenix.chatting;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;
import app.chat.ChatApi;
import app.chat.dialog.ChatMessage;
import app.chat.dialog.EasychatDialog;

import co.jalmenix.jalmenix.api.struct.request.BookingSettingPanel;
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement;
import co.jalmenix.jalmenix.api.struct.status.PlatformType;
import co.jalmenix.jalmenix.audio_recording.AudioRecordingListener;
import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.chatting.default_reply.DefaultReplyContract;
import co.jalmenix.jalmenix.chatting.default_reply.DefaultReplyFragment;
import co.jalmenix.jalmenix.chatting.template_previewer.TemplatePreviewerFragment;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.data.bean.ChatRoom;
import co.jalmenix.jalmenix.data.bean.ReplyToMessage;
import co.jalmenix.jalmenix.twilio.VideoRoomParams;

import errors.ErrorDetail;

import io.realm.RealmObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * MVP contracts for the chatting page.
 */
public interface ChattingContracts {

    /**
     * The view receives its presenter through ValueReceiver typed to ChattingPresenter.
     */
    interface ChattingView extends ValueReceiver<ChattingPresenter> {

        void loadMessages();

        void loadMoreMessages();

        void showNotice(String title, String content);

        void moveReadMarker();

        /**
         * Like every list parameter in these contracts, the messages come as an ArrayList of
         * ChatMessage, so a change to that element type touches the view and presenter sides
         * alike.
         */
        void onMessagesLoaded(ArrayList<ChatMessage> resultList);

        void showHint(String hint);

        void onConfirmed(String message, ConfirmDialog.ConfirmDialogListener listener);

        void onMessageClicked(ChatMessage message);

        void onTemplateSelected(String imageUrl, int position, String title);

        void onMessageRead(ChatMessage message);

        void onForwardSelected(ArrayList<ChatMessage> messages);

        void showToast(String message);

        void onMessagesSelected(ArrayList<ChatMessage> messages);

        void onOlderMessagesLoaded(ArrayList<ChatMessage> messages);

        void showUnreadMessages(ArrayList<ChatMessage> messages);

        /**
         * Unlike the list callbacks, this and onMessageUpdated pass an int position along with one
         * message, so caller and implementer must agree on what that index counts.
         */
        void onMessageRetried(ChatMessage message, int position);

        void onFileUploaded(ChatMessage data);

        void onMessageUpdated(ChatMessage message, int position);

        /**
         * The flag comes with a session key string in the same call, so both are available to the
         * implementer without another lookup.
         */
        void onNetworkChanged(boolean isNetworkEnabled, String sessionKey);

        void onBookingSettingsLoaded(BookingSettingPanel bookingSettingPanel);

        /**
         * Takes a boxed Boolean, so the state may also arrive as null.
         */
        void onLastPageChanged(Boolean lastPage);

        void onVideoCallStarted(VideoRoomParams params);

        void onStatusChanged(String status);

        void onRefreshRequested();

        /**
         * The error's detail elements are typed CamelotErrorElement, so the implementer reads
         * fields of that type rather than a plain message string.
         */
        void onErrorReceived(ErrorDetail<CamelotErrorElement> error);

        /**
         * This is one of six view members that return a value; the others are getCurrentAuthor,
         * takeLinkReply, isAttached, isChatVisible and getChatTitle.
         */
        boolean canSendMessage();

        void onMessagesLoadFailed();

        void onChatOpened(EasychatDialog currentDialog);

        /**
         * Returns the same Author type that the presenter's resolveAuthor returns for an
         * EasychatDialog and that MessageFormatter.formatAuthorName turns into text.
         */
        Author getCurrentAuthor();

        /**
         * The quote of the text last handed to openUrl (a text with links is sent once its tracking
         * links are made), or null; handed over once.
         */
        ReplyToMessage takeLinkReply();

        <E extends RealmObject> void onRealmUpdate(E element);

        boolean isAttached();

        boolean isChatVisible();

        void onPause();

        void onResume();

        void onAttachPressed();

        String getChatTitle(EasychatDialog currentDialog);

        void onOrderUpdated(ChatRoom templateObj);

        void refreshAll();

        /**
         * Carries the message's string resource together with whether the case was closed.
         */
        void showCaseStatusMessage(int messageResId, boolean closed);

        void onDeleteSelected(ArrayList<ChatMessage> deleteList);
    }

    /**
     * The presenter's side, what the chat screen asks of it.
     */
    interface ChattingPresenter extends BasePresenter {

        /**
         * The listener passed here is the only recording listener in this contract; stopRecording
         * and isRecording take no listener.
         */
        void startRecording(EasychatDialog chat, AudioRecordingListener listener);

        void stopRecording();

        /**
         * The duration is an int; read as milliseconds, as its name has it, it tops out at
         * 2,147,483,647, about 24.8 days.
         */
        void sendVoice(File outputFile, int durationInMsec, String messageId);

        void showHint(String hint);

        void moveReadMarker();

        void hideKeyboard();

        void expandChat(EasychatDialog chat);

        void enableRefresh();

        void setAttachmentIcon(Drawable drawable, View.OnClickListener attachmentListener);

        void setInputVisible(boolean on);

        void markAsRead(EasychatDialog currentDialog);

        boolean hasShopLinks(String text);

        void scrollToLatest();

        /**
         * Takes ChatApi.ResultCallback, a different type from the ResultCallback nested in this
         * interface, so the two are not interchangeable.
         */
        void showPaymentDialog(String caseId, String messageId, ChatApi.ResultCallback resultCallback);

        void loadOlderMessages(String olderId, String caseId);

        void dismissMenu();

        void hideLoading();

        boolean isWithinRange(Date date);

        void updateStatus(String onlineStatusText, int hideUnreadDotShowImportantDot);

        void sendTemplateMessage(ChatMessage message, ChatRoom template);

        void showToast(String message);

        void sendImageMessage(ChatMessage message);

        void finishPage();

        String getPreviewText(EasychatDialog currentDialog);

        ImageView createMenuButton(View.OnClickListener listener);

        void showTemplateMessage(String parameterCount, int parameterCount1, String text);

        void startVideoCall(String caseId, String identity, String comment);

        void sendFile(File selectedFile);

        void showTypingIndicator();

        Author resolveAuthor(EasychatDialog currentDialog);

        void showOrderSummary(ChatRoom orderSummary);

        void closeCase(boolean notify);

        void showTitle(String status);

        String getRoomId();

        void loadRoomMessages(String roomId);

        void closeChat();

        void showError(String message);

        void sendTextMessage(String text, String threadId, String originalText);

        void showConfirmDialog(String confirmationText, ConfirmDialog.ConfirmDialogListener confirmDialogListener);

        void followCase();

        /**
         * The callback here is ChatApi.MemberCountCallback, not one of the callbacks nested in
         * this interface.
         */
        void showImagePreview(String url, String fileName, ChatApi.MemberCountCallback callback);

        void archiveChat(EasychatDialog chat);

        void showBookingPanel(EasychatDialog currentDialog, BookingSettingPanel bookingPanel);

        void showNotice(String title, String content);

        void showBookingSlot(long startTime, long endTime, String platform, String roomId);

        void replaceFragment(Fragment findFragment, String tag);

        /**
         * The size is not returned; it arrives as a String through TextCallback.onTextSubmitted,
         * so callers must act on it inside the callback rather than after this call.
         */
        void fetchFileSize(String url, TextCallback callback);

        void openUrl(String url);

        void openFragment(Fragment findFragment, String tag);

        void showStatusView(DefaultReplyFragment.StatusView statusView, DefaultReplyContract.DefaultReplyStatusListener defaultReplyStatusListener, PlatformType platform);

        void selectMessages(ArrayList<ChatMessage> list, int lastIdx);

        void sendReadReceipt(ChatMessage message);

        /**
         * canReply, canEdit, canCopy and canForward share one shape, a list of messages in and a
         * boolean out, so a selection is judged as a whole rather than message by message.
         */
        boolean canReply(ArrayList<ChatMessage> messageItems);

        boolean isInputEnabled();

        void showFormStatus(TemplatePreviewerFragment.FormViewStatus confirmView, EasychatDialog currentDialog);

        void renameContact(EasychatDialog currentDialog, String session);

        void sendMediaMessage(ChatMessage message);

        void hideTypingIndicator();

        void showLoading();

        boolean canEdit(ArrayList<ChatMessage> messageItems);

        void pinChat(EasychatDialog currentDialog);

        void unpinChat(EasychatDialog currentDialog);

        void deleteMessages(ArrayList<ChatMessage> effectivelyCanDelete);

        boolean canCopy(ArrayList<ChatMessage> messageItems);

        void showWarning(String message);

        boolean isRecording();

        boolean canForward(ArrayList<ChatMessage> messageItems);

        /**
         * Boxed Boolean, matching onLastPageChanged, so null can be passed through.
         */
        void setOnlineState(Boolean isOnline);

        void showEmptyState();

        void openChatDetail(EasychatDialog currentDialog);

        /**
         * Hands over a MessageCallback whose single method receives one ChatMessage; because it
         * declares only that method, a lambda fits here.
         */
        void registerMessageCallback(MessageCallback messageCallback);

        boolean isShowingRoom(String roomId);

        void refreshList();

        /**
         * This differs from showConfirmDialog: it answers through the nested ConfirmCallback,
         * which reports both onConfirm and onDismiss, while showConfirmDialog uses
         * ConfirmDialog.ConfirmDialogListener.
         */
        void confirmAction(String message, ConfirmCallback callback);

        void sendMessage(ChatMessage message);

        void scrollToBottom();

        void destroy();

        void showRetry();

        void updateDraft(String title, String message);
    }
    
    /**
     * It has a single abstract method, so it can be written as a lambda; the same holds for
     * BitmapCallback and TextCallback.
     */
    interface MessageCallback {
        void onMessageSelected(ChatMessage message);
    }

    /**
     * It has two methods, so it cannot be a lambda and needs a class or an anonymous class;
     * ImageLoader.loadImage also reports through this type.
     */
    interface ConfirmCallback {
        void onConfirm();

        void onDismiss();
    }
    
    /**
     * MessageFormatter.bindAuthorAvatar hands its loaded Bitmap back through this method.
     */
    interface BitmapCallback {
        void onBitmapLoaded(Bitmap result);
    }
    
    /**
     * It has two methods, so implementers need a class or an anonymous class;
     * ImageLoader.loadAvatar reports through it, and it is not the same type as the
     * ChatApi.ResultCallback taken by showPaymentDialog.
     */
    interface ResultCallback {
        void onResult(String msg);
        void onCancel();
    }
    
    /**
     * fetchFileSize delivers its String result through this single method.
     */
    interface TextCallback {
        void onTextSubmitted(String result);
    }
}
