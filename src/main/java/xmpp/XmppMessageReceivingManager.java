package xmpp;

import app.json.ChannelResult;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;

import app.bootstrap.LooperThread;
import app.chat.JalmenixRepository;
import app.chat.dialog.ChatMessage;
import app.chat.dialog.EasychatDialog;
import app.data.remote.RemoteDataSourceImpl;
import app.realm.NoOpDataSource;
import app.realm.RealmDbManager;

import co.jalmenix.jalmenix.ChatContract;
import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService;
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory;
import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.data.bean.CarouselProduct;
import co.jalmenix.jalmenix.data.bean.ReplyToMessage;
import co.jalmenix.jalmenix.data.bean.WhatsAppTemplateExtension;
import co.jalmenix.jalmenix.data.bean.WhatsAppTemplateButton;
import co.jalmenix.jalmenix.util.CoroutineUtil;
import co.jalmenix.jalmenix.util.EasychatDialogUtil;
import co.jalmenix.jalmenix.util.MessageUtil;
import co.jalmenix.jalmenix.util.OrderJsonParser;
import co.jalmenix.jalmenix.util.UserManager;
import co.jalmenix.jalmenix.util.permission.RoleStringUtil;

import androidx.annotation.NonNull;

import app.cases.ApiService;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.AppLogger;

public class XmppMessageReceivingManager {

    public ChatContract.ChatView chatView;
    public CoroutineUtil coroutineUtil = new CoroutineUtil();
    public ApiService apiService = new ApiService(RetrofitApiFactory.INSTANCE.createConsoleApi(GenericRetrofitService.INSTANCE));
    public JalmenixRepository jalmenixRepository = JalmenixRepository.getInstance(
            RemoteDataSourceImpl.getInstance(),
            NoOpDataSource.getInstance());

    public static final String TAG = "XmppMessageReceivingMan";

    public Realm realm;
    // Single queue thread on which all incoming XMPP messages are processed
    public LooperThread looperThread;

    public static class SingletonHolder {
        public static final XmppMessageReceivingManager instance = new XmppMessageReceivingManager();

        public static XmppMessageReceivingManager getInstance() {
            return instance;
        }
    }

    public static final XmppMessageReceivingManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Creates the single queue thread and opens the Realm instance on it. The open is posted
     * rather than done inline so that the instance belongs to the looper thread. Realm instances
     * are thread-confined, so every later use of the realm field must also run on this thread.
     */
    public XmppMessageReceivingManager() {
        this.looperThread = new LooperThread("xmppReceiveManagerQueue");
        looperThread.post(new Runnable() {
            @Override
            public void run() {
                // Nothing else assigns this field. Any method that reads realm before this posted
                // task has run will see null, so all callers are expected to go through
                // looperThread.post as handleXmppMessage does.
                realm = Realm.getInstance(RealmDbManager.getInstance().getConfiguration());
            }
        });
        Log.d(TAG, "XmppMessageReceivingManager Thread: " + Thread.currentThread());
    }

    /**
     * Converts a customer stanza whose "type" is an array into a ChatMessage, branching on the
     * xmlns of element 1. The JSONException and UnsupportedEncodingException catch drops the
     * entire stanza on the first missing required key, so a partially filled message is never
     * saved.
     */
    public final void parseCustomerMessage(JSONObject messageObj) {
        try {
            JSONObject easychatObj = messageObj.getJSONArray("type").getJSONObject(1);
            String xmlns = easychatObj.getString("xmlns");

            switch (xmlns) {
                case "line":
                case "facebook":
                case "whatsapp": {
                    // These keys are read without a fallback below. isNull is also true when a key
                    // is absent, so a stanza lacking any of them returns silently instead of
                    // throwing.
                    if (easychatObj.isNull("room-id") ||
                            easychatObj.isNull("message-type") ||
                            easychatObj.isNull("timestamp")) {
                        return;
                    }

                    ChatMessage message = new ChatMessage();

                    String messageId = messageObj.getString("id");
                    String senderId = stripDomain(messageObj.getString("from"));
                    message.setId(messageId);
                    message.setSenderId(senderId);

                    String text = messageObj.getString("body");
                    String caseId = easychatObj.getString("room-id");
                    String date = easychatObj.getString("timestamp");
                    int messageType = easychatObj.getInt("message-type");

                    message.setType(messageType);
                    message.setCaseId(caseId);
                    // The timestamp arrives as a decimal string of epoch milliseconds; for
                    // example, "1700000000000" becomes a Date in November 2023. A non-numeric
                    // value throws NumberFormatException, which this catch does not handle.
                    message.setDate(new Date(Long.valueOf(date)));
                    message.setText(text);
                    // Incoming messages start at "D", which statusToCode ranks as 32, so a later
                    // "sent" receipt (16) cannot move them backwards.
                    message.setStatus("D");

                    if (messageType != 1) {
                        if (messageType == 2) {

                            String imageUrl = easychatObj.getString("server-path");
                            String photoId = easychatObj.getString("photo-id");

                            message.setImageUrl(imageUrl);
                            message.setPhotoId(photoId);
                        } else if (messageType == 20 || messageType == 21) {
                            if (easychatObj.has("sticker-id")) {
                                int stickerId = easychatObj.getInt("sticker-id");
                                // Builds the LINE CDN URL from the sticker id; for example,
                                // sticker 52002734 is formatted into the
                                // "/sticker/52002734/android/sticker.png" path.
                                String stickerPngPath = String.format("https://stickershop.line-scdn.net/stickershop/v1/sticker/%s/android/sticker.png;compress=true", String.valueOf(stickerId));
                                message.setLineStickerId(stickerId);
                                message.setImageUrl(stickerPngPath);
                            }

                            // For type 21, "server-path" is checked after the sticker URL and
                            // overwrites it when present.
                            if (messageType == 21 && easychatObj.has("server-path")) {
                                message.setImageUrl(easychatObj.getString("server-path"));
                            }

                            if (easychatObj.has("package-id")) {
                                int packageId = easychatObj.getInt("package-id");
                                message.setLineStickerPackageId(packageId);
                            }
                        } else if (messageType == 802) {
                            if (easychatObj.has("message-extension")) {
                                JSONObject messageExtensionObj = new JSONObject(easychatObj.getString("message-extension"));
                                if (messageExtensionObj.has("link")) {
                                    String link = messageExtensionObj.getString("link");
                                    message.setMediaUrl(link);
                                }
                            }
                        } else {
                            if (easychatObj.has("server-path")) {
                                String mediaPath = easychatObj.getString("server-path");
                                message.setMediaUrl(mediaPath);
                            }
                        }
                    }

                    // isJsonObject filters out arrays and plain strings so the JSONObject
                    // constructor on the next lines cannot throw. Carousel extensions are arrays
                    // and are therefore not stored as the message extension here.
                    if (!easychatObj.isNull("message-extension") && isJsonObject(easychatObj.getString("message-extension"))) {
                        message.setMessageExtension(easychatObj.getString("message-extension"));
                        JSONObject messageExtensionObj = new JSONObject(easychatObj.getString("message-extension"));
                        if (!messageExtensionObj.isNull("replyTo")) {
                            ReplyToMessage replyToMessage = parseReplyToMessage(
                                    messageExtensionObj.getJSONObject("replyTo")
                            );
                            // parseReplyToMessage leaves the type at whatever ReplyToMessage
                            // defaults to when "msgType" is absent. A type of -1 is treated as "no
                            // quoted message", though the reply object is still attached.
                            message.setHasReplyToMessage(!(replyToMessage.getMessageType() == -1));
                            message.setReplyToMessage(replyToMessage);
                        }
                    }

                    if (easychatObj.has("media-filename") && !easychatObj.isNull("media-filename")) {
                        message.setFileName(easychatObj.getString("media-filename"));
                    }

                    // The "increase-unread-count" flag defaults to true when it is absent or null;
                    // see shouldIncreaseUnread.
                    saveMessage(message, shouldIncreaseUnread(easychatObj));
                } break;

                case "line-carbon":
                case "facebook-carbon":
                case "whatsapp-carbon": {
                    // The carbon variant takes every field, including the sender and body, from
                    // the detail object instead of the stanza, so all of them must be non-null.
                    if (easychatObj.isNull("case-id") ||
                            easychatObj.isNull("social-message-id") ||
                            easychatObj.isNull("sender-username") ||
                            easychatObj.isNull("body") ||
                            easychatObj.isNull("timestamp") ||
                            easychatObj.isNull("message-type")) {
                        return;
                    }

                    ChatMessage message = new ChatMessage();

                    String caseId = easychatObj.getString("case-id");
                    String messageId = easychatObj.getString("social-message-id");
                    String senderId = easychatObj.getString("sender-username");
                    String text = easychatObj.getString("body");
                    String date = easychatObj.getString("timestamp");
                    int messageType = easychatObj.getInt("message-type");

                    message.setCaseId(caseId);
                    message.setId(messageId);
                    message.setSenderId(senderId);
                    message.setText(text);
                    message.setType(messageType);
                    message.setDate(new Date(Long.valueOf(date)));
                    message.setStatus("D");

                    // Set quote
                    if (!easychatObj.isNull("message-extension")
                            && isJsonObject(easychatObj.getString("message-extension"))) {
                        message.setMessageExtension(easychatObj.getString("message-extension"));

                        JSONObject messageExtensionObj = new JSONObject(easychatObj.getString("message-extension"));

                        if (!messageExtensionObj.isNull("replyTo")) {
                            ReplyToMessage replyToMessage = parseReplyToMessage(
                                    messageExtensionObj.getJSONObject("replyTo")
                            );
                            message.setHasReplyToMessage(!(replyToMessage.getMessageType() == -1));
                            message.setReplyToMessage(replyToMessage);
                        }
                    }

                    if (messageType != 1) {
                        if (messageType == 2 || messageType == 303) {

                            String imageUrl = easychatObj.getString("server-path");
                            String photoId = easychatObj.getString("photo-id");

                            message.setImageUrl(imageUrl);
                            message.setPhotoId(photoId);
                        } else if (easychatObj.has("message-extension") && messageType == 305) {
                            JSONObject messageExtensionObj = new JSONObject(easychatObj.getString("message-extension"));
                            if (messageExtensionObj.has("baseUrl")) {
                                // The base URL arrives percent-encoded. The "/1040" suffix is
                                // appended after decoding, so it is never escaped.
                                String baseUrl = URLDecoder.decode(messageExtensionObj.getString("baseUrl"), "UTF-8");
                                message.setImageUrl(baseUrl + "/1040");
                            }
                        } else if (easychatObj.has("message-extension") && messageType == 313) {
                            JSONObject messageExtensionObj = new JSONObject(easychatObj.getString("message-extension"));
                            if (messageExtensionObj.has("photoUrl")) {
                                String photoUrl = URLDecoder.decode(messageExtensionObj.getString("photoUrl"), "UTF-8");
                                message.setImageUrl(photoUrl);
                            }
                        } else if (easychatObj.has("message-extension") && messageType == 311) {
                            message.setMessageExtension(easychatObj.getString("message-extension"));
                        } else if (easychatObj.has("message-extension") && (messageType == 306 || messageType == 40)) {
                            message.setCarouselProducts(parseCarouselProducts(easychatObj));
                        } else if (easychatObj.has("message-extension") && (messageType == 30 || messageType == 310 || messageType == 32)) {
                            // Types 30, 310 and 32 accept either a single product object or an
                            // array; see parseMessageExtensionProducts.
                            message.setCarouselProducts(parseMessageExtensionProducts(easychatObj, messageType, messageId));
                        } else if (easychatObj.has("message-extension") && (messageType == 602 || messageType == 603)) {
                            JSONObject extension = new JSONObject(easychatObj.getString("message-extension"));

                            if (extension.has("messageFormat") && extension.has("messageContent")) {
                                message.setHasWhatsAppTemplateExtension(true);
                                message.setWhatsAppTemplateExtension(parseWhatsAppTemplate(extension));
                            } else {
                                message.setHasWhatsAppTemplateExtension(false);
                            }
                        } else if (easychatObj.has("message-extension") && messageType == 1400) {
                            JSONObject messageExtensionObj = new JSONObject(easychatObj.getString("message-extension"));
                            if (messageExtensionObj.has("orderDetail")) {
                                message.setHasWhatsAppTemplateExtension(true);
                                message.setWhatsAppTemplateExtension(
                                        OrderJsonParser.parseOrderMessage(
                                                messageExtensionObj,
                                                text
                                        )
                                );
                            } else {
                                message.setHasWhatsAppTemplateExtension(false);
                            }
                        } else if (easychatObj.has("message-extension") && messageType == 201) {
                            JSONObject extension = new JSONObject(easychatObj.getString("message-extension"));

                            message.setHasWhatsAppTemplateExtension(true);
                            message.setWhatsAppTemplateExtension(parseTitleTemplate(extension));
                        } else if (easychatObj.has("message-extension") && messageType == 314) {
                            JSONObject extension = new JSONObject(easychatObj.getString("message-extension"));

                            message.setHasWhatsAppTemplateExtension(true);
                            message.setWhatsAppTemplateExtension(parseInteractiveTemplate(extension));
                        } else if (easychatObj.has("message-extension") && (messageType == 31 || messageType == 605)) {
                            message.setMessageExtension(easychatObj.getString("message-extension"));
                        } else if (easychatObj.has("message-extension") && (messageType == 202 || messageType == 203)) {
                            message.setMessageExtension(easychatObj.getString("message-extension"));
                        } else if (messageType != 20 && messageType != 21) {
                            if (easychatObj.has("server-path")) {
                                message.setMediaUrl(easychatObj.getString("server-path"));
                            }
                        } else if (easychatObj.has("message-extension")
                                && !easychatObj.getString("message-extension").equals("null")
                                && !message.isHasReplyToMessage()) {
                            JSONObject stickerObj = new JSONObject(easychatObj.getString("message-extension"));
                            long packageId = stickerObj.has("packageId") ? stickerObj.getLong("packageId") : -1L;
                            // The id is read as an int and widened to long, then cast back to int
                            // when stored. Ids outside the int range therefore throw on getInt
                            // rather than being truncated.
                            long stickerId = stickerObj.has("stickerId") ? stickerObj.getInt("stickerId") : -1L;
                            message.setLineStickerPackageId((int) packageId);
                            message.setLineStickerId((int) stickerId);

                            // The image URL stays null when "platform" is absent, and also when
                            // the platform is not "line" and there is no "server-path".
                            String stickerPngPath = null;
                            if (stickerObj.has("platform")) {
                                if (stickerObj.getString("platform").equals("line")) {
                                    stickerPngPath = String.format("https://stickershop.line-scdn.net/stickershop/v1/sticker/%s/android/sticker.png;compress=true",
                                            String.valueOf(stickerId));
                                } else if (easychatObj.has("server-path")) {
                                    stickerPngPath = easychatObj.getString("server-path");
                                }
                            }
                            message.setImageUrl(stickerPngPath);
                        } else {
                            // This branch is reached for types 20 and 21 without an extension, or
                            // with one that quotes another message. Without a quote, a missing
                            // "server-path" throws and drops the message.
                            if (easychatObj.has("server-path") || !message.isHasReplyToMessage()) {
                                message.setImageUrl(easychatObj.getString("server-path"));
                            }
                        }
                    }

                    saveMessage(message, shouldIncreaseUnread(easychatObj));
                } break;

                case "sent":
                case "deliver":
                case "display":
                case "error": {
                    // A receipt carrying a message id updates that one message. A receipt without
                    // one is treated as "read up to timestamp" for the sender's case.
                    String messageId = easychatObj.has("social-message-id") ? easychatObj.getString("social-message-id") : null;

                    if (messageId == null) {
                        String senderId = stripDomain(messageObj.getString("from"));

                        if (easychatObj.has("timestamp")) {
                            markMessagesRead(senderId, easychatObj.getLong("timestamp"), xmlns);
                        }
                    } else {
                        handleMessageStatusChange(easychatObj, messageId, xmlns);
                    }
                } break;

                case "unsend": {
                    // A missing "social-message-id" throws and the unsend is dropped.
                    removeMessage(easychatObj.getString("social-message-id"));
                } break;

                // Bot elements other than carousel types 306 and 40 are ignored. They take the
                // case id from "reply-caseId" and use the local receive time, because no timestamp
                // is read.
                case "bot-element": {
                    int messageType = easychatObj.getInt("message-type");
                    if (messageType == 306 || messageType == 40) {
                        ChatMessage message = new ChatMessage();

                        // Unlike the other branches, the sender is the resource after the last "/"
                        // rather than the local part before "@".
                        String senderId = extractSenderId(messageObj.getString("from"));
                        String id = messageObj.getString("id");
                        String text = messageObj.getString("body");
                        String caseId = easychatObj.getString("reply-caseId");

                        message.setId(id);
                        message.setCaseId(caseId);
                        message.setText(text);
                        message.setType(messageType);
                        message.setDate(new Date());
                        message.setSenderId(senderId);
                        message.setStatus("S");

                        if (easychatObj.has("message-extension")) {
                            message.setCarouselProducts(parseCarouselProducts(easychatObj));
                        }

                        saveMessage(message, shouldIncreaseUnread(easychatObj));
                    }
                } break;

                case "incoming-message": {
                    if (easychatObj.isNull("case-id") ||
                            easychatObj.isNull("message-id") ||
                            easychatObj.isNull("message-body") ||
                            easychatObj.isNull("timestamp")) {
                        return;
                    }

                    ChatMessage message = new ChatMessage();

                    String senderId = stripDomain(messageObj.getString("from"));
                    String id = easychatObj.getString("message-id");
                    String caseId = easychatObj.getString("case-id");
                    String text = easychatObj.getString("message-body");
                    String date = easychatObj.getString("timestamp");

                    message.setId(id);
                    message.setSenderId(senderId);
                    message.setCaseId(caseId);
                    message.setDate(new Date(Long.valueOf(date)));
                    message.setText(text);
                    message.setStatus("D");

                    // Media types are inferred from placeholder body text: "Photo" maps to 2,
                    // "Voice" to 12 and "Video" to 11, and anything else is text (1). This mapping
                    // is duplicated in handleAgentMessage and handleGroupChatMessage.
                    if (text.equals("Photo")) {
                        message.setType(2);
                    } else if (text.equals("Voice")) {
                        message.setType(12);
                    } else if (text.equals("Video")) {
                        message.setType(11);
                    } else {
                        message.setType(1);
                    }

                    // The unread count is always increased on this path, ignoring
                    // "increase-unread-count".
                    saveMessage(message, true);
                } break;

                default:
                    // Any xmlns not listed above is treated as a case event.
                    handleCaseStatusChange(messageObj);
                    break;
            }

        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "parseOtherPlaform2ChatkitMessage: " + messageObj);
    }

    /**
     * Ranks statuses so receipts only move forward: S = 16, D = 32, E = 48, R = 64, and unknown =
     * -1. handleMessageStatusChange compares these codes.
     */
    public final int statusToCode(String status) {
        switch(status) {
            case "D":
                return 32;
            case "E":
                return 48;
            case "R":
                return 64;
            case "S":
                return 16;
            default:
                return -1;
        }
    }

    @NonNull
    public final String toMessageStatus(String chatkitStatus) {
        // Unknown receipt kinds fall back to "S", the lowest known rank.
        switch (chatkitStatus) {
            case "deliver":
                return "D";
            case "sent":
                return "S";
            case "display":
                return "R";
            case "error":
                return "E";
            default:
                return "S";
        }
    }

    // Marks the agent messages of a case sent before the timestamp as read
    public final void markMessagesRead(String senderId, long timestamp, String messageDeliveryType) {
        // Only "display" receipts act here. "sent", "deliver" and "error" receipts without a
        // message id are ignored.
        if ("display".equals(messageDeliveryType)) {
            final String messageStatusToWrite = toMessageStatus(messageDeliveryType);
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    // The receipt's sender id is looked up as a dialog id, so the sender JID's
                    // local part must be the case id.
                    EasychatDialog easychatDialog = realm.where(EasychatDialog.class).equalTo("mId", senderId).findFirst();
                    if (easychatDialog != null) {
                        // This selects agent-side messages (any sender other than the customer)
                        // older than the receipt that are not already in a final or failed state
                        // ("R", "F", "E" or "U"). Each of them is set to "R".
                        RealmResults<ChatMessage> unreadAgentMessages =
                            realm.where(ChatMessage.class)
                                    .equalTo("mCaseId", easychatDialog.getId())
                                    .notEqualTo("mSenderId", easychatDialog.getCustomerUserName())
                                    .notEqualTo("mStatus", "R")
                                    .notEqualTo("mStatus", "F")
                                    .notEqualTo("mStatus", "E")
                                    .notEqualTo("mStatus", "U")
                                    .lessThan("mDate", new Date(timestamp))
                                    .sort("mDate", Sort.DESCENDING)
                                    .findAll();
                            // The async transaction runs on a Realm background thread and is not
                            // awaited. Later stanzas on the looper thread may still see the old
                            // statuses.
                            if (unreadAgentMessages != null && unreadAgentMessages.size() != 0) {
                                for (ChatMessage message : unreadAgentMessages) {
                                    message.setStatus(messageStatusToWrite);
                                }
                            }
                    }
                }
            });
        }
    }

    /**
     * Reads case fields from the optional "case" object. The action comes from the xmlns of type
     * element 1, or a removal when that element has "remove" set to true.
     */
    public final void handleCaseStatusChange(JSONObject messageObj) {

        try {
            JSONArray jsonArray = messageObj.getJSONArray("type");

            JSONObject easychatObj = jsonArray.getJSONObject(1);
            String caseId = null;
            String agentId = null;
            int statusCode = -1;

            if (messageObj.has("case")) {
                JSONObject caseObj = messageObj.getJSONObject("case");
                caseId = caseObj.has("case-id") ? caseObj.getString("case-id") : null;
                agentId = caseObj.has("agent-username") ? caseObj.getString("agent-username") : null;
                // "case-status" takes priority over "status". -1 means neither key was present.
                statusCode = caseObj.has("case-status") ? caseObj.getInt("case-status") :
                        caseObj.has("status") ? caseObj.getInt("status") : -1;

                // A bulk update lists several case ids comma-separated. It is handled per case,
                // and the single-case handling below still runs with the joined id string.
                if (caseObj.has("xmlns") && caseObj.getString("xmlns").equals("case:update:bulk")) { // multi-case update case-id comma separated string
                    handleMultiCaseStatusChange(caseObj);

                    Log.d(TAG, "handleMultiCaseStatusChange caseObj: " + caseObj);
                    Log.d(TAG, "handleMultiCaseStatusChange typeObj: " + easychatObj);
                }
            }

            boolean removeCase = easychatObj.has("remove") ? easychatObj.getBoolean("remove") : false;

            Log.d(
                TAG,
                "handleCaseStatusChange: "
                    + "\ncaseId: "
                    + caseId
                    + "\nagentId: "
                    + agentId
                    + "\nstatusCode: "
                    + statusCode
                    + "\nremove: "
                    + removeCase
            );

            if (removeCase) {
                // Removal needs a case id, but the agent id may be null.
                if (caseId != null)
                    removeCase(caseId, agentId, true);

            } else {
                String xmlns = easychatObj.getString("xmlns");

                switch (xmlns) {
                case "adminfollowup": {
                    updateDialogAgent(caseId, agentId, xmlns);
                } break;
                case "passcase": {
                    updateDialogAgent(caseId, agentId, xmlns);
                } break;
                case "followupcase": {
                    // A "followupcase" event always forces status 2, whatever "case-status" says.
                    updateDialogStatus(caseId, agentId, 2, true);
                } break;
                case "closecase": {
                    if (caseId != null) {
                        // A "closecase" event always writes status 3 and leaves the agent
                        // unchanged.
                        updateStatus(caseId, 3);
                    }
                } break;
                case "reopencase": {
                    // A "reopencase" event uses the sent status when present and otherwise falls
                    // back to 2.
                    if (statusCode != -1) {
                        updateDialogStatus(caseId, agentId, statusCode, true);
                    } else {
                        updateDialogStatus(caseId, agentId, 2, true);
                    }
                } break;
                default: {
                    // Other actions pass statusCode through even when it is -1, which is then
                    // written as the dialog status.
                    updateDialogStatus(caseId, agentId, statusCode, true);
                }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Broadcasts "Group_Refresh" with the group id. Nothing is written to Realm.
     */
    public final void handleGroupRefresh(JSONObject messageObj) {
        try {
            if (messageObj.has("case") &&
                !messageObj.isNull("case") &&
                isJsonObject(messageObj.getString("case"))) {
                JSONObject caseObj = messageObj.getJSONObject("case");

                if (caseObj.has("group-id") && !caseObj.isNull("group-id")) {
                    String groupId = caseObj.getString("group-id");

                    Intent intent = new Intent("Group_Refresh");
                    intent.putExtra("groupId", groupId);
                    JalmenixApplication.getAppContext().sendBroadcast(intent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a delivery receipt to one message only if the new status ranks at or above the
     * current one. For example, a "deliver" receipt (32) on a message already at "R" (64) is
     * ignored.
     */
    public final void handleMessageStatusChange(JSONObject messageObj, String msgId, String status) {
        Log.d(TAG, "handleMessageStatusChange: " + status);
        if (msgId == null) return;

        // A receipt that arrives before its message is saved finds nothing and is dropped; it is
        // not queued.
        final ChatMessage message = getRealm().where(ChatMessage.class).equalTo("mId", msgId).findFirst();
        Log.d(TAG, "handleMessageStatusChange: message is not null: " + (message != null));
        if (message == null) return;

        String extensionStr = null;
        if (messageObj.has("message-extension") && !messageObj.isNull("message-extension")) {
            try {
                extensionStr = messageObj.getString("message-extension");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        final String messageExtension = extensionStr;
        final String messageStatus = toMessageStatus(status);
        int current = statusToCode(message.getStatus());
        int next = statusToCode(messageStatus);
        // An unknown stored status ranks -1, so any receipt overwrites it. Receipts equal in rank
        // are applied again, which refreshes the extension.
        boolean shouldUpdate = next >= current;

        Log.d(TAG, "handleMessageStatusChange: shouldUpdate: " + shouldUpdate);
        if (shouldUpdate) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    // The message is looked up again inside the async transaction because managed
                    // objects cannot cross threads. It may have been deleted in the meantime.
                    ChatMessage msg = realm.where(ChatMessage.class).equalTo("mId", msgId).findFirst();

                    if (msg == null) return;
                    msg.setStatus(messageStatus);
                    if (messageExtension != null) {
                        msg.setMessageExtension(messageExtension);
                    }
                }
            });
        }
    }

    /**
     * Handles a bulk case update. The comma-separated "case-id" list is split and each case is
     * updated or removed without per-case broadcasts; the one batch notice is sent only when the
     * target agent is the current user.
     */
    public final void handleMultiCaseStatusChange(JSONObject typeObj) {
        try {
            ArrayList<String> caseIds = splitToList(typeObj.getString("case-id"));
            String agentId = typeObj.getString("agent-username");
            int statusCode = typeObj.getInt("case-status");

            // "from-name" and "from-user-role" are required only when the target is the current
            // user. Missing either aborts the whole bulk update through the catch.
            if (UserManager.getInstance().getUserName().equals(agentId)) {
                String agentName = typeObj.getString("from-name");
                int agentRole = typeObj.getInt("from-user-role");

                notifyBatchTransfer(agentName, agentRole, caseIds.size());
            }

            if (typeObj.has("remove") && typeObj.getBoolean("remove")) {
                // splitToList never returns an empty list. An empty string yields one empty id,
                // which simply matches no dialog.
                if (caseIds.size() != 0) {
                    for (String caseId : caseIds) {
                        removeCase(caseId, agentId, false);
                    }
                }
            } else {
                if (caseIds.size() != 0) {
                    for (String caseId : caseIds) {
                        updateDialogStatus(caseId, agentId, statusCode, false);
                    }
                }
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves a group message that has no usable type. If the type array is present and element 1 is
     * a photo with body "Photo", the message becomes type 2.
     */
    public final void parseMessageWithoutType(JSONObject messageObj) {
        ChatMessage message = new ChatMessage();
        String text = "";

        try {
            if (messageObj.has("id")) {
                message.setId(messageObj.getString("id"));
            }
            if (messageObj.has("from")) {
                // The room JID's local part is used as the case id, and the resource after the
                // last "/" as the sender.
                String caseId  = stripDomain(messageObj.getString("from"));
                message.setSenderId(extractSenderId(messageObj.getString("from")));
                message.setCaseId(caseId);
            }
            if (messageObj.has("body")) {
                text = messageObj.getString("body");
                message.setText(text);
            }
            message.setStatus("D");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONArray typeArray = null;

        try {
            typeArray = messageObj.getJSONArray("type");
            // A one-element array throws on index 1; the exception is printed and the message is
            // still saved.
            if (typeArray.length() != 0) {
                JSONObject typeObj = typeArray.getJSONObject(1);
                if (text.equals("Photo") && typeObj.getString("xmlns").equals("photo")) {
                    message.setType(2);
                    message.setPhotoId(typeObj.getString("photo-id"));
                    message.setImageUrl(typeObj.getString("server-path"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // When a type array exists but does not describe a photo, the type is never set and stays
        // at the ChatMessage default.
        if (typeArray == null) {
            message.setType(1);
        }

        saveMessage(message, true);
    }

    /**
     * Deletes a case and all its messages from Realm, synchronously on this thread.
     */
    public final void removeCase(final String caseId, String agentId, boolean sendBroadcast) {
        EasychatDialog easychatDialog =
            getRealm()
                .where(EasychatDialog.class)
                .equalTo("mId", caseId)
                .findFirst();

        Log.d(TAG, "removeDialogFromRealm: ");

        if (easychatDialog != null) {
            String agentUserName = easychatDialog.getAgentUserName();
            Author agentAuthor = getRealm().where(Author.class).equalTo("mId", agentUserName).findFirst();
            Author author = agentAuthor != null ? agentAuthor : null;

            // The removal notice is broadcast only when the removed case belonged to the current
            // user, their Author row exists, and the caller asked for it; bulk removal passes
            // false.
            if (agentUserName.equals(UserManager.getInstance().getUserName()) && author != null && sendBroadcast) {
                Intent intent = new Intent("Case_Status_Change");
                intent.putExtra("caseId", easychatDialog.getId());
                intent.putExtra("title", JalmenixApplication.getAppContext().getString(R.string.notification_title_transfer_case));
                intent.putExtra(
                        "contentText",
                        JalmenixApplication.getAppContext().getString(
                                R.string.owner_transfer_pass_case_to_wo_branch,
                                author.getName(),
                                RoleStringUtil.INSTANCE.getRoleName(author.getRole())
                        )
                );
                intent.putExtra("hasRemoved", true);
                JalmenixApplication.getAppContext().sendBroadcast(intent);
            }

            getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The dialog was checked outside the transaction, and the queue thread is the
                    // only writer shown here. findFirst would return null, and this line would
                    // throw, only if another thread deleted the dialog in between.
                    realm.where(EasychatDialog.class)
                         .equalTo("mId", caseId).findFirst().deleteFromRealm();

                    realm.where(ChatMessage.class)
                         .equalTo("mCaseId", caseId).findAll().deleteAllFromRealm();
                }
            });
        }
	}

    public final void removeMessage(String messageId) {
        ChatMessage message = getRealm().where(ChatMessage.class).equalTo("mId", messageId).findFirst();

        if (message != null) {
            getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(ChatMessage.class)
                         .equalTo("mId", messageId).findFirst()
                         .deleteFromRealm();
                }
            });
        }
    }

    /**
     * A missing or explicit-null "increase-unread-count" counts as true.
     */
    public static boolean shouldIncreaseUnread(JSONObject jsonObject) throws JSONException {
        return jsonObject.has("increase-unread-count") && !jsonObject.isNull("increase-unread-count") ?
                jsonObject.getBoolean("increase-unread-count") : true;
    }

    /**
     * Inserts a new message and updates its dialog's preview and unread count. A message whose id
     * already exists is left untouched, so duplicate stanzas are idempotent.
     */
    public final void saveMessage(final ChatMessage message, boolean shouldCount) {
        // Level 6 and 7 users only keep messages of social channel cases
        if ((UserManager.getInstance().getRole() == 6 || UserManager.getInstance().getRole() == 7)
                && isNotSocialPrefix(message.getCaseId())) {
            return;
        }

        // The existence check comes before the sender id is rewritten below, so duplicates are
        // detected by id alone.
        final Boolean hasMessage = hasMessage(message.getId());

        // Bot messages are recorded under the current user's primary id, so they display as sent
        // from the account.
        if(MessageUtil.isFromBot(message, UserManager.getInstance())) {
            message.setSenderId(UserManager.getInstance().getTeamId());
        }

        if (!hasMessage) {
            Author author = getRealm().where(Author.class).equalTo("mId", message.getSenderId()).findFirst();
            // The Author row is attached only if the message's own author id is non-empty.
            // Otherwise the sender type is inferred as chatbot or contact.
            if (author != null && !message.getAuthor().getId().isEmpty()) {
                message.setAuthor(author);

                if (!author.getAuthorType().isEmpty()) {
                    message.setSenderType(author.getAuthorType());
                }
            } else {
                if (MessageUtil.isFromBot(message, UserManager.getInstance())) {
                    message.setSenderType("chatbot");
                } else {
                    message.setSenderType("contact");
                }
            }
        }

        if (!hasMessage) {
            getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // copyToRealmOrUpdate is used even though only new ids reach here; an existing
                    // row with the same id would be overwritten.
                    realm.copyToRealmOrUpdate(message);
                }
            });
        }

        if (!hasMessage) {
            updateEasychatDialogMessage(message, shouldCount);
        }
    }

    /**
     * Updates the dialog's last-message fields. An unknown case triggers a refreshCase fetch
     * instead.
     */
    public final void updateEasychatDialogMessage(final ChatMessage message, final boolean shouldCount) {
        EasychatDialog easychatDialog = getRealm().where(EasychatDialog.class).equalTo("mId", message.getCaseId()).findFirst();
        final ChatMessage msg =
            getRealm()
            .where(ChatMessage.class)
            .equalTo("mId", message.getId())
            .findFirst();


        Log.d(TAG, "updateEasychatDialogMessage2Realm: " + easychatDialog);
        if (easychatDialog == null || msg == null) {
            // This dereferences msg; if msg is null rather than the dialog, this line throws.
            // Normally saveMessage has just written msg.
            refreshCase(msg.getCaseId());
            return;
        }

        realm.executeTransaction(new Realm.Transaction() {
            @Override
                public void execute(Realm realm) {
                EasychatDialog easychatDialog = realm.where(EasychatDialog.class).equalTo("mId", message.getCaseId()).findFirst();
                if (easychatDialog != null) {
                    easychatDialog.setLastMessage(msg);
                    easychatDialog.setLastMessageText(msg.getText());
                    easychatDialog.setLastMessageDate(msg.getCreatedAt());

                    // Only messages at "D" or "S" affect the unread counter. Customer messages
                    // increment it, agent messages reset it to 0, and bot messages leave it
                    // unchanged.
                    if ((msg.getStatus().equals("D") ||
                            msg.getStatus().equals("S"))
                            && shouldCount) {

                        ArrayList<String> contactIds = EasychatDialogUtil.INSTANCE.collectContactIds(easychatDialog);

                        if (contactIds.contains(msg.getSenderId())
                                && !MessageUtil.isFromBot(msg, UserManager.getInstance())) {
                            easychatDialog.setUnreadCount(easychatDialog.getUnreadCount() + 1);
                        } else if (!contactIds.contains(msg.getSenderId())
                                && !MessageUtil.isFromBot(msg, UserManager.getInstance())) {
                            easychatDialog.setUnreadCount(0);
                            // An agent reply on a status-2 case also clears the
                            // first-unanswered-customer timestamp, using -1 as the marker.
                            if (easychatDialog.getStatus() == 2) {
                                easychatDialog.setFirstCustomerLiveChatMessageDate(-1L);
                            }
                        }
                    }
                }
            }
        });
    }

    public final void notifyBatchTransfer(String agentName, int agentRole, int count) {
        Intent intent = new Intent("Case_Status_Change");
        intent.putExtra("showSnackbar", true);
        intent.putExtra(
                "title",
                JalmenixApplication.getAppContext().getString(
                    R.string.batch_owner_transfer_case_has_been_invited_to_title,
                    agentName,
                    RoleStringUtil.INSTANCE.getRoleName(agentRole),
                    String.valueOf(count)
                )
        );
        JalmenixApplication.getAppContext().sendBroadcast(intent);
    }

    public void setView(ChatContract.ChatView view) {
        this.chatView = com.google.gson.internal.GsonPreconditions.checkNotNull(view);
    }

    /**
     * Reassigns a case to a new agent; the user the case is passed to gets a transfer notice. An
     * unknown case, or a missing agent, triggers a refresh instead.
     */
    @SuppressLint("StringFormatMatches")
    public final void updateDialogAgent(final String caseId, final String newAgentName, final String action) {
        if (caseId == null) return;

        final EasychatDialog easychatDialog =
            getRealm()
                .where(EasychatDialog.class)
                .equalTo("mId", caseId)
                .findFirst();

        if (easychatDialog == null || newAgentName == null) {
            refreshCase(caseId);
            return;
        }

        // A blank Author stands in when the new agent is not among the stored team's members, so
        // the notice still builds, just with that Author's default name and role.
        Author author = new Author();
        Author agentAuthor = RealmDbManager.getInstance().findTeamMember(newAgentName);
        author = agentAuthor != null ? agentAuthor : author;

        AppLogger.info(TAG, "updateDialogAgent2Realm: " +
                "\nnew agent name: " + author.getName() +
                "\nnew agent role: " + author.getRole());

        // Only the agent a case is passed to is told (not the one who passed it, nor one who took
        // a case over: "adminfollowup").
        if (action.equals("passcase") && newAgentName.equals(UserManager.getInstance().getUserName())) {
            Intent intent = new Intent("Case_Status_Change");
            intent.putExtra("caseId", easychatDialog.getId());
            intent.putExtra("title", JalmenixApplication.getAppContext().getString(R.string.notification_title_transfer_case));
            intent.putExtra(
                    "contentText",
                    JalmenixApplication.getAppContext().getString(
                            R.string.owner_transfer_pass_case_to_wo_branch,
                            author.getName(),
                            RoleStringUtil.INSTANCE.getRoleName(author.getRole())
                    )
            );
            JalmenixApplication.getAppContext().sendBroadcast(intent);
        }

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                EasychatDialog ecd =
                        realm.where(EasychatDialog.class)
                                .equalTo("mId", easychatDialog.getId())
                                .findFirst();

                if (ecd != null) {
                    // Only a pass increments the unread count, by 1. An admin follow-up changes
                    // only the agent and the follow-up time.
                    if (action.equals("passcase")) { // pass case
                        int count = ecd.getUnreadCount();
                        count += 1;
                        ecd.setUnreadCount(count);
                    }
                    ecd.setAgentUserName(newAgentName);
                    ecd.setFollowupDate(Calendar.getInstance().getTimeInMillis());
                }
            }
        });
    }

    /**
     * Writes the agent, follow-up time and status synchronously. The transfer notice is broadcast
     * only when the agent changed to another agent than the user, is cached and the caller asked for it.
     */
    public final void updateDialogStatus(final String caseId, final String newAgentName, int status, boolean shouldUpdate) {
        if (caseId == null) return;

        final EasychatDialog easychatDialog = getRealm().where(EasychatDialog.class).equalTo("mId", caseId).findFirst();

        if (easychatDialog == null || newAgentName == null) {
            refreshCase(caseId);
            return;
        }

        Author author = getRealm().where(Author.class).equalTo("mId", newAgentName).findFirst();
        author = author != null ? author : null;
        final String oldAgentName = easychatDialog.getAgentUserName();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                EasychatDialog ecd =
                    realm.where(EasychatDialog.class)
                        .equalTo("mId", easychatDialog.getId())
                        .findFirst();

                if (ecd != null) {
                    ecd.setAgentUserName(newAgentName);
                    ecd.setFollowupDate(Calendar.getInstance().getTimeInMillis());
                    ecd.setStatus(status);
                }
            }
        });

        // A transfer notice belongs to a change of agent only, not to the user's own reopen or
        // follow-up (these events name who acted as the new agent: the user, of an open case too).
        if (author != null && shouldUpdate && !newAgentName.equals(oldAgentName)
                && !newAgentName.equals(UserManager.getInstance().getUserName())) {
            Intent intent = new Intent("Case_Status_Change");
            intent.putExtra("caseId", easychatDialog.getId());
            intent.putExtra("title", JalmenixApplication.getAppContext().getString(R.string.notification_title_transfer_case));
            intent.putExtra(
                "contentText",
                JalmenixApplication.getAppContext().getString(
                    R.string.owner_transfer_pass_case_to_wo_branch,
                    author.getName(),
                    RoleStringUtil.INSTANCE.getRoleName(author.getRole())
                )
            );
            JalmenixApplication.getAppContext().sendBroadcast(intent);
        }
    }

    /**
     * Changes only the status. An unknown case is fetched from the server.
     */
    public final void updateStatus(final String caseId, final int status) {
        final EasychatDialog easychatDialog = getRealm().where(EasychatDialog.class).equalTo("mId", caseId).findFirst();

        if (easychatDialog != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                EasychatDialog ecd = realm.where(EasychatDialog.class).equalTo("mId", easychatDialog.getId()).findFirst();

                if (ecd != null) {
                    ecd.setStatus(status);
                }
                }
            });
        } else {
            refreshCase(caseId);
        }
    }

    /**
     * The transaction body returns immediately when shouldUpdate is true, so this method only
     * writes when it is false.
     */
    public final void updateDialogsBulk(final ArrayList<String> caseIds, final String newAgentName, int status, boolean shouldUpdate) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
            if (shouldUpdate) return;

            RealmQuery<EasychatDialog> query = realm.where(EasychatDialog.class);

            for (String caseId : caseIds) {
                // Each id is ORed into one query. With an empty list the query has no filters and
                // matches every dialog.
                query.or().equalTo("mId", caseId);
            }

            RealmResults<EasychatDialog> easychatDialogs =
                    query.findAll();

            if (easychatDialogs != null) {
                for (EasychatDialog ecd : easychatDialogs) {
                    ecd.setAgentUserName(newAgentName);
                    ecd.setStatus(status);
                }
            }
            }
        });
    }

    /*
     * Handles messages whose sender and receiver are the same account
     */
    public final void handleAgentMessage(final JSONObject messageObj) {
        try {
            JSONObject easychatObj = messageObj.getJSONArray("type").getJSONObject(1);

            int botMessageType = -1;
            String xmlns = easychatObj.getString("xmlns");
            if (easychatObj.has("message-type")) {
                botMessageType = easychatObj.getInt("message-type");
            }
            if (xmlns.equals("incoming-message")) {
                if (easychatObj.isNull("case-id") ||
                    easychatObj.isNull("message-id") ||
                    easychatObj.isNull("message-body") ||
                    easychatObj.isNull("timestamp")) {
                    return;
                }

                ChatMessage message = new ChatMessage();

                String senderId = stripDomain(messageObj.getString("from"));
                String id = easychatObj.getString("message-id");
                String caseId = easychatObj.getString("case-id");
                String text = easychatObj.getString("message-body");
                String date = easychatObj.getString("timestamp");

                message.setId(id);
                message.setSenderId(senderId);
                message.setCaseId(caseId);
                message.setDate(new Date(Long.valueOf(date)));
                message.setText(text);
                message.setStatus("D");

                if (text.equals("Photo")) {
                    message.setType(2);
                } else if (text.equals("Voice")) {
                    message.setType(12);
                } else if (text.equals("Video")) {
                    message.setType(11);
                } else {
                    message.setType(1);
                }

                saveMessage(message, shouldIncreaseUnread(easychatObj));

            } else if (xmlns.equals("facebook") && (botMessageType == 306 || botMessageType == 40)) {
                if (easychatObj.isNull("case-id") ||
                    easychatObj.isNull("social-message-id") ||
                    easychatObj.isNull("body") ||
                    easychatObj.isNull("timestamp")) {
                    return;
                }

                ChatMessage message = new ChatMessage();
                String caseId = easychatObj.getString("case-id");
                String messageId = easychatObj.getString("social-message-id");
                String senderId = stripDomain(messageObj.getString("from"));
                String text = messageObj.getString("body");
                String date = easychatObj.getString("timestamp");

                message.setCaseId(caseId);
                message.setId(messageId);
                message.setSenderId(senderId);
                message.setText(text);
                message.setType(botMessageType);
                message.setDate(new Date(Long.valueOf(date)));
                message.setStatus("D");
                message.setCarouselProducts(parseCarouselProducts(easychatObj));
                saveMessage(message, shouldIncreaseUnread(easychatObj));
            } else {
                handleCaseStatusChange(messageObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads one product card. Only the first button is used, and an empty "buttons" array throws.
     * The URLs are percent-decoded as UTF-8.
     */
    @NonNull
    public static CarouselProduct parseCarouselProduct(JSONObject carouselProductObj) throws JSONException, UnsupportedEncodingException {

        CarouselProduct carouselProduct = new CarouselProduct();

        // <buttons>
        if (carouselProductObj.has("buttons")) {
            JSONArray buttonsObj = carouselProductObj.getJSONArray("buttons");
            JSONObject buttonObj = buttonsObj.getJSONObject(0);

            if (buttonObj.has("url")) {
                // Fields are set only when present, so an absent key leaves the CarouselProduct
                // default.
                carouselProduct.setProductUrl(URLDecoder.decode(buttonObj.getString("url"), "UTF-8"));
            }

            if (buttonObj.has("title")) {
                carouselProduct.setButtonTittle(buttonObj.getString("title"));
            }

            if (buttonObj.has("button_id")) {
                carouselProduct.setId(buttonObj.getString("button_id"));
            }
        }

        if (carouselProductObj.has("title")) {
            carouselProduct.setTittle(carouselProductObj.getString("title"));
        }

        if (carouselProductObj.has("text")) {
            // The card's "text" field is stored as the price.
            carouselProduct.setPrice(carouselProductObj.getString("text"));
        }

        if (carouselProductObj.has("imageUrl")) {
            carouselProduct.setImageUrl(URLDecoder.decode(carouselProductObj.getString("imageUrl"), "UTF-8"));
        }

        return carouselProduct;
    }

    /**
     * A JSON object extension becomes a one-item list. Type 32 uses the message id as the product
     * id; other types use the button id. A JSON array goes to parseCarouselProducts, and anything
     * else returns null.
     */
    public final RealmList<CarouselProduct> parseMessageExtensionProducts(JSONObject messageObj, int type, String id)
            throws JSONException, UnsupportedEncodingException {

        String extension = messageObj.getString("message-extension");

        RealmList<CarouselProduct> carouselProducts;
        JSONObject productObj;
        if (!isJsonObject(extension)) {
            if (isJsonArray(extension)) {
                return parseCarouselProducts(messageObj);
            } else {
                return null;
            }
        }
        productObj = new JSONObject(messageObj.getString("message-extension"));
        carouselProducts = new RealmList<>();

        if (type == 32) {
            carouselProducts.add(parseProductWithId(productObj, id));
        } else {
            carouselProducts.add(parseCarouselProduct(productObj));
        }
        return carouselProducts;
    }

    /**
     * The extension must be a JSON array string; an object or null throws JSONException. An empty
     * array gives an empty list.
     */
    public final RealmList<CarouselProduct> parseCarouselProducts(JSONObject messageObj) throws JSONException, UnsupportedEncodingException{
        JSONArray carouselProductsObj = new JSONArray(messageObj.getString("message-extension"));
        RealmList<CarouselProduct> carouselProducts = new RealmList<>();

        for(int i = 0; i < carouselProductsObj.length(); i++){
            JSONObject temporaryObject = carouselProductsObj.getJSONObject(i);
            carouselProducts.add(parseCarouselProduct(temporaryObject));
        }

        return carouselProducts;
    }

    /**
     * Routes a stanza by its "from" and "to" JIDs. A "from" containing "/" (a resource or room
     * nickname) goes to the group-chat path; otherwise "from" equal to "to" marks the agent's own
     * account and other senders are treated as customers. The domain-stripped values are compared,
     * so for example "a@x/b" and "a@y" both yield "a" and count as equal.
     */
    public final void parseMessageObject(JSONObject messageObj) {
        try {
            String messageObjFrom = messageObj.getString("from");

            Log.d(TAG, "parseMessageObject: " + messageObjFrom.contains("/"));

            String to = stripDomain(messageObj.getString("to"));
            String from = stripDomain(messageObj.getString("from"));

            if (messageObjFrom.contains("/")) {
                // This runs for every slashed "from", before the receipt and type checks below.
                // handleGroupChatMessage only saves a message when "type" is the plain string
                // "groupchat", so JSON-array types pass through it untouched.
                handleGroupChatMessage(messageObj);
                // A plain "groupchat" type was saved just above; only an array type has the
                // detail object read below.
                if (!isJsonArray(messageObj.getString("type"))) {
                    return;
                }
                if (!from.equals(to)) {
                    JSONArray typeArray = messageObj.getJSONArray("type");
                    String type = typeArray.getString(0);
                    JSONObject typeObj = typeArray.getJSONObject(1);
                    String xmlns = typeObj.getString("xmlns");

                    if (xmlns.equals("sent") ||
                            xmlns.equals("deliver") ||
                            xmlns.equals("display") ||
                            xmlns.equals("error")) {
                        // For group stanzas the message id is read from "packet-id", whereas
                        // parseCustomerMessage reads the same receipts from "social-message-id".
                        // With no id, the receipt is treated as a read-up-to timestamp for the
                        // whole case.
                        String packetId = typeObj.has("packet-id") ? typeObj.getString("packet-id") : null;

                        if (packetId == null) {
                            String senderId = stripDomain(messageObj.getString("from"));

                            if (typeObj.has("timestamp")) {
                                long time = typeObj.getLong("timestamp");
                                markMessagesRead(senderId, time, xmlns);
                            }
                        } else {
                            handleMessageStatusChange(typeObj, packetId, xmlns);
                        }
                        // Returns so that receipts never fall through to the message parsing
                        // switch below.
                        return;
                    }

                    // Element 0 of the type array is the stanza type string; element 1 is the
                    // detail object that the other handlers read.
                    switch (type) {
                    case "chat":
                        parseCustomerMessage(messageObj);
                        break;
                    case "groupchat":
                        parseMessageWithoutType(messageObj);
                        break;
                    default:
                        break;
                    }

                } else {
                    // Throws when the type array is missing
                    messageObj.getJSONArray("type");

                    handleCaseStatusChange(messageObj);

                }
            } else {
                if (from.equals(to)) {
                    // A "type" that is not a JSON array, such as the plain "groupchat" string,
                    // skips both handlers here but can still trigger the group refresh check
                    // below.
                    if (isJsonArray((messageObj.getString("type")))) {
                        handleAgentMessage(messageObj);
                    }
                } else {
                    if (isJsonArray(messageObj.getString("type"))) {
                        parseCustomerMessage(messageObj);
                    }
                }

                // Group member refresh carries its xmlns inside the case object
                if (messageObj.has("case") &&
                        !messageObj.isNull("case") &&
                        isJsonObject(messageObj.getString("case"))) {
                    JSONObject caseObj = messageObj.getJSONObject("case");
                    if (caseObj.has("xmlns") &&
                            !caseObj.isNull("xmlns") &&
                            caseObj.getString("xmlns").equals("member:refresh")) {
                        handleGroupRefresh(messageObj);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static boolean isJsonObject(String extension) {
        try {
            new JSONObject(extension);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    public static boolean isJsonArray(String extension) {
        try {
            new JSONArray(extension);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    /**
     * A null case id counts as non-social, so level 6 and 7 users skip it. The recognised social
     * case-id prefixes are li, wh, fb, wc and ig.
     */
    public final boolean isNotSocialPrefix(String caseId) {
        if (caseId == null) {
            return true;
        }
        return !(caseId.startsWith("li")
            || caseId.startsWith("wh")
            || caseId.startsWith("fb")
            || caseId.startsWith("wc")
            || caseId.startsWith("ig"));
    }

    /**
     * Copies only the keys that are present. A quote without "msgType" keeps the ReplyToMessage
     * default type.
     */
    public static ReplyToMessage parseReplyToMessage(JSONObject replyToMessageObj) throws JSONException{
        ReplyToMessage replyToMessage = new ReplyToMessage();

        if(replyToMessageObj.has("msg")) replyToMessage.setMessageContent(replyToMessageObj.getString("msg"));
        if(replyToMessageObj.has("msgId")) replyToMessage.setReplyToMessageId(replyToMessageObj.getString("msgId"));
        if(replyToMessageObj.has("msgType")) replyToMessage.setMessageType(replyToMessageObj.getInt("msgType"));
        if(replyToMessageObj.has("mediaUrl")) replyToMessage.setMediaUrl(replyToMessageObj.getString("mediaUrl"));
        if(replyToMessageObj.has("mediaType")) replyToMessage.setMediaType(replyToMessageObj.getString("mediaType"));

        return replyToMessage;
    }

    /**
     * Header, body and footer come from "orderDetail"; buttons come from the top level.
     */
    public static WhatsAppTemplateExtension parseOrderTemplate(JSONObject templateObj) throws JSONException {
        WhatsAppTemplateExtension whatsAppTemplate = new WhatsAppTemplateExtension();
        if (templateObj.has("orderDetail")) {
            JSONObject orderDetail = templateObj.getJSONObject("orderDetail");

            String header = OrderJsonParser.getOrderStatusText(orderDetail);
            String body = OrderJsonParser.buildOrderDescription(orderDetail);
            String footer = OrderJsonParser.getOrderSummary(orderDetail);

            whatsAppTemplate.setHeader(header);
            whatsAppTemplate.setBody(body);
            whatsAppTemplate.setFooter(footer);
        }

        if (templateObj.has("buttons")) {
            JSONArray buttonsObj = templateObj.getJSONArray("buttons");

            RealmList<WhatsAppTemplateButton> templateButtons =  parseButtons(buttonsObj);
            whatsAppTemplate.setWhatsAppTemplateButtons(templateButtons);
        }

        return whatsAppTemplate;
    }

    /**
     * The "title" is stored as the template body.
     */
    public static WhatsAppTemplateExtension parseTitleTemplate(JSONObject templateObj) throws JSONException {
        WhatsAppTemplateExtension whatsAppTemplate = new WhatsAppTemplateExtension();

        if (templateObj.has("title")) {
            String messageBody = templateObj.getString("title");
            whatsAppTemplate.setBody(messageBody);
        }
        if (templateObj.has("buttons")) {
            JSONArray buttonsObj = templateObj.getJSONArray("buttons");
            RealmList<WhatsAppTemplateButton> templateButtons =  parseButtons(buttonsObj);
            whatsAppTemplate.setWhatsAppTemplateButtons(templateButtons);
        }

        return whatsAppTemplate;
    }

    /**
     * Always marked as a carousel with an IMAGE media type, whether or not "photoUrl" is present.
     */
    public static WhatsAppTemplateExtension parseCarouselTemplate(JSONObject templateObj) throws JSONException {
        WhatsAppTemplateExtension whatsAppTemplate = new WhatsAppTemplateExtension();
        whatsAppTemplate.setMessageFormat("carousel");
        whatsAppTemplate.setMediaType("IMAGE");

        if (templateObj.has("photoUrl")) {
            whatsAppTemplate.setMediaUrl(templateObj.getString("photoUrl"));
        }

        if (templateObj.has("buttons")) {
            JSONArray buttonsObj = templateObj.getJSONArray("buttons");
            RealmList<WhatsAppTemplateButton> templateButtons =  parseButtons(buttonsObj);
            whatsAppTemplate.setWhatsAppTemplateButtons(templateButtons);
        }

        return whatsAppTemplate;
    }

    public static WhatsAppTemplateExtension parseInteractiveTemplate(JSONObject templateObj) throws JSONException {
        WhatsAppTemplateExtension whatsAppTemplate = new WhatsAppTemplateExtension();

        if(templateObj.has("header") && !templateObj.isNull("header")) {
            JSONObject header = templateObj.getJSONObject("header");
            if(header.has("type") && !header.isNull("type")) {
                String type =  header.getString("type");
                // These are separate ifs rather than else-ifs, but only one type string can match,
                // since the comparisons ignore case.
                if("VIDEO".equalsIgnoreCase(type)) {
                    if(header.has("video") && !header.isNull("video")) {
                        whatsAppTemplate.setMessageFormat("carousel");
                        whatsAppTemplate.setMediaType("VIDEO");
                        whatsAppTemplate.setMediaUrl(header.getString("video"));
                    }
                } if("IMAGE".equalsIgnoreCase(type)) {
                    if(header.has("image") && !header.isNull("image")) {
                        whatsAppTemplate.setMessageFormat("carousel");
                        whatsAppTemplate.setMediaType("IMAGE");
                        whatsAppTemplate.setMediaUrl(header.getString("image"));
                    }
                } if("TEXT".equalsIgnoreCase(type)) {
                    if(header.has("text") && !header.isNull("text")) {
                        whatsAppTemplate.setMessageFormat("text");
                        whatsAppTemplate.setMediaType("TEXT");
                        whatsAppTemplate.setHeader(header.getString("text"));
                    }
                }
            }
        }

        if(templateObj.has("body") && !templateObj.isNull("body")) {
            String body = templateObj.getString("body");
            whatsAppTemplate.setBody(body);
        }

        if(templateObj.has("footer") && !templateObj.isNull("footer")) {
            String footer = templateObj.getString("footer");
            whatsAppTemplate.setFooter(footer);
        }

        // "clickToAction" becomes a single quick-reply button that replaces any existing buttons.
        if(templateObj.has("clickToAction") && !templateObj.isNull("clickToAction")) {
            RealmList<WhatsAppTemplateButton> whatsAppTemplateButtons = new RealmList<>();
            String quickTitleReply = templateObj.getString("clickToAction");
            WhatsAppTemplateButton quickReplyButton = new WhatsAppTemplateButton();
            quickReplyButton.setTitle(quickTitleReply);
            quickReplyButton.setType("QUICK_REPLY");
            whatsAppTemplateButtons.add(quickReplyButton);
            whatsAppTemplate.setWhatsAppTemplateButtons(whatsAppTemplateButtons);
        }

        return whatsAppTemplate;
    }

    public static WhatsAppTemplateButton parseTemplateButton(JSONObject buttonsObj) throws JSONException {
        WhatsAppTemplateButton templateButton = new WhatsAppTemplateButton();
        if (buttonsObj.has("title")) {
            templateButton.setTitle(buttonsObj.getString("title"));
        }
        if (buttonsObj.has("type")) {
            templateButton.setType(buttonsObj.getString("type"));
        }

        // A phone number takes priority over a URL as the button content.
        if(buttonsObj.has("phoneNumber")) {
            templateButton.setContent(buttonsObj.getString("phoneNumber"));
        } else if (buttonsObj.has("url")) {
            templateButton.setContent(buttonsObj.getString("url"));
        }
        return templateButton;
    }

    /**
     * Every element must be an object; a non-object element throws and aborts the whole template.
     */
    public static RealmList<WhatsAppTemplateButton> parseButtons(JSONArray buttonsObj) throws JSONException {
        RealmList<WhatsAppTemplateButton> templateButton = new RealmList<>();
        for (int i = 0; i < buttonsObj.length(); i++) {
            JSONObject buttons = buttonsObj.getJSONObject(i);
            templateButton.add(parseTemplateButton(buttons));
        }
        return templateButton;
    }

    /**
     * Reads "messageContent" as an object; a string there throws JSONException.
     */
    public static WhatsAppTemplateExtension parseWhatsAppTemplate(JSONObject templateObj) throws JSONException {
        WhatsAppTemplateExtension whatsAppTemplate = new WhatsAppTemplateExtension();

        if (templateObj.has("messageFormat")) {
            String messageFormat = templateObj.getString("messageFormat");
            whatsAppTemplate.setMessageFormat(messageFormat);
        }

        if (templateObj.has("messageContent")) {
            JSONObject messageContentObj = templateObj.getJSONObject("messageContent");

            if (messageContentObj.has("body")) {
                String messageBody = messageContentObj.getString("body");
                whatsAppTemplate.setBody(messageBody);
            }

            if (messageContentObj.has("header")) {
                String header = messageContentObj.getString("header");
                whatsAppTemplate.setHeader(header);
            }

            if (messageContentObj.has("footer")) {
                String footer = messageContentObj.getString("footer");
                whatsAppTemplate.setFooter(footer);
            }

            if (messageContentObj.has("mediaType")) {
                whatsAppTemplate.setMediaType(messageContentObj.getString("mediaType"));
            }

            if (messageContentObj.has("mediaUrl")) {
                whatsAppTemplate.setMediaUrl(messageContentObj.getString("mediaUrl"));
            }

            if (messageContentObj.has("mediaFilename")) {
                whatsAppTemplate.setMediaFileName(messageContentObj.getString("mediaFilename"));
            }

            if (messageContentObj.has("buttons")) {
                JSONArray buttonsObj = messageContentObj.getJSONArray("buttons");
                RealmList<WhatsAppTemplateButton> templateButtons =  parseButtons(buttonsObj);
                whatsAppTemplate.setWhatsAppTemplateButtons(templateButtons);
            }
        }

        return whatsAppTemplate;
    }

    /**
     * Saves a plain group chat message, where "type" is the string "groupchat". The room is the
     * case and the nickname is the sender; the local receive time is used because no timestamp is
     * read. Other type values do nothing.
     */
    public final void handleGroupChatMessage(JSONObject messageObj) {
        try {
            String type = messageObj.getString("type");

            if (type.equals("groupchat")) {
                ChatMessage message = new ChatMessage();
                // The result is unused. The call only makes a missing "to" throw before anything
                // is saved.
                stripDomain(messageObj.getString("to"));
                String senderFullId = messageObj.getString("from");
                String messageId = messageObj.getString("id");
                String text = messageObj.getString("body");

                if (!senderFullId.contains("/")) {
                    return;
                }

                // Takes the text between the first and second "/"; for example, "room@muc/agent1"
                // gives "agent1".
                String fullSenderId = senderFullId.split("/")[1];
                String caseId = stripDomain(senderFullId);

                message.setId(messageId);
                message.setCaseId(caseId);
                message.setDate(new Date());
                message.setText(text);
                message.setSenderId(fullSenderId);
                message.setStatus("S");

                if (text.equals("Photo")) {
                    message.setType(2);
                } else if (text.equals("Voice")) {
                    message.setType(12);
                } else if (text.equals("Video")) {
                    message.setType(11);
                } else {
                    message.setType(1);
                }

                saveMessage(message, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final Boolean hasDialog(final String id) {
        EasychatDialog easychatDialog = getRealm().where(EasychatDialog.class).equalTo("mId", id).findFirst();
        return easychatDialog != null;
    }

    public final Boolean hasMessage(final String id){
        ChatMessage message = getRealm().where(ChatMessage.class).equalTo("mId", id).findFirst();
        return message != null;
    }

    /**
     * Returns the part before the first "@"; for example, "abc@host/res" gives "abc". A JID
     * without "@" is returned whole.
     */
    public final String stripDomain(String jid) {
        return jid.split("@")[0];
    }

    public final Realm getRealm() {
        return realm;
    }

    /**
     * Returns the part after the last "/", or the whole string if there is none.
     */
    public final String extractSenderId(String fromString) {
        String[] split = fromString.split("/");
        return split[split.length - 1];
    }

    /**
     * Fetches a case from the server and saves it asynchronously. Level 6 and 7 users skip
     * non-social cases, which saveMessage also never stores for them.
     */
    public final void refreshCase(String caseId) {
        if ((UserManager.getInstance().getRole() == 6 || UserManager.getInstance().getRole() == 7) && isNotSocialPrefix(caseId)) {
            return;
        }

        coroutineUtil.handOn(apiService.fetchRoom(caseId, coroutineUtil.getContinuation(
                (result, throwable) -> handleResult(result, throwable)
        )));
    }

    public static void handleResult(ChannelResult result, Throwable throwable) {
        if (result != null) {
            if (result instanceof ChannelResult.Success) {
                // Only a success result is saved; errors and thrown failures are ignored.
                EasychatDialog easychatDialog = (EasychatDialog) ((ChannelResult.Success) result).component1();
                RealmDbManager.getInstance().saveCase(easychatDialog);

            } else if (result instanceof ChannelResult.Error) {

            }
        }
    }

    /**
     * Like parseCarouselProduct, but the product id is always the message id and no "button_id" is
     * read.
     */
    public static CarouselProduct parseProductWithId(JSONObject messageObj, String messageId) throws JSONException, UnsupportedEncodingException {
        CarouselProduct carouselProduct = new CarouselProduct();

        if (messageObj.has("buttons")) {
            JSONArray actionsObj = messageObj.getJSONArray("buttons");
            JSONObject actionObj = actionsObj.getJSONObject(0);

            if (actionObj.has("url")) {
                carouselProduct.setProductUrl(URLDecoder.decode(actionObj.getString("url"), "UTF-8"));
            }

            if (actionObj.has("title")) {
                carouselProduct.setButtonTittle(actionObj.getString("title"));
            }
        }
        carouselProduct.setId(messageId);

        if (messageObj.has("title")) {
            carouselProduct.setTittle(messageObj.getString("title"));
        }

        if (messageObj.has("text")) {
            carouselProduct.setPrice(messageObj.getString("text"));
        }

        if (messageObj.has("imageUrl")) {
            carouselProduct.setImageUrl(URLDecoder.decode(messageObj.getString("imageUrl"), "UTF-8"));
        }

        return carouselProduct;
    }



    /**
     * Splits on commas without trimming. For example, "a, b" gives "a" and " b", and the space in
     * " b" prevents a match.
     */
    public final ArrayList<String> splitToList(String caseIdString) {
        ArrayList<String> caseIds;

        if (caseIdString.contains(",")) {
            List<String> list = Arrays.asList(caseIdString.split(","));

            caseIds = new ArrayList<>(list);
        } else {
            caseIds = new ArrayList<>();
            caseIds.add(caseIdString);
        }
        return caseIds;
    }

    /**
     * This is the entry point that moves work onto the looper thread. Everything it reaches
     * touches the thread-confined realm field, so calling the parse or handle methods directly
     * from another thread bypasses that confinement.
     */
    public void handleXmppMessage(final JSONObject messageObjectJson) {
        Log.d(TAG, "handleXmppMessageJsonObject: " + messageObjectJson);

        looperThread.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The payload must wrap the stanza under a "message" key. If that key is
                    // missing, the JSONException is printed and the stanza is dropped.
                    JSONObject messageJson = messageObjectJson.getJSONObject("message");
                    parseMessageObject(messageJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
