/*
 * Routes the chat app's ChatApi requests to a data source: JalmenixRepository implements ChatApi,
 * and each override shown sends its arguments unchanged to primaryDataSource. Results come back
 * through the caller's own callback. Some methods hand that callback over directly. Others wrap it
 * in an anonymous callback that relays each overridden method one for one, and a few add debug log
 * lines before the request and after success. One shared instance lives in a static field and is
 * built on the first getInstance call. The methods at the end give presenter-facing names to some
 * of the same requests and add no behaviour of their own.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.core.util.Preconditions;

import co.jalmenix.jalmenix.api.struct.response.LoginEmailElement;
import co.jalmenix.jalmenix.api.struct.response.UserTeamElement;
import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.data.bean.AutoReply;
import co.jalmenix.jalmenix.data.bean.ChatRoom;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.data.bean.Contact;
import co.jalmenix.jalmenix.data.bean.ContactDetails;
import co.jalmenix.jalmenix.data.bean.ContactListElement;
import co.jalmenix.jalmenix.data.bean.CustomerOnline;
import co.jalmenix.jalmenix.data.bean.LinkInfo;
import co.jalmenix.jalmenix.data.bean.Order;
import co.jalmenix.jalmenix.data.bean.OrderSummary;
import co.jalmenix.jalmenix.data.bean.User;
import co.jalmenix.jalmenix.twilio.VideoRoomParams;

import app.chat.dialog.ChatMessage;
import app.chat.dialog.EasychatDialog;

import androidx.annotation.NonNull;

import query.CaseQueryOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A ChatApi that holds two ChatApi sources and forwards every overridden call to the primary one,
 * so callers can use it wherever a ChatApi is expected.
 */
public class JalmenixRepository implements ChatApi {

    /**
     * Receives each request made through the overrides below, so what a call really does, and
     * which callback methods fire, is decided by this source.
     */
    public final ChatApi primaryDataSource;
    /**
     * Required to be non-null at construction, just like the primary source.
     */
    public final ChatApi secondaryDataSource;

    /**
     * Holds the object that getInstance returns; it stays null until the first getInstance call
     * assigns it.
     */
    public static JalmenixRepository instance;

    /**
     * The lint suppression is needed because androidx.core.util.Preconditions is marked for use
     * inside its own library group, and the constructor calls it.
     */
    @SuppressLint("RestrictedApi")
    public JalmenixRepository( @NonNull ChatApi primaryDataSource, @NonNull ChatApi secondaryDataSource) {
        // checkNotNull throws NullPointerException on a null argument, so a constructed repository
        // never holds a null source, and the forwarding calls below rely on that without checking.
        this.primaryDataSource = Preconditions.checkNotNull(primaryDataSource);
        this.secondaryDataSource = Preconditions.checkNotNull(secondaryDataSource);
    }

    /**
     * The arguments are used only on the first call. For example, a first call with sources A and
     * B builds the repository, and a later call with C and D still returns the A and B repository.
     */
    public static JalmenixRepository getInstance(ChatApi primaryDataSource, ChatApi secondaryDataSource) {
        if (instance == null) {
            instance = new JalmenixRepository(primaryDataSource, secondaryDataSource);
        }
        return instance;
    }
    /**
     * The wrapper relays all three outcomes, the label list, an error message, and progress with
     * HTTP status and error code, each to the caller's method of the same name.
     */
    @Override
    public void getDefaultReplyLabels(UserIdListCallback callback) {
        primaryDataSource.getDefaultReplyLabels(new UserIdListCallback() {
            @Override
            public void onSuccess(ArrayList<String> list) {
                // The list object the source produced is handed on as is, so the caller and the
                // source hold the same ArrayList.
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                callback.onProgress(message, httpStatus, errorCode);
            }
        });

    }

    @Override
    public void postMessageByPlatform(Map params, String platform, ImageCallback callback) {
        primaryDataSource.postMessageByPlatform(params, platform, new ImageCallback() {
            @Override
            public void onSuccess(ChatMessage message) {
                callback.onSuccess(message);
            }

            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                callback.onProgress(message, httpStatus, errorCode);
            }
        });
    }

    @Override
    public void postLineMessage(Map params, StatusCallback callback) {
        primaryDataSource.postLineMessage(params, new StatusCallback() {
            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                callback.onProgress(message, httpStatus, errorCode);
            }
        });
    }

    @Override
    public void updateContactCustomTags(boolean facebook, ArrayList<String> tagIds, String caseId, String userId, String channelId, SimpleCallback callback) {
        primaryDataSource.updateContactCustomTags(facebook, tagIds, caseId, userId, channelId, new SimpleCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    /**
     * No callback here, so the caller gets no signal of when or whether disconnecting finished;
     * the call returns as soon as the source's disconnect returns.
     */
    @Override
    public void disconnect() {
        primaryDataSource.disconnect();
    }

    @Override
    public void getWhatsappPresetParameters(String templateId, String author, String caseId, ChannelInfoCallback callback) {
        primaryDataSource.getWhatsappPresetParameters(templateId, author, caseId, new ChannelInfoCallback() {
            @Override
            public void onSuccess(ChatRoom chatRoom) {
                callback.onSuccess(chatRoom);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * Debug lines mark the start of the request and, on success only, its end, so the time taken
     * can be read from the log. A failed load writes no end line.
     */
    @Override
    public void loadChannels(MessageListCallback callback) {
        Log.d("JalmenixRepository", "getProgressingCases without channel: start");
        primaryDataSource.loadChannels(new MessageListCallback() {
            @Override
            public void onSuccess(ArrayList<EasychatDialog> list) {
                Log.d("JalmenixRepository", "getProgressingCases without channel: end");
                // The success line is logged before the caller runs, so a slow caller does not
                // delay that timestamp.
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * The caller's VoidCallback is passed straight on with no wrapper, so every method the source
     * calls on it reaches the caller directly.
     */
    @Override
    public void passCase(String caseId, String agentId, String shopLocationCode, VoidCallback callback) {
        primaryDataSource.passCase(caseId, agentId, shopLocationCode, callback);
    }

    @Override
    public void searchCases(String keyword, String name, String email, String phone, MessageListCallback callback) {
        primaryDataSource.searchCases(keyword, name, email, phone, new MessageListCallback() {
            @Override
            public void onSuccess(ArrayList<EasychatDialog> list) {
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void getContactCart(String platform, String channelId, String username, HistoryCallback callback) {
        primaryDataSource.getContactCart(platform, channelId, username, new HistoryCallback() {
            @Override
            public void onSuccess(ArrayList<ContactDetails> list) {
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * The notify flag and the callback both go straight to the source, with no wrapping.
     */
    @Override
    public void closeCase(String caseId, boolean notify, VoidCallback callback) {
        primaryDataSource.closeCase(caseId, notify, callback);
    }

    /**
     * FileUploadCallback is handed over unchanged, so upload results reach the caller exactly as
     * the source reports them.
     */
    @Override
    public void uploadProfilePicture(File file, String kind, FileUploadCallback callback) {
        primaryDataSource.uploadProfilePicture(file, kind, callback);
    }

    @Override
    public void getTeammateContacts(String platform, String channelId, String keyword, String start, String limit, ContactListCallback callback) {
        primaryDataSource.getTeammateContacts(platform, channelId, keyword, start, limit, new ContactListCallback() {
            @Override
            public void onSuccess(ContactListElement contactListElement, String keyword) {
                callback.onSuccess(contactListElement, keyword);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void uploadImage(File file, EasychatDialog easychatDialog, int duration, String messageId, UploadCallback callback) {
        primaryDataSource.uploadImage(file, easychatDialog, duration, messageId, new UploadCallback() {
            @Override
            public void onSuccess(ChatMessage message) {
                callback.onSuccess(message);
            }

            @Override
            public void onProgress(float progress) {
                callback.onProgress(progress);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void addWhatsappContact(String channelId, String name, String countryCode, String phone, String email, LoginCallback callback) {
        primaryDataSource.addWhatsappContact(channelId, name, countryCode, phone, email, new LoginCallback() {
            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                callback.onProgress(message, httpStatus, errorCode);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
    }

    @Override
    public void getEarlyMessages(String caseId, Boolean earlier, ImageListCallback callback) {
        primaryDataSource.getEarlyMessages(caseId, earlier, new ImageListCallback() {
            @Override
            public void onSuccess(ArrayList<ChatMessage> list) {
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void getTeamClientMembers(AuthorListCallback callback) {
        primaryDataSource.getTeamClientMembers(new AuthorListCallback() {
            @Override
            public void onSuccess(ArrayList<Author> list) {
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void updateCaseNote(String caseId, String note, SimpleCallback callback) {
        primaryDataSource.updateCaseNote(caseId, note, new SimpleCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void getRefreshedMedia(String caseId, String messageId, ResultCallback callback) {
        primaryDataSource.getRefreshedMedia(caseId, messageId, new ResultCallback() {
            @Override
            public void onSuccess(String mediaUrl) {
                callback.onSuccess(mediaUrl);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void postWhatsappMessage(Map params, StatusCallback callback) {
        primaryDataSource.postWhatsappMessage(params, new StatusCallback() {
            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                callback.onProgress(message, httpStatus, errorCode);
            }
        });
    }

    @Override
    public void getTeammateClosedCases(MessageListCallback callback) {
        primaryDataSource.getTeammateClosedCases(new MessageListCallback() {
            @Override
            public void onSuccess(ArrayList<EasychatDialog> list) {
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * Same logging pattern as loadChannels: a start line, and an end line written only after a
     * successful result.
     */
    @Override
    public void syncChannels(MessageListCallback callback) {
        Log.d("JalmenixRepository", "getOpenCases without channel: start");
        primaryDataSource.syncChannels(new MessageListCallback() {
            @Override
            public void onSuccess(ArrayList<EasychatDialog> list) {
                Log.d("JalmenixRepository", "getOpenCases without channel: end");
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void getLastMessage(String caseId, FileCallback callback) {
        primaryDataSource.getLastMessage(caseId, new FileCallback() {
            @Override
            public void onSuccess(ChatMessage message) {
                callback.onSuccess(message);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void requestEmailAuth(String email, LoginEmailCallback callback) {
        primaryDataSource.requestEmailAuth(email, new LoginEmailCallback() {
            @Override
            public void onSuccess(LoginEmailElement loginEmailElement) {
                callback.onSuccess(loginEmailElement);
            }

            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                callback.onProgress(message, httpStatus, errorCode);
            }
        });
    }

    @Override
    public void getTeamCsMembers(AuthorListCallback callback) {
        // Passed straight through, unlike getTeamClientMembers, which wraps the same callback type.
        primaryDataSource.getTeamCsMembers(callback);
    }

    @Override
    public void getTeammateProcessingCases(MessageListCallback callback) {
        primaryDataSource.getTeammateProcessingCases(new MessageListCallback() {
            @Override
            public void onSuccess(ArrayList<EasychatDialog> list) {
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void postMessage(Map params, String platform, StatusCallback callback) {
        primaryDataSource.postMessage(params, platform, new StatusCallback() {
            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                callback.onProgress(message, httpStatus, errorCode);
            }
        });
    }

    @Override
    public void fetchUser(String token, UserCallback callback) {
        primaryDataSource.fetchUser(token, new UserCallback() {
            @Override
            public void onSuccess(User user) {
                callback.onSuccess(user);
            }

            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                callback.onProgress(message, httpStatus, errorCode);
            }
        });
    }

    @Override
    public void setUserAvailability(String userId, Boolean available, LoginCallback callback) {
        primaryDataSource.setUserAvailability(userId, available, new LoginCallback() {
            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                callback.onProgress(message, httpStatus, errorCode);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
    }

    @Override
    public void requestPhoneAuth(String phone, LoginCallback callback) {
        primaryDataSource.requestPhoneAuth(phone, new LoginCallback() {
            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                callback.onProgress(message, httpStatus, errorCode);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
    }

    @Override
    public void sendAttachment(File file, UploadCallback callback) {
        primaryDataSource.sendAttachment(file, new UploadCallback() {
            @Override
            public void onSuccess(ChatMessage message) {
                // The ChatMessage the source built for the attachment is what the caller receives.
                callback.onSuccess(message);
            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void getLoginTeams(String loginType, String contact, String code, TeamCallback callback) {
        primaryDataSource.getLoginTeams(loginType, contact, code, new TeamCallback() {
            @Override
            public void onSuccess(ArrayList<UserTeamElement> list) {
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                callback.onProgress(message, httpStatus, errorCode);
            }
        });
    }

    @Override
    public void closeLiveVideoRoom(String roomSid, LoginCallback callback) {
        primaryDataSource.closeLiveVideoRoom(roomSid, new LoginCallback() {
            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                callback.onProgress(message, httpStatus, errorCode);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
    }

    @Override
    public void getGroupchatCaseMessages(String caseId, ImageListCallback callback) {
        primaryDataSource.getGroupchatCaseMessages(caseId, new ImageListCallback() {
            @Override
            public void onSuccess(ArrayList<ChatMessage> list) {
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void sendMessage(CaseQueryOptions opts, String start, String limit, Channel channel, ChannelMessageCallback callback) {
        primaryDataSource.sendMessage(opts, start, limit, channel, new ChannelMessageCallback() {
            @Override
            public void onSuccess(Channel ch, ArrayList<EasychatDialog> list) {
                callback.onSuccess(ch, list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void updateClientUserEmail(String username, String platform, String channelId, String email, SimpleCallback callback) {
        primaryDataSource.updateClientUserEmail(username, platform, channelId, email, new SimpleCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void getTeamChatRooms(String channelId, ChannelMembersCallback callback) {
        primaryDataSource.getTeamChatRooms(channelId, new ChannelMembersCallback() {
            @Override
            public void onSuccess(ArrayList<ChatRoom> list) {
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void updateUserCustomName(String username, String name, SimpleCallback callback) {
        primaryDataSource.updateUserCustomName(username, name, new SimpleCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void getInstagramStoryMention(String caseId, String messageId, MemberCountCallback callback) {
        primaryDataSource.getInstagramStoryMention(caseId, messageId, new MemberCountCallback() {
            @Override
            public void onSuccess(LinkInfo linkInfo) {
                callback.onSuccess(linkInfo);
            }

            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                callback.onProgress(message, httpStatus, errorCode);
            }
        });
    }

    /**
     * The VoidCallback goes straight to the source, so this class adds no step between the source
     * and the caller.
     */
    @Override
    public void reopenCase(String caseId, VoidCallback callback) {
        primaryDataSource.reopenCase(caseId, callback);
    }

    @Override
    public void postFacebookMessage(Map params, StatusCallback callback) {
        primaryDataSource.postFacebookMessage(params, new StatusCallback() {
            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                callback.onProgress(message, httpStatus, errorCode);
            }
        });
    }

    @Override
    public void getOnlineCustomer(String caseId, UserProfileCallback callback) {
        primaryDataSource.getOnlineCustomer(caseId, new UserProfileCallback() {
            @Override
            public void onSuccess(CustomerOnline CustomerOnline) {
                callback.onSuccess(CustomerOnline);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * Two outcomes are relayed, an int count on success and a message on error.
     */
    @Override
    public void getMyCaseUnreadCount(IntCallback callback) {
        // The int result of getMyCaseUnreadCount is forwarded as is; its meaning is set by the source.
        primaryDataSource.getMyCaseUnreadCount(new IntCallback() {
            @Override
            public void onSuccess(int count) {
                callback.onSuccess(count);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void uploadMedia(File file, EasychatDialog easychatDialog, int duration, String messageId, FileCallback callback) {
        primaryDataSource.uploadMedia(file, easychatDialog, duration, messageId, new FileCallback() {
            @Override
            public void onSuccess(ChatMessage message) {
                callback.onSuccess(message);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void getContactOrders(String platform, String channelId, String username, String lastOrderId, String limit, MemberListCallback callback) {
        primaryDataSource.getContactOrders(platform, channelId, username, lastOrderId, limit, new MemberListCallback() {
            @Override
            public void onSuccess(ArrayList<Order> list) {
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * The DeviceCallback cb is handed to the source directly, so all its methods are called by the
     * source itself.
     */
    @Override
    public void createWhatsAppConversation(String deviceId, String platform, String token, String pushToken,
                               boolean mute, DeviceCallback cb) {
        primaryDataSource.createWhatsAppConversation(deviceId, platform, token, pushToken, mute, cb);
    }

    @Override
    public void uploadPhoto(File file, EasychatDialog easychatDialog, int duration, FileCallback callback) {
        primaryDataSource.uploadPhoto(file, easychatDialog, duration, new FileCallback() {
            @Override
            public void onSuccess(ChatMessage message) {
                callback.onSuccess(message);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void sendMassMessages(Map<String, Object> params, LoginCallback callback) {
        primaryDataSource.sendMassMessages(params, new LoginCallback() {
            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                callback.onProgress(message, httpStatus, errorCode);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
    }

    @Override
    public void getMyContacts(String platform, String channelId, String keyword, String start, String limit, ContactListCallback callback) {
        primaryDataSource.getMyContacts(platform, channelId, keyword, start, limit, new ContactListCallback() {
            @Override
            public void onSuccess(ContactListElement contactListElement, String keyword) {
                callback.onSuccess(contactListElement, keyword);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * This variant takes no CaseQueryOptions and returns only dialogs, without a Channel.
     */
    @Override
    public void moveChannel(String start, String limit,
                            Channel channel, MessageListCallback callback) {
        // delegate to primary data source
        primaryDataSource.moveChannel(start, limit, channel, new MessageListCallback() {
            @Override
            public void onSuccess(ArrayList<EasychatDialog> dialogs) {
                callback.onSuccess(dialogs);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void getCaseMessages(String caseId, String start, String limit, ImageListCallback callback) {
        primaryDataSource.getCaseMessages(caseId, start, limit, new ImageListCallback() {
            @Override
            public void onSuccess(ArrayList<ChatMessage> list) {
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void getContact(String platform, String channelId, String username, TagCallback callback) {
        primaryDataSource.getContact(platform, channelId, username, new TagCallback() {
            @Override
            public void onSuccess(Contact prefixCounter) {
                callback.onSuccess(prefixCounter);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void getProductFeed(Map query, HistoryCallback callback) {
        primaryDataSource.getProductFeed(query, new HistoryCallback() {
            @Override
            public void onSuccess(ArrayList<ContactDetails> list) {
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void getClosedCases(MessageListCallback callback) {
        primaryDataSource.getClosedCases(new MessageListCallback() {
            @Override
            public void onSuccess(ArrayList<EasychatDialog> list) {
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * The agent id and callback reach the source unchanged; the presenter name
     * transferConversation below calls this method.
     */
    @Override
    public void takeOverCase(String caseId, String agentId, VoidCallback callback) {
        primaryDataSource.takeOverCase(caseId, agentId, callback);
    }

    @Override
    public void setDeviceNotificationEnabled(String deviceId, Boolean enabled, SimpleCallback callback) {
        primaryDataSource.setDeviceNotificationEnabled(deviceId, enabled, new SimpleCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void forwardMessage(CaseQueryOptions opts, String start,
                               String limit, Channel channel,
                               ChannelMessageCallback callback) {
        // delegate to primary data source
        Log.d("JalmenixRepository", "getOpenCases with return channel: start");
        primaryDataSource.forwardMessage(opts, start, limit, channel, new ChannelMessageCallback() {
            @Override
            public void onSuccess(Channel ch, ArrayList<EasychatDialog> dialogs) {
                // The channel forwarded is the one the source reports, which may differ from
                // the channel passed in.
                Log.d("JalmenixRepository", "getOpenCases with return channel: end");
                callback.onSuccess(ch, dialogs);
            }

            @Override
            public void onError(String message) {
                // Errors carry no channel, only the message from the source.
                callback.onError(message);
            }
        });
    }

    @Override
    public void getOpenCaseUnreadCount(IntCallback callback) {
        primaryDataSource.getOpenCaseUnreadCount(new IntCallback() {
            @Override
            public void onSuccess(int count) {
                callback.onSuccess(count);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void getLatestMessage(String caseId, ImageListCallback callback) {
        primaryDataSource.getLatestMessage(caseId, new ImageListCallback() {
            @Override
            public void onSuccess(ArrayList<ChatMessage> list) {
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void inviteUsers(String start, String limit, Channel channel, MessageListCallback callback) {
        primaryDataSource.inviteUsers(start, limit, channel, new MessageListCallback() {
            @Override
            public void onSuccess(ArrayList<EasychatDialog> dialogs) {
                callback.onSuccess(dialogs);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * The whole id list and the callback go straight to the source, so how an empty or duplicate
     * id list is handled is decided there.
     */
    @Override
    public void bulkReopenCases(ArrayList<String> caseIds, VoidCallback callback) {
        primaryDataSource.bulkReopenCases(caseIds, callback);
    }

    @Override
    public void resendMessage(CaseQueryOptions opts, String start,
                              String limit, Channel channel,
                              ChannelMessageCallback callback) {
        // Uses the same start and end logging as forwardMessage, with the end line written only
        // after a successful result.
        Log.d("JalmenixRepository", "getProgressingCases with return channel: start");
        primaryDataSource.resendMessage(opts, start, limit, channel, new ChannelMessageCallback() {
            @Override
            public void onSuccess(Channel ch, ArrayList<EasychatDialog> dialogs) {
                Log.d("JalmenixRepository", "getProgressingCases with return channel: end");
                // Passes on the channel the source reports, which may not be the same object as
                // the one passed in.
                callback.onSuccess(ch, dialogs);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void fetchTeamMembers(String period, String branchName, String branchId, TeamMemberCallback callback) {
        primaryDataSource.fetchTeamMembers(period, branchName, branchId, new TeamMemberCallback() {
            @Override
            public void onSuccess(OrderSummary orderSummary) {
                callback.onSuccess(orderSummary);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void unassignContact(String platform, String channelId, String username, boolean closeCase, LoginCallback callback) {
        primaryDataSource.unassignContact(platform, channelId, username, closeCase, new LoginCallback() {
            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                callback.onProgress(message, httpStatus, errorCode);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
    }

    /**
     * The ErrorableCallback is passed straight on with no wrapper.
     */
    @Override
    public void getCaseById(String caseId, ErrorableCallback callback) {
        // delegate directly to the primary data source
        primaryDataSource.getCaseById(caseId, callback);
    }

    @Override
    public void uploadDocument(File file, String sessionId, UploadCallback callback) {
        primaryDataSource.uploadDocument(file, sessionId, new UploadCallback() {
            @Override
            public void onSuccess(ChatMessage message) {
                callback.onSuccess(message);
            }

            @Override
            public void onProgress(float percent) {
                callback.onProgress(percent);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void updateClientUserPhone(String username, String platform, String channelId,
                               String phone, SimpleCallback callback) {
        primaryDataSource.updateClientUserPhone(username, platform, channelId, phone, new SimpleCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void sendCard(String start, String limit, Channel channel,
                         ChannelMessageCallback callback) {
        primaryDataSource.sendCard(start, limit, channel, new ChannelMessageCallback() {
            @Override
            public void onSuccess(Channel ch, ArrayList<EasychatDialog> dialogs) {
                callback.onSuccess(ch, dialogs);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void getChannelQrCode(Channel channel, String channelId,
                                ChannelLogCallback callback) {
        primaryDataSource.getChannelQrCode(channel, channelId, new ChannelLogCallback() {
            @Override
            public void onSuccess(Channel ch) {
                // passes on the channel given by the caller, not the one reported back
                callback.onSuccess(channel);
            }

            // An error still reaches the caller as the source's message.
            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void getDefaultReplies(ContactCallback callback) {
        primaryDataSource.getDefaultReplies(new ContactCallback() {
            @Override
            public void onSuccess(ArrayList<AutoReply> list) {
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void fetchChannelList(ChannelListCallback callback) {
        primaryDataSource.fetchChannelList(new ChannelListCallback() {
            @Override
            public void onSuccess(ArrayList<Channel> list) {
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void sendLocation(String start, String limit, Channel channel,
                             ChannelMessageCallback callback) {
        primaryDataSource.sendLocation(start, limit, channel, new ChannelMessageCallback() {
            @Override
            public void onSuccess(Channel ch, ArrayList<EasychatDialog> dialogs) {
                callback.onSuccess(ch, dialogs);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void getOpenOrProcessingCases(MessageListCallback callback) {
        primaryDataSource.getOpenOrProcessingCases(new MessageListCallback() {
            @Override
            public void onSuccess(ArrayList<EasychatDialog> list) {
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void postMassMessages(String json, LoginCallback callback) {
        primaryDataSource.postMassMessages(json, new LoginCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                callback.onProgress(message, httpStatus, errorCode);
            }
        });
    }

    @Override
    public void postTrackingUrls(String site, String caseId, ArrayList<String> urls,
                           RoomListCallback callback) {
        primaryDataSource.postTrackingUrls(site, caseId, urls, new RoomListCallback() {
            @Override
            public void onSuccess(LinkedHashMap list) {
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void setCaseStatus(String caseId, VoidCallback callback) {
        primaryDataSource.setCaseStatus(caseId, new VoidCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                callback.onProgress(message, httpStatus, errorCode);
            }
        });
    }

    /**
     * notify and the id list go straight to the source along with the callback.
     */
    @Override
    public void bulkCloseCases(ArrayList<String> caseIds, boolean notify, VoidCallback callback) {
        primaryDataSource.bulkCloseCases(caseIds, notify, callback);
    }

    /**
     * The caller's VoidCallback is not wrapped, unlike in setCaseStatus, which handles a single
     * case.
     */
    @Override
    public void bulkSetCaseStatus(ArrayList<String> caseIds, VoidCallback callback) {
        primaryDataSource.bulkSetCaseStatus(caseIds, callback);
    }

    @Override
    public void fetchUserByEmail(String token, String account, UserEmailCallback callback) {
        primaryDataSource.fetchUserByEmail(token, account, new UserEmailCallback() {
            @Override
            public void onSuccess(User user, String account) {
                callback.onSuccess(user, account);
            }

            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                callback.onProgress(message, httpStatus, errorCode);
            }
        });
    }

    @Override
    public void uploadWhatsappPhoto(File audioFile, String conversationId, FileCallback callback) {
        primaryDataSource.uploadWhatsappPhoto(audioFile, conversationId, new FileCallback() {
            @Override
            public void onSuccess(ChatMessage message) {
                callback.onSuccess(message);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void loginWithPhone(String team, String phone, String code, ProfileCallback callback) {
        primaryDataSource.loginWithPhone(team, phone, code, new ProfileCallback() {
            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                callback.onProgress(message, httpStatus, errorCode);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void loginWithEmail(String team, String email, String code, ProfileCallback callback) {
        primaryDataSource.loginWithEmail(team, email, code, new ProfileCallback() {
            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                callback.onProgress(message, httpStatus, errorCode);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void startVideoCall(String caseId, String identity, String comment,
                               VideoRoomCallback callback) {
        primaryDataSource.startVideoCall(caseId, identity, comment, new VideoRoomCallback() {
            @Override
            public void onProgress(String message, Integer httpStatus, Integer errorCode) {
                callback.onProgress(message, httpStatus, errorCode);
            }

            @Override
            public void onRoomReady(VideoRoomParams params) {
                callback.onRoomReady(params);
            }
        });
    }

    @Override
    public void getChatbotCases(String start, String limit, Channel channel,
                                 ChannelMessageCallback callback) {
        primaryDataSource.getChatbotCases(start, limit, channel, new ChannelMessageCallback() {
            @Override
            public void onSuccess(Channel ch, ArrayList<EasychatDialog> dialogs) {
                callback.onSuccess(ch, dialogs);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    // ---- names the presenters call; each is the ChatApi call named in its comment ----

    /** Open cases of a channel, sorted and paged: forwardMessage (ChatApiClient.getOpenCasesFiltered). */
    public void getOpenCases(CaseQueryOptions opts, String start, String limit, Channel channel,
                             ChannelMessageCallback callback) {
        // Goes through this class's own forwardMessage override, so the start and end debug lines
        // are written for this call too.
        forwardMessage(opts, start, limit, channel, callback);
    }

    /** Cases in progress of the signed-in user, sorted and paged: resendMessage (getProcessingCasesFiltered). */
    public void getMineProgressCases(CaseQueryOptions opts, String start, String limit, Channel channel,
                                     ChannelMessageCallback callback) {
        // Calls resendMessage, so this path writes its start and end debug lines as well.
        resendMessage(opts, start, limit, channel, callback);
    }

    /** Closed cases of a channel, paged: sendLocation (getClosedCasesFiltered). */
    public void getArchivedCases(String start, String limit, Channel channel, ChannelMessageCallback callback) {
        // Maps to sendLocation, which writes no debug lines.
        sendLocation(start, limit, channel, callback);
    }

    /** A video room for a case: startVideoCall (generateVideoRoom). */
    public void getVideoRoomParams(String caseId, String identity, String comment, VideoRoomCallback callback) {
        // The VideoRoomCallback goes through the startVideoCall wrapper, which relays onProgress
        // and onRoomReady.
        startVideoCall(caseId, identity, comment, callback);
    }

    /** Gives a case over to an agent: takeOverCase (postTakeOverCase). */
    public void transferConversation(String caseId, String agentId, VoidCallback callback) {
        // The callback reaches the source unwrapped, since takeOverCase passes it straight on.
        takeOverCase(caseId, agentId, callback);
    }

    /** Passes a case to an agent with the shop location code: passCase (postPassCase). */
    public void transferConversationWithCode(String caseId, String agentId, String shopLocationCode, VoidCallback callback) {
        // Also unwrapped, since passCase hands the VoidCallback directly to the source.
        passCase(caseId, agentId, shopLocationCode, callback);
    }

    /** Starts a conversation with a new customer: createWhatsAppConversation. */
    public void createConversation(String str, String str2, String str3, String str4, boolean z, DeviceCallback callback) {
        // Arguments map by position: str to deviceId, str2 to platform, str3 to token, str4 to
        // pushToken, and z to mute.
        createWhatsAppConversation(str, str2, str3, str4, z, callback);
    }
}
