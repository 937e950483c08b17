/*
 * Drives one chat screen: it takes requests from a view, sends text, image, media, file and voice
 * messages to the room's channel, loads message pages from the local Realm store and from the
 * server, changes a case's status and sends read receipts. The room comes from expandChat, which
 * also starts watching stored customer messages, and many other methods read it, so expandChat is
 * expected to run first. Server calls return through callbacks or coroutine continuations, and
 * callbacks that reach the view test chattingView for null first. destroy nulls the shared fields,
 * so replies arriving afterwards find no view.
 */
package co.jalmenix.jalmenix.chatting;

import app.json.ChannelResult;
import app.json.ResponseResult;
import app.json.ResultHandler;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;

import app.bootstrap.XmppConnectManager;
import app.chat.ChatApi;
import app.chat.JalmenixRepository;
import app.chat.dialog.ChatMessage;
import app.chat.dialog.EasychatDialog;
import app.realm.RealmDbManager;

import errors.ErrorDetail;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService;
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
import co.jalmenix.jalmenix.util.CoroutineUtil;
import co.jalmenix.jalmenix.util.EasychatDialogUtil;
import co.jalmenix.jalmenix.util.ErrorMessages;
import co.jalmenix.jalmenix.util.UserManager;

import androidx.annotation.NonNull;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.jivesoftware.smack.util.stringencoder.Base64;

import xmpp.extension.PhotoExtension;
import xmpp.extension.ReadStatusExtension;

import logging.AppLogger;

/**
 * Every field is public and shared with the callbacks below. Callbacks read chatRoom, chattingView
 * and the message lists when a reply arrives, so a reply that lands after expandChat switches
 * rooms, or after destroy, sees the values current at that moment, not those at call time.
 */
public class ChattingPresenter implements ChattingContracts.ChattingPresenter {
    public static final String TAG = "ChattingPresenter";
    /**
     * The three values getLoadMessageType can return; it picks one from the size of messages and
     * from the room's last-read and last message ids.
     */
    public static final String LOAD_UPWARD = "LOAD_UPWARD";
    public static final String LOAD_DOWNWARD = "LOAD_DOWNWARD";
    public static final String LOAD_FROM_LOCAL_DB = "LOAD_FROM_LOCAL_DB";
    /**
     * Set to null by destroy; callbacks test it before use because server replies can arrive after
     * the screen is gone.
     */
    public ChattingContracts.ChattingView chattingView;
    public JalmenixRepository easychatRepository;
    /**
     * The open room, set by expandChat. It is a Realm object: isValid turns false once it is
     * deleted or its Realm is closed, which is why callbacks check it before reading fields, and
     * its setters run inside write transactions.
     */
    public EasychatDialog chatRoom;
    /**
     * Live query of the room's customer messages, bound by watchCustomerMessages; isRecording and
     * destroy detach its listener.
     */
    public RealmResults<ChatMessage> primaryResults;
    /**
     * No query is assigned to it in this class; isRecording removes its listeners and clears it,
     * and destroy clears it.
     */
    public RealmResults<ChatMessage> secondaryResults;
    /**
     * The in-memory message list: loadRoomMessages fills it from the store, onMessagesLoaded
     * replaces its contents with a server page, onOlderMessagesLoaded appends and
     * loadPreviousMessages prepends.
     */
    public ArrayList<ChatMessage> messages;
    /**
     * Filled by loadRoomMessages from findUnreadMessages and findFinishedMessages; unsentMessages
     * goes to showUnreadMessages and olderMessages is put in front of messages.
     */
    public ArrayList<ChatMessage> unsentMessages;
    public ArrayList<ChatMessage> olderMessages;
    /**
     * Ids already passed to sendReadReceipt; created lazily on the first receipt and kept until
     * destroy, so each message id gets at most one receipt per presenter.
     */
    public ArrayList<String> sentMessageIds;
    /**
     * Coroutine-backed calls: each result comes back through coroutineUtil.getContinuation into a
     * handler such as onMessagesLoaded, onOlderMessagesLoaded or onChatRoomLoaded.
     */
    public ChattingRepository repository = new ChattingRepository(GenericRetrofitService.INSTANCE);
    public CoroutineUtil coroutineUtil = new CoroutineUtil();
    /**
     * Cache for isCustomerSender: built from the room that is open at its first call and not
     * rebuilt afterwards.
     */
    public ArrayList<String> groupUserIds = null;

    /**
     * The androidx Preconditions helper is marked restricted, hence the suppression. checkNotNull
     * throws NullPointerException with the given message, so a null repository or view fails here
     * rather than at first use.
     */
    @SuppressLint("RestrictedApi")
    public ChattingPresenter(@NonNull JalmenixRepository repository,
                             @NonNull ChattingContracts.ChattingView view) {
        easychatRepository = Preconditions.checkNotNull(repository, "easychatRepository cannot be null!");
        chattingView = Preconditions.checkNotNull(view, "chattingView cannot be null!");
    }

    /**
     * For a group room the store is searched for messages not sent by any group contact; otherwise
     * findAgentReplies is used. Only the first result goes to the callback, and an empty result
     * calls nothing.
     */
    @Override
    public void registerMessageCallback(ChattingContracts.MessageCallback callback) {
        EasychatDialogUtil easychatDialogUtil = EasychatDialogUtil.INSTANCE;
        RealmResults<ChatMessage> results;
        if (easychatDialogUtil.isGroup(chatRoom)) {
            results = RealmDbManager.getInstance().findMessagesExcludingSenders(chatRoom,
                    easychatDialogUtil.collectContactIds(chatRoom));
        } else {
            results = RealmDbManager.getInstance().findAgentReplies(chatRoom);
        }
        if (!results.isEmpty()) {
            callback.onMessageSelected(results.get(0));
        }
    }

    @Override
    public String getRoomId() {
        return null;
    }

    /**
     * Forwards to the view only while one is attached; after destroy the call is dropped.
     */
    @Override
    public void showNotice(String title, String content) {
        if (chattingView != null) {
            chattingView.showNotice(title, content);
        }
    }

    /**
     * Returns true (the "suspended" value) unless the list holds a customer message no older than
     * 86,400,000 ms, that is 24 hours; with no customer message it is true. Example: the first
     * customer message 90,000,000 ms ago gives true, 3,600,000 ms ago gives false, and exactly
     * 86,400,000 ms gives false because the test is inclusive.
     */
    @Override
    public boolean canForward(ArrayList<ChatMessage> chatMessages) {
        boolean suspended = true;
        Date currentDate = new Date();

        ChatMessage firstUserMessage = findFirstUserMessage(chatMessages);

        if (firstUserMessage != null) {
            long diff = currentDate.getTime() - firstUserMessage.getCreatedAt().getTime();

            AppLogger.debug("isWhatsappMessageSuspended: diff = " + diff);
            suspended = !(diff <= 86400000L);
        }
        return suspended;
    }

    /**
     * Same rule as canForward with a 604,800,000 ms (7 day) window. Example: a first customer
     * message 5 days ago (432,000,000 ms) gives false, one 8 days ago gives true; no customer
     * message gives true.
     */
    @Override
    public boolean canCopy(ArrayList<ChatMessage> chatMessages) {
        boolean suspended = true;
        Date currentDate = new Date();

        ChatMessage firstUserMessage = findFirstUserMessage(chatMessages);

        if (firstUserMessage != null) {
            long diff = currentDate.getTime() - firstUserMessage.getCreatedAt().getTime();

            AppLogger.debug("isMessageSuspended: diff = " + diff);
            suspended = !(diff <= 604800000L);
        }
        return suspended;
    }

    @Override
    public void setAttachmentIcon(Drawable drawable, View.OnClickListener onAttachmentClickListener) {

    }

    @Override
    public void showToast(String message) {
        if (chattingView != null) {
            chattingView.showToast(message);
        }
    }

    /**
     * Asks the server to reopen the room's case through reopenCase. On success the stored room
     * gets status 2 and the current user as agent, then the screen reloads and the reopen notice
     * shows; the onProgress callback's HTTP status and error code go to showErrorDialog.
     */
    @Override
    public void hideKeyboard() {
        easychatRepository.reopenCase(chatRoom.getId(), new ChatApi.VoidCallback() {
            @Override
            public void onSuccess() {
                // chatRoom may have been cleared by destroy or made invalid by Realm while the
                // request was in flight, so both are tested before writing.
                if (chatRoom != null && chatRoom.isValid()) {
                    // Realm only lets managed objects change inside a write transaction; setting
                    // the status outside one would throw.
                    RealmDbManager.getInstance().getRealm().executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            chatRoom.setStatus(2);
                            chatRoom.setAgentUserName(UserManager.getInstance().getUserName());
                        }
                    });
                }
                if (chattingView != null && chatRoom != null && chatRoom.isValid()) {
                    refreshChattingView();
                    chattingView.showCaseStatusMessage(R.string.chatting_reopen_case_successful, false);
                    ArrayList<String> groupUserIds = new ArrayList<>();
                    groupUserIds.addAll(EasychatDialogUtil.INSTANCE.collectContactIds(chatRoom));
                }
            }

            @Override
            public void onProgress(String s, Integer integer, Integer integer1) {
                showErrorDialog(integer, integer1, false);
            }

        });
    }

    /**
     * Only a platform string of exactly "whatsapp" or "line" leads to a request; for any other
     * value nothing is sent. The sticker body carries the case id, the start and end times and
     * roomId, and a failure reported through onProgress opens the send-failure dialog.
     */
    @Override
    public void showBookingSlot(long startTime, long endTime, String platform, String roomId) {
        if (platform.equals("whatsapp") || platform.equals("line")) {
            MessageBuilder messageBuilder = new MessageBuilder();

            Map<String, Object> jsonBody = messageBuilder.buildStickerMessage(chatRoom.getId(), startTime, endTime, roomId);

            easychatRepository.postMessage(jsonBody, platform, new ChatApi.StatusCallback() {
                @Override
                public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                    if (chattingView != null) {
                        showSendFailureDialog(message, httpStatus, errorCode, false);
                    }
                }

                @Override
                public void onError(String s) {

                }
            });
        }
    }

    /**
     * Sends typed text after rewriting its links: the text is spaced around emoji and Chinese
     * characters, URLs on allowed hosts go to postTrackingUrls, each key of the returned map is
     * replaced by its value in the text, and the result is sent as a new message through
     * sendMessage.
     */
    @Override
    public void openUrl(String message) {
        String updatedMessage = message;

        if (containsSurrogatePair(message)) {
            updatedMessage = spaceEmojiText(updatedMessage);
        }

        updatedMessage = spaceCjkText(updatedMessage);

        ArrayList<String> urls = extractUrls(updatedMessage);
        ArrayList<String> strings = new ArrayList<>(Arrays.asList(updatedMessage.split("\\s+")));
        ArrayList<String> ids = new ArrayList<>();

        for (String string : urls) {
            if (isAllowedHost(string)) {
                ids.add(string);
            }
        }

        // The platform name comes from the room's flags ("facebook", not the chat title "fb"); the
        // text and case id are copied into locals for the callback.
        String curSiteModel = getPlatformName(chatRoom);
        String updatedMessage2 = updatedMessage;
        String caseId = chatRoom.getId();

        easychatRepository.postTrackingUrls(curSiteModel, caseId, ids, new ChatApi.RoomListCallback() {
            @Override
            public void onSuccess(LinkedHashMap linkedHashMap) {
                if (chattingView != null && chatRoom != null && chatRoom.isValid()) {
                    String pattern = updatedMessage2;

                    Set<Map.Entry<String, String>> set = linkedHashMap.entrySet();
                    ArrayList set2 = new ArrayList(set);

                    for (Object o : set2) {
                        Map.Entry entry = (Map.Entry) o;
                        pattern = pattern.replace((String) entry.getKey(), (String) entry.getValue());
                    }

                    ChatMessage chatMessage = new ChatMessage();

                    // Marked as carrying transaction links when the rewritten text has "ocsaid="
                    // anywhere, as in the example above; an easychat room passes this flag on to
                    // XMPP.
                    chatMessage.setHasTransactionLinks(pattern.contains("ocsaid="));
                    chatMessage.setText(pattern);
                    chatMessage.setDate(new Date());
                    // A random UUID serves as the id until a channel reply supplies the server's
                    // id: fb, whatsapp, instagram and wechat replace it, while line and easychat
                    // keep it.
                    chatMessage.setId(UUID.randomUUID().toString());
                    chatMessage.setCaseId(chatRoom.getId());
                    chatMessage.setAuthor(chattingView.getCurrentAuthor());
                    chatMessage.setSenderId(UserManager.getInstance().getUserName());
                    // New outgoing text is type 1 with status "U"; the channel callbacks later set
                    // "S".
                    chatMessage.setType(1);
                    chatMessage.setStatus("U");
                    // The quote picked for this text (the room hands it over with the links) goes with it.
                    ReplyToMessage replyTo = chattingView.takeLinkReply();
                    chatMessage.setReplyToMessage(replyTo);
                    chatMessage.setHasReplyToMessage(replyTo != null);

                    sendMessage(chatMessage);
                }
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    /**
     * Builds the failure text from the room, HTTP status and error code. Texts ErrorMessages knows
     * go to showErrorDialog; any other text opens a confirm dialog whose MessageListener also
     * supplies the server's own message. In both dialogs confirm and cancel call the view's
     * onPause only when the text is exactly "FAILED_SEND_MESSAGE_400_64".
     */
    public final void showSendFailureDialog(String message, Integer httpStatus, Integer errorCode, boolean isOrderTogglePressed) {
        if (chattingView != null) {
            String errorMessage = buildErrorMessage(httpStatus, errorCode, isOrderTogglePressed);

            if (isDialogRequired(errorMessage)) {
                showErrorDialog(httpStatus, errorCode, isOrderTogglePressed);
            } else {
                chattingView.onConfirmed(errorMessage, new ConfirmDialog.MessageListener() {
                    @Override
                    public String getMessage() {
                        return message;
                    }

                    @Override
                    public void onConfirm() {
                        if (chattingView != null && errorMessage.equals("FAILED_SEND_MESSAGE_400_64")) {
                            chattingView.onPause();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (chattingView != null && errorMessage.equals("FAILED_SEND_MESSAGE_400_64")) {
                            chattingView.onPause();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void updateStatus(String status, int eyeColor) {

    }

    /**
     * Routes by the view's chat title. "easychat" shows the message locally first and sends it
     * over XMPP with no reply; "fb", "line", "whatsapp", "instagram" and "wechat" post a JSON body
     * built by MessageBuilder; any other title sends nothing. For fb, whatsapp, instagram and
     * wechat, onProgress redraws the message and then opens the failure dialog, and the second
     * callback receives the server's id.
     */
    @Override
    public void sendMessage(ChatMessage chatMessage) {
        String chatTitle = chattingView.getChatTitle(chatRoom);

        switch (chatTitle) {
            case "easychat":
                if (chattingView != null) {
                    chattingView.onRealmUpdate(chatMessage);
                }

                XmppConnectManager.getInstance().sendMessage(chatMessage.getText(), chatRoom.getId(),
                        chatMessage.getId(), chatMessage.isHasTransactionLinks());
                break;
            case "fb":
                MessageBuilder messageBuilder = new MessageBuilder();
                // The tagged body is built first and the reply fields are merged into it, so a key
                // found in both ends with the reply body's value.
                Map<String, Object> jsonBody = messageBuilder.buildLinkedTextMessageWithTag(chatMessage);
                // A reply carries the quoted message's id (buildTextMessageWithReply's fields), beside the tag.
                jsonBody.putAll(messageBuilder.buildTextMessageWithReply(chatMessage));

                easychatRepository.postFacebookMessage(jsonBody, new ChatApi.StatusCallback() {
                    @Override
                    public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                        if (chattingView != null) {
                            chattingView.onRealmUpdate(chatMessage);
                            showSendFailureDialog(message, httpStatus, errorCode, false);
                        }
                    }

                    // Receives the id the server gave the message: the local UUID is swapped for
                    // it and the status set to "S" before the view redraws.
                    @Override
                    public void onError(String newId) {
                        AppLogger.debug("sendMessage onCompleted: Old: " + chatMessage.getId() + "New: " + newId);

                        if (chattingView != null) {
                            chatMessage.setId(newId);
                            chatMessage.setStatus("S");
                            chattingView.onRealmUpdate(chatMessage);
                        }
                    }
                });
                break;
            case "line":
                MessageBuilder lineMessageBuilder = new MessageBuilder();
                // Line bodies carry only the reply fields. On success the status becomes "S" but
                // the local UUID stays, since the callback's argument is not stored; onProgress
                // opens the dialog without redrawing.
                Map<String, Object> lineJsonBody = lineMessageBuilder.buildTextMessageWithReply(chatMessage);

                easychatRepository.postLineMessage(lineJsonBody, new ChatApi.StatusCallback() {
                    @Override
                    public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                        showSendFailureDialog(message, httpStatus, errorCode, false);
                    }

                    @Override
                    public void onError(String message) {
                        if (chattingView != null) {
                            chatMessage.setStatus("S");
                            chattingView.onRealmUpdate(chatMessage);
                        }
                    }
                });
                break;
            case "whatsapp":
                MessageBuilder whatsappMessageBuilder = new MessageBuilder();
                Map<String, Object> whatsappJsonBody = whatsappMessageBuilder.buildTextMessageWithReply(chatMessage);

                easychatRepository.postWhatsappMessage(whatsappJsonBody, new ChatApi.StatusCallback() {
                    @Override
                    public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                        if (chattingView != null) {
                            chattingView.onRealmUpdate(chatMessage);
                            showSendFailureDialog(message, httpStatus, errorCode, false);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (chattingView != null) {
                            chatMessage.setId(message);
                            chatMessage.setStatus("S");
                            chattingView.onRealmUpdate(chatMessage);
                        }
                    }
                });
                break;
            case "instagram":
                MessageBuilder instagramMessageBuilder = new MessageBuilder();
                // Instagram is built like fb (tag body plus reply fields) but posted through the
                // generic postMessage with the "instagram" platform string.
                Map<String, Object> instagramJsonBody = instagramMessageBuilder.buildLinkedTextMessageWithTag(chatMessage);
                instagramJsonBody.putAll(instagramMessageBuilder.buildTextMessageWithReply(chatMessage));

                easychatRepository.postMessage(instagramJsonBody, "instagram", new ChatApi.StatusCallback() {
                    @Override
                    public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                        if (chattingView != null) {
                            chattingView.onRealmUpdate(chatMessage);
                            showSendFailureDialog(message, httpStatus, errorCode, false);
                        }
                    }

                    @Override
                    public void onError(String newId) {
                        AppLogger.debug("sendMessage onCompleted: Old: " + chatMessage.getId() + "New: " + newId);

                        if (chattingView != null) {
                            chatMessage.setId(newId);
                            chatMessage.setStatus("S");
                            chattingView.onRealmUpdate(chatMessage);
                        }
                    }
                });
                break;
            case "wechat":
                MessageBuilder weChatMessageBuilder = new MessageBuilder();
                // WeChat gets only the reply fields, posted through postMessage as "wechat".
                Map<String, Object> weChatJsonBody = weChatMessageBuilder.buildTextMessageWithReply(chatMessage);

                easychatRepository.postMessage(weChatJsonBody, "wechat", new ChatApi.StatusCallback() {
                    @Override
                    public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                        if (chattingView != null) {
                            chattingView.onRealmUpdate(chatMessage);
                            showSendFailureDialog(message, httpStatus, errorCode, false);
                        }
                    }

                    @Override
                    public void onError(String newId) {
                        AppLogger.debug("sendMessage onCompleted: Old: " + chatMessage.getId() + "New: " + newId);

                        if (chattingView != null) {
                            chatMessage.setId(newId);
                            chatMessage.setStatus("S");
                            chattingView.onRealmUpdate(chatMessage);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Returns true for a null date, and otherwise when more than 86,400,000 ms (24 hours) have
     * passed since it. Example: a date 25 hours ago gives true, one 23 hours ago false; exactly 24
     * hours gives false because the test is strict.
     */
    @Override
    public boolean isWithinRange(Date date) {
        if (date == null) {
            return true;
        }
        Date currentDate = new Date();
        return currentDate.getTime() - date.getTime() > 86400000L;
    }

    /**
     * Writes this.chatRoom through saveCase; the parameter is not read, and moveReadMarker calls
     * it with that same field.
     */
    @Override
    public void openChatDetail(EasychatDialog chatRoom) {
        RealmDbManager.getInstance().saveCase(this.chatRoom);
    }

    @Override
    public ImageView createMenuButton(View.OnClickListener listener) {
        return null;
    }

    /**
     * Only when the room is valid, has a local last-read id and the view is attached does it fetch
     * the newest server page (null anchor); the page goes to onMessagesSynced, which shows it
     * without touching messages.
     */
    @Override
    public void scrollToBottom() {
        if (chattingView == null) {
            return;
        }
        if (chatRoom.isValid() && !chatRoom.getLocalLastReadMessageId().equals("") && chattingView.isAttached()) {
            if (chattingView.isAttached()) {
                coroutineUtil.handOn(repository.getMessages(chatRoom.getId(), null, coroutineUtil.getContinuation(this::onMessagesSynced)));
            }
        }
    }

    /**
     * Asks for a refreshed media link for one message. Errors always reach the caller's callback;
     * a success reaches it only while a view is attached.
     */
    @Override
    public void showPaymentDialog(String caseId, String messageId, ChatApi.ResultCallback callback) {
        easychatRepository.getRefreshedMedia(caseId, messageId, new ChatApi.ResultCallback() {
            @Override
            public void onError(String s) {
                callback.onError(s);
            }

            @Override
            public void onSuccess(String s) {
                if (chattingView == null) {
                    return;
                }
                callback.onSuccess(s);
            }
        });
    }

    /**
     * Always shows the plain confirm dialog, without the isKnownFailure test that
     * showSendFailureDialog makes; the same "FAILED_SEND_MESSAGE_400_64" rule decides whether
     * confirm or cancel call onPause.
     */
    public final void showErrorDialog(Integer integer, Integer integer1, boolean isOrderTogglePressed) {
        String errorMessage = buildErrorMessage(integer, integer1, isOrderTogglePressed);

        if (chattingView != null) {
            chattingView.onConfirmed(errorMessage, new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    if (chattingView != null && errorMessage.equals("FAILED_SEND_MESSAGE_400_64")) {
                        chattingView.onPause();
                    }
                }

                @Override
                public void onCancel() {
                    if (chattingView != null && errorMessage.equals("FAILED_SEND_MESSAGE_400_64")) {
                        chattingView.onPause();
                    }
                }

            });
        }
    }

    /**
     * Same 86,400,000 ms (24 hour) inclusive window as canForward, measured from the first
     * customer message in list order; true when there is none.
     */
    @Override
    public boolean canReply(ArrayList<ChatMessage> chatMessages) {
        boolean suspended = true;
        Date currentDate = new Date();

        ChatMessage firstUserMessage = findFirstUserMessage(chatMessages);

        if (firstUserMessage != null) {
            long diff = currentDate.getTime() - firstUserMessage.getCreatedAt().getTime();

            AppLogger.debug("isMessageSuspended: diff = " + diff);
            suspended = !(diff <= 86400000L);
        }

        return suspended;
    }

    @Override
    public void setOnlineState(Boolean online) {

    }

    @Override
    public void showBookingPanel(EasychatDialog chatRoom, BookingSettingPanel bookingSettingPanel) {

    }

    @Override
    public boolean hasShopLinks(String text) {
        if (UserManager.getInstance().isPixelEnabled() || UserManager.getInstance().isTransactionLinkEnabled()) {
            if (containsUrl(text)) {
                ArrayList<String> urls = extractUrls(spaceCjkText(text));

                for (String string : urls) {
                    if (isAllowedHost(string)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void showTemplateMessage(String countryCode, int templateId, String author) {
        if (chattingView != null) {
            chattingView.onTemplateSelected(countryCode, templateId, author);
        }
    }

    /**
     * Continuation for scrollToBottom's fetch. A null result does nothing and the throwable is not
     * read. Success hands the page to onMessagesSelected only; unlike onMessagesLoaded it leaves
     * messages and the last-page flag alone.
     */
    private void onMessagesSynced(ChannelResult<ArrayList<ChatMessage>> result, Throwable throwable) {
        if (chattingView == null) {
            return;
        }
        if (result != null) {
            if (result instanceof ChannelResult.Success) {
                ArrayList<ChatMessage> messages = ((ChannelResult.Success<ArrayList<ChatMessage>>) result).component1();
                if (chattingView != null) {
                    chattingView.onMessagesSelected(messages);
                }
            } else if (result instanceof ChannelResult.Error) {
                chattingView.onMessagesLoadFailed();
            }
        }
    }

    /**
     * chatRoom must be null before watchCustomerMessages runs, so that call only detaches the
     * listener and clears primaryResults instead of binding again. Methods that use repository or
     * coroutineUtil directly expect to be called before this.
     */
    @Override
    public void destroy() {
        chattingView = null;
        easychatRepository = null;
        chatRoom = null;
        // Drops the customer-message listener (with no room, watchCustomerMessages only removes it).
        watchCustomerMessages();
        secondaryResults = null;
        messages = null;
        unsentMessages = null;
        olderMessages = null;
        sentMessageIds = null;
        repository = null;
        coroutineUtil = null;
    }

    /**
     * Sends format, claimId and claimIndex to callOrderSetting; a BookingSettingPanel goes to
     * onBookingSettingsLoaded and an ErrorDetail to onErrorReceived, each only while a view is
     * attached.
     */
    @Override
    public void sendTextMessage(String format, String claimId, String claimIndex) {
        repository.callOrderSetting(format, claimId, claimIndex, new ResultHandler<BookingSettingPanel, CamelotErrorElement>() {
            @Override
            public void onError(ErrorDetail<CamelotErrorElement> errorDetail) {
                if (chattingView != null) {
                    chattingView.onErrorReceived(errorDetail);
                }
            }

            @Override
            public void onSuccess(BookingSettingPanel bookingSettingPanel) {
                if (chattingView != null) {
                    chattingView.onBookingSettingsLoaded(bookingSettingPanel);
                }
            }
        });
    }

    @Override
    public void showLoading() {

    }

    /**
     * A whatsapp room uploads the file with uploadWhatsappPhoto and the case id; any other room
     * uses sendAttachment. Either success hands the resulting ChatMessage to onFileUploaded.
     */
    @Override
    public void sendFile(File path) {
        String chatTitle = chattingView.getChatTitle(chatRoom);

        if (chatTitle.equals("whatsapp")) {
            easychatRepository.uploadWhatsappPhoto(path, chatRoom.getId(), new ChatApi.FileCallback() {
                @Override
                public void onSuccess(ChatMessage chatMessage) {
                    if (chattingView != null) {
                        chattingView.onFileUploaded(chatMessage);
                    }
                }

                @Override
                public void onError(String s) {

                }
            });
        } else {
            easychatRepository.sendAttachment(path, new ChatApi.UploadCallback() {
                @Override
                public void onSuccess(ChatMessage chatMessage) {
                    if (chattingView != null) {
                        chattingView.onFileUploaded(chatMessage);
                    }
                }

                @Override
                public void onError(String s) {

                }

                @Override
                public void onProgress(float percentage) {

                }
            });
        }
    }

    /**
     * Looks only at the first message. When the stored room has a first-customer-live-chat date
     * other than -1, that message is not from the customer, and the date is earlier than the
     * message's creation time, the date is reset to -1. Example: date 1,000 and an agent message
     * created at 2,000 reset it; a customer message leaves it. An empty list returns at once.
     */
    @Override
    public void deleteMessages(ArrayList<ChatMessage> unreadMessages) {
        if (unreadMessages.isEmpty()) {
            return;
        }
        ChatMessage unreadItem = unreadMessages.get(0);
        EasychatDialog realmRoom = RealmDbManager.getInstance().getRealm()
                .where(EasychatDialog.class).equalTo("mId", chatRoom.getId()).findFirst();

        if (realmRoom != null && realmRoom.getFirstCustomerLiveChatMessageDate() != -1
                && !isCustomerSender(unreadItem.getSenderId())) {
            if (realmRoom.getFirstCustomerLiveChatMessageDate() < unreadItem.getCreatedAt().getTime()
                    && !RealmDbManager.getInstance().getRealm().isInTransaction()) {
                RealmDbManager.getInstance().getRealm().executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // The room is looked up again by "mId" inside the transaction and written
                        // back with copyToRealmOrUpdate.
                        EasychatDialog realmRoom = realm.where(EasychatDialog.class)
                                .equalTo("mId", chatRoom.getId()).findFirst();

                        if (realmRoom != null) {
                            realmRoom.setFirstCustomerLiveChatMessageDate(-1);
                            realm.copyToRealmOrUpdate(realmRoom);
                        }
                    }
                });
            }
        }
    }

    /**
     * Closes the case on the server, passing notify. On success the room gets status 3, the screen
     * reloads and the close notice shows with true as its flag; failures go to showErrorDialog.
     * chattingView is tested first, and destroy clears it along with chatRoom, so a reply after
     * destroy returns before chatRoom is read.
     */
    @Override
    public void closeCase(boolean notify) {
        easychatRepository.closeCase(chatRoom.getId(), notify, new ChatApi.VoidCallback() {
            @Override
            public void onSuccess() {
                if (chattingView == null) {
                    return;
                }

                if (chatRoom.isValid()) {
                    RealmDbManager.getInstance().getRealm().executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            chatRoom.setStatus(3);
                        }
                    });
                    if (chattingView != null) {
                        refreshChattingView();
                        chattingView.showCaseStatusMessage(R.string.chatting_close_case_successful, true);
                    }
                }
            }

            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                showErrorDialog(httpStatus, errorCode, false);
            }

        });
    }

    /**
     * Passes case id, identity and comment to the repository; when the room is ready its
     * VideoRoomParams go to onVideoCallStarted.
     */
    @Override
    public void startVideoCall(String caseId, String identity, String comment) {
        easychatRepository.startVideoCall(caseId, identity, comment, new ChatApi.VideoRoomCallback() {
            @Override
            public void onRoomReady(VideoRoomParams videoRoomParams) {
                if (chattingView != null) {
                    chattingView.onVideoCallStarted(videoRoomParams);
                }
            }

            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {

            }
        });
    }

    /**
     * Same shape as canForward with a 172,800,000 ms (48 hour) inclusive window. Example: a first
     * customer message 30 hours ago gives false, 50 hours ago gives true.
     */
    @Override
    public boolean canEdit(ArrayList<ChatMessage> chatMessages) {
        boolean suspended = true;
        Date currentDate = new Date();

        ChatMessage firstUserMessage = findFirstUserMessage(chatMessages);

        if (firstUserMessage != null) {
            long diff = currentDate.getTime() - firstUserMessage.getCreatedAt().getTime();

            AppLogger.debug("isMessageSuspended: diff = " + diff);
            suspended = !(diff <= 172800000L);
        }
        return suspended;
    }

    /**
     * Pulls a frame from videoPath on AsyncTask's background thread; any Throwable from
     * retrieveVideoFrame is printed and leaves the bitmap null.
     */
    @Override
    @SuppressLint("StaticFieldLeak")
    public void confirmAction(String videoPath, ChattingContracts.ConfirmCallback callback) {
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            public Bitmap doInBackground(Void... params) {
                Bitmap bitmap = null;
                try {
                    bitmap = retrieveVideoFrame(videoPath);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                return bitmap;
            }

            @Override
            public void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);

            }
        }.execute();
    }

    /**
     * Template messages go through postWhatsappMessage whatever the room's platform, and failures
     * open the send-failure dialog with isOrderTogglePressed true. A success stores the server id
     * and "S" on the message object; the view is not asked to redraw.
     */
    @Override
    public void sendTemplateMessage(ChatMessage chatMessage, ChatRoom chatRoom) {
        MessageBuilder messageBuilder = new MessageBuilder();
        Map<String, Object> jsonBody = messageBuilder.buildTemplateMessage(chatMessage, chatRoom);

        easychatRepository.postWhatsappMessage(jsonBody, new ChatApi.StatusCallback() {
            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                showSendFailureDialog(message, httpStatus, errorCode, true);
            }

            @Override
            public void onError(String newId) {
                if (chattingView != null) {
                    chatMessage.setId(newId);
                    chatMessage.setStatus("S");
                }
            }
        });
    }

    @Override
    public void showConfirmDialog(String message, ConfirmDialog.ConfirmDialogListener listener) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void markAsRead(EasychatDialog room) {

    }

    @Override
    public void showHint(String hint) {
        if (chattingView != null) {
            chattingView.showHint(hint);
        }
    }

    /**
     * Detaches every change listener from both live queries, clears them and returns true in every
     * case. Customer messages stop reaching the view until watchCustomerMessages is bound again,
     * as expandChat does.
     */
    @Override
    public boolean isRecording() {
        if (primaryResults != null) primaryResults.removeAllChangeListeners();
        if (secondaryResults != null) secondaryResults.removeAllChangeListeners();

        primaryResults = null;
        secondaryResults = null;
        return true;
    }

    @Override
    public boolean isInputEnabled() {
        return false;
    }

    @Override
    public void dismissMenu() {

    }

    /**
     * Reads three lists from the store, starts a server fetch when the view is attached and the
     * room valid, then, if the room has a local last-read id, draws the stored messages. The
     * server page arrives through onMessagesLoaded, which replaces the contents of messages.
     * Requires expandChat to have set chatRoom.
     */
    @Override
    public void loadRoomMessages(String roomId) {
        if (chattingView == null) {
            return;
        }
        messages = RealmDbManager.getInstance().findActiveMessages(roomId);
        unsentMessages = RealmDbManager.getInstance().findUnreadMessages(roomId);
        olderMessages = RealmDbManager.getInstance().findFinishedMessages(roomId);

        if (chattingView.isAttached() && chatRoom.isValid()) {
            loadMessagesByCaseId(chatRoom.getId());
        }

        if (chatRoom.isValid() && !chatRoom.getLocalLastReadMessageId().equals("")) {
            chattingView.onMessagesSelected(messages);

            // Finished messages are shown on their own and then put in front of the active ones,
            // so onMessagesLoaded below receives the combined list with the finished ones first.
            if (olderMessages.size() != 0) {
                chattingView.onMessagesSelected(olderMessages);
                messages.addAll(0, olderMessages);
            }

            if (messages != null) {
                chattingView.onMessagesLoaded(messages);
            }
            if (unsentMessages != null && !unsentMessages.isEmpty()) {
                chattingView.showUnreadMessages(unsentMessages);
            }
        }
    }

    /**
     * Passes the case id, channel and callback straight to getInstagramStoryMention; the caller's
     * callback receives the reply directly.
     */
    @Override
    public void showImagePreview(String caseId, String channel, ChatApi.MemberCountCallback onlineMemberCount) {
        easychatRepository.getInstagramStoryMention(caseId, channel, onlineMemberCount);
    }

    @Override
    public void finishPage() {

    }

    @Override
    public void showStatusView(DefaultReplyFragment.StatusView status, DefaultReplyContract.DefaultReplyStatusListener listener, PlatformType platformType) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void openFragment(Fragment fragment, String tag) {

    }

    @Override
    public void refreshList() {

    }

    @Override
    public Author resolveAuthor(EasychatDialog chatRoom) {
        return null;
    }

    /**
     * Updates the stored room from its active messages: last-read message, last message with its
     * text and date, the message list and the unread count, inside one write transaction, then
     * saves the room. A transaction is begun only if none is open; when one is already open, the
     * commit below ends that one.
     */
    @Override
    public void moveReadMarker() {
        if (chatRoom.isValid()) {
            if (!RealmDbManager.getInstance().getRealm().isInTransaction()) {
                RealmDbManager.getInstance().getRealm().beginTransaction();
            }
            ChatMessage lastReadMessage = null;
            String lastMsgSenderId;
            ArrayList<ChatMessage> msgList = RealmDbManager.getInstance().findActiveMessages(chatRoom.getId());

            if (msgList.size() != 0) {
                // If every message has type 9999 the loop finds none, and the first message stays
                // the choice.
                lastReadMessage = msgList.get(0);

                // Skip system messages (type 9999) when picking the last read message
                for (ChatMessage chatMessage : msgList) {
                    if (9999 != chatMessage.getType()) {
                        lastReadMessage = chatMessage;
                        break;
                    }
                }
                chatRoom.setLocalLastReadMessage(lastReadMessage);
                chatRoom.setLastMessage(lastReadMessage);
                chatRoom.setLastMessageText(lastReadMessage.getText());
                chatRoom.setLastMessageDate(lastReadMessage.getCreatedAt());
                chatRoom.setLocalLastReadMessageId(lastReadMessage.getId());
                lastMsgSenderId = lastReadMessage.getSenderId();
            } else {
                lastMsgSenderId = "";
            }
            // The room's message list is replaced, not merged, so it ends equal to msgList, empty
            // when there are no active messages.
            chatRoom.getMessages().clear();
            chatRoom.getMessages().addAll(msgList);

            // The unread count drops to 0 only when the current user is the room's agent or sent
            // the last read message. Example: agent "u1", current user "u2", last sender "u2"
            // gives 0; with the customer as last sender the count stays.
            if (chatRoom.getUnreadCount() != 0) {
                if (chatRoom.getAgentUserName().equals(UserManager.getInstance().getUserName())
                        || lastMsgSenderId.equals(UserManager.getInstance().getUserName())) {
                    chatRoom.setUnreadCount(0);
                }
            }
            RealmDbManager.getInstance().getRealm().commitTransaction();
            openChatDetail(chatRoom);
        }
    }

    /**
     * Uploads the recording with the room, its duration in milliseconds and the caller's message
     * id; on success the view gets the returned message together with the duration.
     */
    @Override
    public void sendVoice(File mOutputFile, int durationInMsec, String msgId) {
        easychatRepository.uploadMedia(mOutputFile, chatRoom, durationInMsec, msgId, new ChatApi.FileCallback() {
            @Override
            public void onSuccess(ChatMessage chatMessage) {
                if (chattingView != null) {
                    chattingView.onMessageUpdated(chatMessage, durationInMsec);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void showTypingIndicator() {

    }

    @Override
    public void hideTypingIndicator() {

    }

    @Override
    public void renameContact(EasychatDialog chatRoom, String name) {

    }

    @Override
    public void enableRefresh() {

    }

    @Override
    public void showWarning(String message) {

    }

    /**
     * Sends at most one receipt per message id; the id is recorded before sending, so a repeat
     * call returns even when the first attempt did not get through. On API 24
     * (Build.VERSION_CODES.N) and below the receipt is an XMPP ReadStatusExtension naming the
     * message; above that putReadStatus sends the room id through markRoomAsRead.
     */
    @Override
    public void sendReadReceipt(ChatMessage message) {
        if (sentMessageIds == null) {
            sentMessageIds = new ArrayList();
        }
        if (!sentMessageIds.contains(message.getId())) {
            sentMessageIds.add(message.getId());

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                ReadStatusExtension ackPacket = new ReadStatusExtension(message.getId());
                XmppConnectManager.getInstance().sendReadStatusMessage(chatRoom.getId(), ackPacket);
            } else {
                putReadStatus(chatRoom.getId());
            }
        }
    }

    @Override
    public void startRecording(EasychatDialog chatRoom, AudioRecordingListener recordingListener) {

    }

    @Override
    public void closeChat() {

    }

    /**
     * Fetches the page anchored at olderId for caseId; onOlderMessagesLoaded appends it to
     * messages. Nothing is fetched while the view is detached.
     */
    @Override
    public void loadOlderMessages(String olderId, String caseId) {
        Log.d(TAG, "load more message: messageId: " + olderId);

        if (chattingView.isAttached()) {
            coroutineUtil.handOn(repository.getMessages(caseId, olderId, coroutineUtil.getContinuation(this::onOlderMessagesLoaded)));
        }
    }

    /**
     * Routes an image the way sendMessage routes text: "easychat" shows it locally and sends a
     * PhotoExtension over XMPP; fb and instagram use tagged image bodies, line a plain image body
     * and whatsapp an image body with reply fields. "wechat" and any other title send nothing.
     */
    @Override
    public void sendImageMessage(ChatMessage chatMessage) {
        String chatTitle = chattingView.getChatTitle(chatRoom);

        switch (chatTitle) {
            case "easychat":
                if (chattingView != null) {
                    chattingView.onRealmUpdate(chatMessage);
                }
                byte[] bytes = "Exampleco".getBytes();
                byte[] encoded = Base64.encode(bytes);

                PhotoExtension photoExtension = new PhotoExtension(chatMessage.getPhotoId(),
                        chatMessage.getImageUrl(), encoded, 500, 600);
                XmppConnectManager.getInstance().sendPhotoMessage(chatRoom.getId(), chatMessage.getId(), photoExtension);
                break;
            case "fb":
                MessageBuilder messageBuilder = new MessageBuilder();
                Map<String, Object> jsonBody = messageBuilder.buildImageMessageWithTag(chatMessage);

                easychatRepository.postFacebookMessage(jsonBody, new ChatApi.StatusCallback() {
                    @Override
                    public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                        if (chattingView != null) {
                            chattingView.onRealmUpdate(chatMessage);
                            showSendFailureDialog(message, httpStatus, errorCode, false);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (chattingView != null) {
                            chatMessage.setId(message);
                            chatMessage.setStatus("S");
                            chattingView.onRealmUpdate(chatMessage);
                        }
                    }
                });
                break;
            case "line":
                MessageBuilder lineMessageBuilder = new MessageBuilder();
                Map<String, Object> lineJsonBody = lineMessageBuilder.buildImageMessage(chatMessage);

                easychatRepository.postLineMessage(lineJsonBody, new ChatApi.StatusCallback() {
                    @Override
                    public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                        showSendFailureDialog(message, httpStatus, errorCode, false);
                    }

                    @Override
                    public void onError(String message) {
                        if (chattingView != null) {
                            chatMessage.setStatus("S");
                            chattingView.onRealmUpdate(chatMessage);
                        }
                    }
                });
                break;
            case "whatsapp":
                MessageBuilder whatsappMessageBuilder = new MessageBuilder();
                Map<String, Object> whatsappJsonBody = whatsappMessageBuilder.buildImageMessageWithReply(chatMessage);

                easychatRepository.postWhatsappMessage(whatsappJsonBody, new ChatApi.StatusCallback() {
                    @Override
                    public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                        if (chattingView != null) {
                            chattingView.onRealmUpdate(chatMessage);
                            showSendFailureDialog(message, httpStatus, errorCode, false);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (chattingView != null) {
                            chatMessage.setId(message);
                            chatMessage.setStatus("S");
                            chattingView.onRealmUpdate(chatMessage);
                        }
                    }
                });
                break;
            case "instagram":
                MessageBuilder instagramMessageBuilder = new MessageBuilder();
                Map<String, Object> instagramJsonBody = instagramMessageBuilder.buildImageMessageWithTag(chatMessage);

                easychatRepository.postMessage(instagramJsonBody, "instagram", new ChatApi.StatusCallback() {
                    @Override
                    public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                        if (chattingView != null) {
                            chattingView.onRealmUpdate(chatMessage);
                            showSendFailureDialog(message, httpStatus, errorCode, false);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (chattingView != null) {
                            chatMessage.setId(message);
                            chatMessage.setStatus("S");
                            chattingView.onRealmUpdate(chatMessage);
                        }
                    }
                });
        }
    }

    @Override
    public void showRetry() {

    }

    /**
     * Two passes: the first switch copies the chat title into siteModels only for "line", "fb" and
     * "whatsapp", so any other title leaves it empty and the second switch sends nothing. Line
     * gets buildMediaMessage, fb the tagged body and whatsapp the body with reply fields; the
     * callbacks follow sendMessage's pattern.
     */
    @Override
    public void sendMediaMessage(ChatMessage chatMessage) {
        AppLogger.debug("sendMediaMessage: " + chatMessage);
        String chatTitle = chattingView.getChatTitle(chatRoom);
        String siteModels = "";

        switch (chatTitle) {
            case "line":
                siteModels = "line";
                break;
            case "fb":
                siteModels = "fb";
                break;
            case "whatsapp":
                siteModels = "whatsapp";
        }

        switch (siteModels) {
            case "line":
                MessageBuilder messageBuilder = new MessageBuilder();
                Map<String, Object> jsonBody = messageBuilder.buildMediaMessage(chatMessage);

                easychatRepository.postLineMessage(jsonBody, new ChatApi.StatusCallback() {
                    @Override
                    public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                        showSendFailureDialog(message, httpStatus, errorCode, false);
                    }

                    @Override
                    public void onError(String message) {
                        if (chattingView != null) {
                            chatMessage.setStatus("S");
                            chattingView.onRealmUpdate(chatMessage);
                        }
                    }
                });
                break;
            case "fb":
                MessageBuilder fbMessageBuilder = new MessageBuilder();
                Map<String, Object> fbJsonBody = fbMessageBuilder.buildMediaMessageWithTag(chatMessage);

                easychatRepository.postFacebookMessage(fbJsonBody, new ChatApi.StatusCallback() {
                    @Override
                    public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                        if (chattingView != null) {
                            chattingView.onRealmUpdate(chatMessage);
                            showSendFailureDialog(message, httpStatus, errorCode, false);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (chattingView != null) {
                            chatMessage.setId(message);
                            chatMessage.setStatus("S");
                            chattingView.onRealmUpdate(chatMessage);
                        }
                    }
                });
                break;
            case "whatsapp":
                MessageBuilder whatsappMessageBuilder = new MessageBuilder();
                Map<String, Object> whatsappJsonBody = whatsappMessageBuilder.buildMediaMessageWithReply(chatMessage);

                easychatRepository.postWhatsappMessage(whatsappJsonBody, new ChatApi.StatusCallback() {
                    @Override
                    public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                        if (chattingView != null) {
                            chattingView.onRealmUpdate(chatMessage);
                            showSendFailureDialog(message, httpStatus, errorCode, false);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (chattingView != null) {
                            chatMessage.setId(message);
                            chatMessage.setStatus("S");
                            chattingView.onRealmUpdate(chatMessage);
                        }
                    }
                });
                break;
        }
    }

    /**
     * When the room is valid and a view is attached, tells the view the room's status changed and
     * has it reload messages, load the next page, refresh and move its read marker, in that order.
     */
    @Override
    public void stopRecording() {
        if (chatRoom.isValid()) {
            if (chattingView != null) {
                chattingView.onStatusChanged(chatRoom.getId());
                chattingView.loadMessages();
                chattingView.loadMoreMessages();
                chattingView.onRefreshRequested();
                chattingView.moveReadMarker();
            }
        }
    }

    /**
     * True only when the room is valid, a view is attached, roomId equals the open room's id and
     * the view reports the chat visible. Example: with room "c1" open and visible, "c1" gives
     * true, while "c2" and null give false.
     */
    @Override
    public boolean isShowingRoom(String roomId) {
        if (chatRoom.isValid() && chattingView != null) {
            if (roomId != null) {
                return roomId.equals(chatRoom.getId()) && chattingView.isChatVisible();
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void showOrderSummary(ChatRoom chatRoom) {
        if (chattingView != null) {
            chattingView.onOrderUpdated(chatRoom);
        }
    }

    /**
     * Sets the case status on the server. On success the stored room found by "mId" and the
     * presenter's room both get status 2 and the current user as agent, and the screen reloads. On
     * failure the view hears of a status change for the room and the error dialog opens.
     */
    @Override
    public void followCase() {
        easychatRepository.setCaseStatus(chatRoom.getId(), new ChatApi.VoidCallback() {
            @Override
            public void onSuccess() {
                if (chattingView == null) {
                    return;
                }
                RealmDbManager.getInstance().getRealm().executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        EasychatDialog realmRoom = realm.where(EasychatDialog.class).equalTo("mId", chatRoom.getId()).findFirst();

                        if (realmRoom != null) {
                            realmRoom.setStatus(2);
                            realmRoom.setAgentUserName(UserManager.getInstance().getUserName());
                        }
                        // The room shown is a copy of the stored one: it follows too.
                        chatRoom.setStatus(2);
                        chatRoom.setAgentUserName(UserManager.getInstance().getUserName());
                    }
                });
                refreshChattingView();
            }

            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                if (chattingView != null) {
                    chattingView.onStatusChanged(chatRoom.getId());
                    showErrorDialog(httpStatus, errorCode, false);
                }
            }
        });
    }

    /**
     * Fetches the single case by id while the view is attached; onChatRoomLoaded saves it and
     * reloads the screen.
     */
    @Override
    public void showTitle(String caseId) {
        if (chattingView.isAttached()) {
            coroutineUtil.handOn(repository.getSingleCase(caseId, coroutineUtil.getContinuation(this::onChatRoomLoaded)));
        }
    }

    @Override
    public void scrollToLatest() {

    }

    @Override
    public void showFormStatus(TemplatePreviewerFragment.FormViewStatus status, EasychatDialog chatRoom) {

    }

    @Override
    public void pinChat(EasychatDialog chatRoom) {

    }

    @Override
    public void unpinChat(EasychatDialog chatRoom) {

    }

    /**
     * Picks one message for onMessageRetried with messageId. For a non-empty list: if the view is
     * attached and the first message is neither from the customer nor "R", the first "R" message
     * is used (A); if the first is from the customer it is used itself (B); otherwise the first
     * "R" message again (E). An empty list does nothing (D); a null list falls back to
     * registerMessageCallback's store query and its first result (C).
     */
    @Override
    public void selectMessages(ArrayList<ChatMessage> messages, int messageId) {
        if (chattingView == null) {
            return;
        }
        if (messages != null) {
            // Example: attached view with [agent "U", agent "R", customer "R"] gives the second
            // message; a list starting with a customer message gives that first one.
            if (chattingView.isAttached() && !messages.isEmpty() && !isCustomerSender(messages.get(0).getSenderId()) &&
                    !messages.get(0).getStatus().equals("R")) {
                ChatMessage firstMessage = findFirstReadMessage(messages);

                if (firstMessage != null) {
                    chattingView.onMessageRetried(firstMessage, messageId);
                }
                AppLogger.debug("correctMessageReadStatus: A");
            } else if (!messages.isEmpty() && isCustomerSender(messages.get(0).getSenderId())) {
                chattingView.onMessageRetried(messages.get(0), messageId);
                AppLogger.debug("correctMessageReadStatus: B");
            } else if (!messages.isEmpty()) {
                ChatMessage firstMessage = findFirstReadMessage(messages);

                if (firstMessage != null) {
                    chattingView.onMessageRetried(firstMessage, messageId);
                }
                AppLogger.debug("correctMessageReadStatus: E");
            } else {
                AppLogger.debug("correctMessageReadStatus: D");
            }
        } else {
            AppLogger.debug("correctMessageReadStatus: C");
            EasychatDialogUtil easychatDialogUtil = EasychatDialogUtil.INSTANCE;
            RealmResults<ChatMessage> results = easychatDialogUtil.isGroup(chatRoom) ? RealmDbManager.getInstance().findMessagesExcludingSenders(chatRoom, easychatDialogUtil.collectContactIds(chatRoom))
                    : RealmDbManager.getInstance().findAgentReplies(chatRoom);

            AppLogger.debug("correctMessageReadStatus: " + results.size());

            if (!results.isEmpty()) {
                ChatMessage first = results.get(0);
                chattingView.onMessageRetried(first, messageId);
            }
        }
    }

    @Override
    public void replaceFragment(Fragment fragment, String tag) {

    }

    /**
     * The view hears of the new room before this.chatRoom changes, so anything it asks of the
     * presenter during onChatOpened still sees the previous room. watchCustomerMessages then
     * rebinds the live query to the new room.
     */
    @Override
    public void expandChat(EasychatDialog chatRoom) {
        if (chattingView != null) {
            chattingView.onChatOpened(chatRoom);
        }
        this.chatRoom = chatRoom;
        watchCustomerMessages();
    }

    /**
     * Binds primaryResults, the room's stored customer messages: each one stored later (over XMPP
     * or from the server) is shown in the open room, oldest first, and marked read as the first
     * page's are.
     */
    public final void watchCustomerMessages() {
        // The old listener is removed first so that a room switch does not leave a listener on the
        // previous room's query.
        if (primaryResults != null) {
            primaryResults.removeAllChangeListeners();
        }
        if (chatRoom == null || !chatRoom.isValid()) {
            primaryResults = null;
            return;
        }
        primaryResults = RealmDbManager.getInstance().findCustomerMessages(chatRoom);
        // Ids present at binding time are recorded, so the first change notification does not
        // deliver messages already stored; HashSet.add returns false for a known id, which is how
        // repeats are skipped.
        java.util.HashSet<String> known = new java.util.HashSet<>();
        for (ChatMessage message : primaryResults) {
            known.add(message.getId());
        }
        primaryResults.addChangeListener(results -> {
            ArrayList<ChatMessage> arrived = new ArrayList<>();
            for (ChatMessage message : results) {
                if (known.add(message.getId())) {
                    // Inserting at index 0 reverses iteration order. Example: results iterating
                    // m3, m2, m1 with m1 known give arrived [m2, m3]. Ids are recorded even while
                    // no view is attached, so those messages are not delivered later.
                    arrived.add(0, message);
                }
            }
            if (chattingView != null) {
                for (ChatMessage message : arrived) {
                    chattingView.onMessageUpdated(message, 0);
                    sendReadReceipt(message);
                }
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void fetchFileSize(String url, ChattingContracts.TextCallback callback) {
        new AsyncTask<Void, Void, String>() {
            @Override
            public String doInBackground(Void... params) {
                int fileSize;
                String type = null;

                try {
                    URL u = new URL(url);
                    URLConnection conn = u.openConnection();
                    fileSize = conn.getContentLength();
                    type = formatFileSize(fileSize);
                } catch (IOException e) {
                    e.printStackTrace();
                    type = "";
                }
                String extension = null;
                if (url.contains(".")) {
                    extension = url.substring(url.lastIndexOf(".") + 1).toUpperCase();
                }

                return extension != null ? type + ", " + extension + " file" : type;
            }

            @Override
            public void onPostExecute(String s) {
                super.onPostExecute(s);
                callback.onTextSubmitted(s);
            }
        }.execute();
    }

    /**
     * Builds a block message from the room's case id and chatId and posts it, with draft filling
     * postMessage's platform argument, the slot showBookingSlot fills with "whatsapp" or "line".
     */
    @Override
    public void updateDraft(String draft, String chatId) {
        MessageBuilder messageBuilder = new MessageBuilder();
        Map<String, Object> jsonBody = messageBuilder.buildBlockMessage(chatRoom.getId(), chatId);

        easychatRepository.postMessage(jsonBody, draft, new ChatApi.StatusCallback() {
            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                if (chattingView != null) {
                    showSendFailureDialog(message, httpStatus, errorCode, false);
                }
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void setInputVisible(boolean visible) {

    }

    @Override
    public String getPreviewText(EasychatDialog chatRoom) {
        return null;
    }

    @Override
    public void archiveChat(EasychatDialog chatRoom) {

    }

    /**
     * Called in this class after a reopen, close or follow succeeds. The view calls run in a fixed
     * order: onResume, refreshAll, loadMessages, loadMoreMessages, onRefreshRequested; nothing
     * happens without a view.
     */
    public final void refreshChattingView() {
        if (chattingView != null) {
            chattingView.onResume();
            chattingView.refreshAll();
            chattingView.loadMessages();
            chattingView.loadMoreMessages();
            chattingView.onRefreshRequested();
        }
    }

    /**
     * Success writes the fetched case into the store before the view reloads, so the reloads read
     * the updated case. A null result does nothing, and the throwable is not read.
     */
    private void onChatRoomLoaded(ResponseResult<EasychatDialog, CamelotErrorElement> result, Throwable throwable) {
        if (chattingView == null) {
            return;
        }
        if (result != null) {
            if (result instanceof ResponseResult.Success) {
                EasychatDialog room = ((ResponseResult.Success<EasychatDialog, CamelotErrorElement>) result).component1();
                RealmDbManager.getInstance().saveCase(room);
                chattingView.loadMessages();
                chattingView.onResume();
                chattingView.loadMoreMessages();
                chattingView.onRefreshRequested();
                chattingView.moveReadMarker();
            } else if (result instanceof ResponseResult.Error) {

            }
        }
    }

    /**
     * For a group room every group contact id counts as the customer; otherwise only the room's
     * customer user name does. Example: in a one-to-one room with customer "c9", "c9" is a
     * customer sender and the agent's name is not.
     */
    public final boolean isCustomerSender(String senderId) {
        if (groupUserIds == null) {
            EasychatDialogUtil easychatDialogUtil = EasychatDialogUtil.INSTANCE;

            if (easychatDialogUtil.isGroup(chatRoom)) {
                groupUserIds = new ArrayList<>();

                Stream<String> contactIds = chatRoom.getGroupContacts().stream().map(contact -> {
                    return contact.getId();
                });

                contactIds.forEach(groupUserIds::add);
            } else {
                groupUserIds = new ArrayList<>();
                groupUserIds.add(chatRoom.getCustomerUserName());
            }
        }
        return groupUserIds.contains(senderId);
    }

    /**
     * True when ErrorMessages recognises the text; showSendFailureDialog then uses showErrorDialog
     * instead of its own dialog.
     */
    public final boolean isDialogRequired(String errorMessage) {
        return ErrorMessages.isKnownFailure(errorMessage);
    }

    public static boolean isReadMessage(ChatMessage chatMessage) {
        return chatMessage.getStatus().equals("R");
    }

    /**
     * Rules in order: no list, a one-message list or an empty local last-read id gives
     * LOAD_UPWARD; otherwise a last message id different from the last-read id gives
     * LOAD_DOWNWARD; equal ids give LOAD_FROM_LOCAL_DB. Example: 20 messages, last read "m5", last
     * message "m9" gives LOAD_DOWNWARD. The log line reads the last message's id first, so the
     * room needs a last message.
     */
    public final String getLoadMessageType() {
        Log.d(TAG, "getLoadMessageType LocalLastReadMessageId: " + chatRoom.getLocalLastReadMessageId()
                + "LastMessageId: " + chatRoom.getLastMessage().getId());
        if (messages == null || messages.size() == 1 || chatRoom.getLocalLastReadMessageId().isEmpty()) {
            return LOAD_UPWARD;
        } else if (!chatRoom.getLocalLastReadMessageId().isEmpty() &&
                !chatRoom.getLastMessage().getId().equals(chatRoom.getLocalLastReadMessageId())) {
            return LOAD_DOWNWARD;
        }
        return LOAD_FROM_LOCAL_DB;
    }

    /**
     * Matches the fullwidth comma, ideographic full stop or fullwidth exclamation mark anywhere in
     * str; the pattern is compiled on each call.
     */
    public final boolean containsFullWidthPunctuation(String str) {
        Pattern p = Pattern.compile("[，。！]");
        Matcher m = p.matcher(str);

        return m.find();
    }

    /**
     * Scans in list order and returns the first message whose sender isCustomerSender accepts;
     * null for an empty list or when none matches. The canForward, canCopy, canReply and canEdit
     * windows are measured from this message.
     */
    public final ChatMessage findFirstUserMessage(ArrayList<ChatMessage> chatMessages) {
        ChatMessage chatMessage = null;

        for (int i = 0; i < chatMessages.size(); i++) {
            ChatMessage tempChatMessage = chatMessages.get(i);

            if (isCustomerSender(tempChatMessage.getSenderId())) {
                chatMessage = tempChatMessage;
                break;
            }
        }
        return chatMessage;
    }

    /**
     * The room's platform flags are tried in a fixed order, so a room with several set takes the
     * first: "line", then "facebook", "whatsapp", "instagram", "wechat", and "webchat" when none
     * is set.
     */
    public final String getPlatformName(EasychatDialog chatRoom) {
        String curSiteModel;

        if (chatRoom.getIsLineRoom()) {
            curSiteModel = "line";
        } else if (chatRoom.getIsFbRoom()) {
            curSiteModel = "facebook";
        } else if (chatRoom.getIsWhatsappRoom()) {
            curSiteModel = "whatsapp";
        } else if (chatRoom.getIsIGRoom()) {
            curSiteModel = "instagram";
        } else if (chatRoom.getIsWechatRoom()) {
            curSiteModel = "wechat";
        } else {
            curSiteModel = "webchat";
        }
        return curSiteModel;
    }

    /**
     * Sent only while the view is attached. The room id is captured in the lambda, so
     * onPutReadStatusResult updates the right stored room even if chatRoom changes before the
     * reply.
     */
    public final void putReadStatus(String id) {
        Log.d(TAG, "putReadStatus: roomId: " + id);
        if (chattingView.isAttached()) {
            // A failed read receipt is not retried.
            coroutineUtil.handOn(repository.markRoomAsRead(id, coroutineUtil.getContinuation((result, throwable) -> onPutReadStatusResult(id, result, throwable))));
        }
    }

    /**
     * Once the server has the room read, the stored case's unread count falls to 0 too, so its row
     * and the tab badge follow without a refresh.
     */
    public static void onPutReadStatusResult(String id, ChannelResult<? extends Object> channelResult, Throwable throwable) {
        Log.d(TAG, "putReadStatus: result: " + channelResult);
        // Only a Success changes anything; an error or throwable leaves the stored count as it
        // was, and a room missing from the store is skipped.
        if (channelResult instanceof ChannelResult.Success) {
            RealmDbManager.getInstance().getRealm().executeTransaction(realm -> {
                EasychatDialog room = realm.where(EasychatDialog.class).equalTo("mId", id).findFirst();
                if (room != null) {
                    room.setUnreadCount(0);
                }
            });
        }
    }

    public final ChatMessage findFirstReadMessage(ArrayList<ChatMessage> chatMessages) {
        ChatMessage chatMessage = null;

        if (!chatMessages.isEmpty()) {
            // The first message whose status is "R" (read), or null if there is none.
            Optional<ChatMessage> optional = chatMessages.stream().filter(ChattingPresenter::isReadMessage).findFirst();
            chatMessage = optional.orElse(null);
        }
        return chatMessage;
    }

    /**
     * The text also depends on chatRoom, so it reflects the room open when the reply arrives, not
     * when the request was made.
     */
    public final String buildErrorMessage(Integer httpStatus, Integer errorCode, boolean isOrderTogglePressed) {
        return ErrorMessages.getFailureMessageInternal(chatRoom, httpStatus, errorCode, isOrderTogglePressed);
    }

    /**
     * Asks MediaMetadataRetriever for the frame closest to 1 microsecond, which is the start of
     * the video. The two-argument setDataSource takes request headers, here an empty map. Any
     * Exception is printed and rethrown as a Throwable with its message appended; the retriever is
     * released in every case.
     */
    public static Bitmap retrieveVideoFrame(String videoPath) throws Throwable {
        Bitmap bitmap;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();

            Map<String, String> keyValues = new HashMap<>();

            mediaMetadataRetriever.setDataSource(videoPath, keyValues);

            long timeUs = 1;
            bitmap = mediaMetadataRetriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST);

        } catch (Exception ex) {
            ex.printStackTrace();
            throw new Throwable("Exception in retrieveVideoFrameFromVideo(String videoPath)" + ex.getMessage());
        } finally {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }

    public static ArrayList<String> extractUrls(String input) {
        ArrayList<String> result = new ArrayList<>();

        String pattern = "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)";

        Pattern urlPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);

        Matcher matcher = urlPattern.matcher(input);

        while (matcher.find()) {
            int matchStart = matcher.start(0);
            int matchEnd = matcher.end(0);

            String url = input.substring(matchStart, matchEnd);
            result.add(url);
        }
        return result;
    }

    public static String extractHost(String mUrl) throws URISyntaxException {
        URI uri = new URI(mUrl);

        String host = uri.getHost();

        return host.startsWith("www.") ? host.substring(4) : host;
    }

    /**
     * Scans char by char and returns on the first high or low surrogate; an empty string gives
     * false.
     */
    public static boolean containsSurrogatePair(String text) {
        int len = text.length();
        for (int i = 0; i < len; i++) {
            char c = text.charAt(i);
            if (Character.isHighSurrogate(c) || Character.isLowSurrogate(c)) {
                return true;
            }
        }
        return false;
    }

    // Inserts a space wherever surrogate (emoji) characters meet other characters
    public final String spaceEmojiText(String text) {
        // The loop runs from index 1 to length-2 and recomputes length after each insertion, so
        // the last char is never examined. Example: "hi😀" (4 chars, the emoji as two surrogates):
        // at i=2 a high surrogate follows 'i', so a space goes in, giving "hi 😀"; at i=3 the
        // surrogate now follows that space and nothing more is added. "😀a" stays unchanged, since
        // 'a' is last.
        String updatedMessage = text;
        int length = text.subSequence(0, text.length()).length();

        String index;
        String beforeIndex;

        for (int i = 1; i < length - 1; i++) {
            index = String.valueOf(updatedMessage.charAt(i));
            beforeIndex = String.valueOf(updatedMessage.charAt(i - 1));

            if (isSurrogateChar(index.charAt(0)) && !isSurrogateChar(beforeIndex.charAt(0))) {

                if (!beforeIndex.equals(" ")) {
                    updatedMessage = updatedMessage.substring(0, i) + " " +
                            updatedMessage.substring(i);
                    length = updatedMessage.length();
                }
            } else if (!isSurrogateChar(index.charAt(0)) && isSurrogateChar(beforeIndex.charAt(0))) {

                if (!index.equals(" ")) {
                    updatedMessage = updatedMessage.substring(0, i) + " " +
                            updatedMessage.substring(i);
                    length = updatedMessage.length();
                }
            }
        }
        return updatedMessage;
    }

    public final boolean isSurrogateChar(char c) {
        return (Character.isHighSurrogate(c)
                || Character.isLowSurrogate(c));
    }

    // Inserts a space between Chinese characters and adjacent Latin letters, digits or punctuation
    public final String spaceCjkText(String message) {
        // Same loop bounds as spaceEmojiText: index 0 is only a left neighbour and the last char
        // is never examined. A space goes in front of a Chinese char that follows an ASCII letter,
        // digit or punctuation mark, and in front of such a char that follows a Chinese one.
        // Example: "ab看c" gives "ab 看c": the space before 看 is added at i=2, while c, the last
        // char, is not checked.
        String updatedMessage = message;
        int length = message.subSequence(0, message.length()).length();

        String index;
        String beforeIndex;

        for (int i = 1; i < length - 1; i++) {
            char tempChar = updatedMessage.charAt(i);
            index = String.valueOf(tempChar);
            beforeIndex = String.valueOf(updatedMessage.charAt(i - 1));

            if (isChineseText(index)) {
                char tempPrevChar = updatedMessage.charAt(i - 1);

                if (isAsciiWordChar(tempPrevChar)) {
                    updatedMessage = updatedMessage.substring(0, i) + " " +
                            updatedMessage.substring(i);
                    length = updatedMessage.length();
                }
            } else {
                char tempChar2 = updatedMessage.charAt(i);

                if (isAsciiWordChar(tempChar2)) {
                    if (containsFullWidthPunctuation(String.valueOf(updatedMessage.charAt(i)))) {
                        char tempChar3 = updatedMessage.charAt(i - 1);

                        if (isAsciiWordChar(tempChar3)) {
                            updatedMessage = updatedMessage.substring(0, i) + " " +
                                    updatedMessage.substring(i);
                            length = updatedMessage.length();
                        }
                    }

                    if (isChineseText(beforeIndex)) {
                        updatedMessage = updatedMessage.substring(0, i) + " " +
                                updatedMessage.substring(i);
                        length = updatedMessage.length();
                    }
                }
            }
        }
        return updatedMessage;
    }

    /**
     * True only when every char of content lies in U+4E00 to U+9FA5; callers here pass single
     * chars, and an empty string gives false.
     */
    public final boolean isChineseText(String content) {
        return content.matches("[\\u4E00-\\u9FA5]+");
    }

    /**
     * Letters are ASCII only, but Character.isDigit accepts digits of any script, and \p{Punct}
     * here is the ASCII punctuation set, so a space or a fullwidth '，' gives false.
     */
    public final boolean isAsciiWordChar(char character) {
        return character >= 'a' && character <= 'z' || character >= 'A' && character <= 'Z'
                || Character.isDigit(character) || Pattern.matches("\\p{Punct}", String.valueOf(character));
    }

    public final boolean containsUrl(String text) {
        return extractUrls(text).size() != 0;
    }

    public final boolean isAllowedHost(String url) {
        String host = "";

        try {
            host = extractHost(url);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        List<String> data = UserManager.getInstance().getDomains();

        for (String string : data) {
            if (string.contains(host)) {
                return true;
            }
        }
        return UserManager.getInstance().getDomains().contains(host);
    }

    /**
     * Fetches the newest page (null anchor) while the view is attached; onMessagesLoaded replaces
     * the contents of messages with it.
     */
    public final void loadMessagesByCaseId(String caseId) {
        Log.d(TAG, "loadMessageByCaseId: " + caseId);

        if (chattingView.isAttached()) {
            coroutineUtil.handOn(repository.getMessages(caseId, null, coroutineUtil.getContinuation(this::onMessagesLoaded)));
        }
    }

    /**
     * Fetches the group-chat messages for caseId. On success the view gets them through
     * onMessagesSelected, they are put in front of messages, and onMessagesLoaded receives the
     * fetched list only, not the combined one.
     */
    public final void loadPreviousMessages(String caseId) {
        easychatRepository.getGroupchatCaseMessages(caseId, new ChatApi.ImageListCallback() {
            @Override
            public void onError(String s) {

            }

            @Override
            public void onSuccess(ArrayList<ChatMessage> list) {
                if (chattingView != null) {
                    chattingView.onMessagesSelected(list);
                    messages.addAll(0, list);
                    chattingView.onMessagesLoaded(list);
                }
            }
        });
    }

    /**
     * Each message gets its own transaction: status "F" is set and committed, then saveMessage
     * writes it. If a transaction is already open when this starts, the first commit ends that
     * one.
     */
    public final void markMessagesFailed(ArrayList<ChatMessage> list) {
        for (ChatMessage chatMessage : list) {
            if (!RealmDbManager.getInstance().getRealm().isInTransaction()) {
                RealmDbManager.getInstance().getRealm().beginTransaction();
            }
            chatMessage.setStatus("F");
            RealmDbManager.getInstance().getRealm().commitTransaction();
            RealmDbManager.getInstance().saveMessage(chatMessage);
        }
    }

    /**
     * A non-empty page replaces the contents of messages; an empty one leaves them. Fewer than 50
     * messages marks the last page: 30 sets it, 50 does not. A null result does nothing, an Error
     * tells the view the load failed, and the throwable is not read.
     */
    private void onMessagesLoaded(ChannelResult<ArrayList<ChatMessage>> result, Throwable throwable) {
        if (chattingView == null) {
            return;
        }
        if (result != null) {
            if (result instanceof ChannelResult.Success) {
                ArrayList<ChatMessage> messages = ((ChannelResult.Success<ArrayList<ChatMessage>>) result).component1();

                if (!messages.isEmpty()) {
                    chattingView.onMessagesSelected(messages);
                    this.messages.clear();
                    this.messages.addAll(messages);
                    chattingView.onMessagesLoaded(messages);
                } else {
                    chattingView.onMessagesLoaded(messages);
                }

                if (messages.size() < 50) {
                    chattingView.onLastPageChanged(Boolean.TRUE);
                }
            } else if (result instanceof ChannelResult.Error) {
                chattingView.onMessagesLoadFailed();
            }
        }
    }

    /**
     * Older pages are appended to the end of messages, while loadRoomMessages and
     * loadPreviousMessages put theirs in front. When messages is null the whole success path,
     * last-page flag included, is skipped.
     */
    private void onOlderMessagesLoaded(ChannelResult<ArrayList<ChatMessage>> result, Throwable throwable) {
        if (chattingView == null) {
            return;
        }
        if (result != null) {
            if (result instanceof ChannelResult.Success) {
                ArrayList<ChatMessage> messages = ((ChannelResult.Success<ArrayList<ChatMessage>>) result).component1();

                if (chattingView != null && this.messages != null) {
                    if (!messages.isEmpty()) {
                        chattingView.onMessagesSelected(messages);
                        this.messages.addAll(messages);
                        chattingView.onOlderMessagesLoaded(messages);
                    } else {
                        chattingView.onOlderMessagesLoaded(messages);
                    }

                    if (messages.size() < 50) {
                        chattingView.onLastPageChanged(Boolean.TRUE);
                    }
                }
            } else if (result instanceof ChannelResult.Error) {
                chattingView.onMessagesLoadFailed();
            }
        }
    }

    /**
     * Tests for more than 1 MB, then more than 1 KB, each printed with two decimals. Example:
     * 1,572,864 gives "1.50MB", 2,048 gives "2.00KB", and 1,024 is exactly 1.0 KB, which is not
     * more than 1, so it gives "1024bytes". Sizes of 1 KB or less print as the raw count.
     */
    public final String formatFileSize(int fileSize) {
        int size = fileSize;
        double val = size / (1024.0 * 1024.0);
        DecimalFormat dft = new DecimalFormat("#.00");
        if (val > 1) {
            return dft.format(val) + "MB";
        }
        val = size / 1024.0;
        if (val > 1) {
            return dft.format(val) + "KB";
        }
        return size + "bytes";
    }

    /**
     * SOURCE retention means the annotation is not available at runtime through reflection; it
     * declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RetentionMarker {
    }
}
