package app.chat;

import co.jalmenix.jalmenix.api.exception.JalmenixChannelException;
import co.jalmenix.jalmenix.api.struct.response.LoginEmailElement;
import co.jalmenix.jalmenix.api.struct.response.UserTeamElement;
import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.data.bean.AutoReply;
import co.jalmenix.jalmenix.data.bean.ChatRoom;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.data.bean.Contact;
import co.jalmenix.jalmenix.data.bean.ContactDetails;
import co.jalmenix.jalmenix.data.bean.ContactListElement;
import co.jalmenix.jalmenix.data.bean.CreateConversationElement;
import co.jalmenix.jalmenix.data.bean.CustomerOnline;
import co.jalmenix.jalmenix.data.bean.LinkInfo;
import co.jalmenix.jalmenix.data.bean.Order;
import co.jalmenix.jalmenix.data.bean.OrderSummary;
import co.jalmenix.jalmenix.data.bean.User;
import co.jalmenix.jalmenix.twilio.VideoRoomParams;
import query.CaseQueryOptions;
import xmpp.extension.PhotoExtension;
import app.chat.dialog.ChatMessage;
import app.chat.dialog.EasychatDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Callback-based access to the chat backend; every call reports its result through the given callback.
 */
public interface ChatApi {

    public interface BeanCallback {
        void onSuccess(PhotoExtension configBean);

        void onError(String msg);
    }

    public interface FileCallback {
        void onError(String msg);
        void onSuccess(ChatMessage entity);
    }
    public interface ImageCallback {
        void onSuccess(ChatMessage entity);

        /**
         * The error-code form of failure: a message plus two boxed Integer codes, either of which
         * may be null since they are not primitives.
         */
        void onProgress(String error, Integer result, Integer errorCode);
    }

    /**
     * Extends ErrorableCallback, so an implementer must also supply onError(String) and
     * onSuccess(EasychatDialog); onChannelError adds a third path that receives the
     * JalmenixChannelException itself rather than a message string.
     */
    public interface ExceptionCallback extends ErrorableCallback {
        void onChannelError(JalmenixChannelException e);
    }

    public interface ChannelListCallback {
        void onSuccess(ArrayList<Channel> channels);

        void onError(String msg);
    }

    public interface ErrorableCallback {
        void onError(String msg);

        void onSuccess(EasychatDialog dialog);
    }

    public interface TagCallback {
        void onSuccess(Contact contact);

        void onError(String msg);
    }
    public interface ContactCallback {
        void onSuccess(ArrayList<AutoReply> contacts);
        void onError(String msg);
    }

    public interface UserCallback {
        void onSuccess(User user);

        void onProgress(String error, Integer result, Integer errorCode);
    }

    /**
     * Declares both onProgress with result and error codes and a plain onError(String), so an
     * implementer has to handle two failure shapes for the one call that uses it.
     */
    public interface UserIdListCallback {
        void onProgress(String error, Integer result, Integer errorCode);

        void onSuccess(ArrayList<String> ids);

        void onError(String msg);
    }

    public interface FileUploadCallback {
        void onProgress(String error, Integer result, Integer errorCode);

        void onError(String path);
    }

    public interface MemberListCallback {
        void onSuccess(ArrayList<Order> members);
        void onError(String msg);
    }

    public interface IntCallback {
        void onError(String msg);
        void onSuccess(int code);
    }

    /**
     * Neither method takes an argument, so a failure reported here carries no message or code.
     */
    public interface SimpleCallback {
        void onSuccess();
        void onError();
    }

    public interface VoidCallback {
        void onSuccess();

        void onProgress(String error, Integer result, Integer errorCode);
    }

    public interface UserEmailCallback {
        /**
         * Success passes the resolved User along with an id string.
         */
        void onSuccess(User user, String id);

        void onProgress(String error, Integer result, Integer errorCode);
    }

    public interface ResultCallback {
        void onError(String msg);
        void onSuccess(String result);
    }

    public interface MessageListCallback {
        void onError(String msg);

        void onSuccess(ArrayList<EasychatDialog> messages);
    }

    /**
     * Like UserIdListCallback, this carries both onProgress with codes and onError(String);
     * fetchTeams callers must handle both.
     */
    public interface TeamCallback {
        void onSuccess(ArrayList<UserTeamElement> team);

        void onProgress(String error, Integer result, Integer errorCode);

        void onError(String msg);
    }

    public interface ChannelInfoCallback {
        void onError(String msg);

        void onSuccess(ChatRoom roomInfo);
    }

    public interface ProfileCallback {
        void onProgress(String error, Integer result, Integer errorCode);

        void onError(String path);
    }

    public interface RoomListCallback {
        void onError(String msg);
        /**
         * The map is a raw LinkedHashMap with no declared key or value types; its iteration order
         * is the order in which entries were inserted.
         */
        void onSuccess(LinkedHashMap rooms);
    }
    public interface LoginEmailCallback {
        void onProgress(String error, Integer result, Integer code);
        void onSuccess(LoginEmailElement loginEmail);
    }
    public interface HistoryCallback {
        void onSuccess(ArrayList<ContactDetails> messages);
        void onError(String error);
    }

    public interface DeviceCallback {
        void onProgress(String error, Integer result, Integer errorCode);

        void onSuccess(CreateConversationElement loginResult);
    }

    public interface MemberCountCallback {
        void onProgress(String error, Integer result, Integer errorCode);

        void onSuccess(LinkInfo count);
    }

    public interface ChannelLogCallback {
        void onSuccess(Channel channel);

        void onError(String msg);
    }
    public interface LoginCallback {
        void onProgress(String error, Integer result, Integer errorCode);

        void onSuccess();
    }

    public interface ImageListCallback {
        void onSuccess(ArrayList<ChatMessage> messages);

        void onError(String msg);
    }

    public interface AuthorListCallback {
        void onSuccess(ArrayList<Author> authors);

        void onError(String msg);
    }
    public interface TeamMemberCallback {
        void onSuccess(OrderSummary members);
        void onError(String msg);
    }

    public interface UserProfileCallback {
        void onSuccess(CustomerOnline user);

        void onError(String msg);
    }

    /**
     * Besides success and error, onProgress reports upload progress as a float; the range of that
     * value is set by the implementation, not by this interface.
     */
    public interface UploadCallback {
        void onError(String error);

        void onSuccess(ChatMessage entity);

        void onProgress(float progress);

    }

    public interface ChannelMessageCallback {
        /**
         * Success hands back the Channel together with the list of dialogs, so a caller can update
         * both from one result.
         */
        void onSuccess(Channel channel, ArrayList<EasychatDialog> entities);
        void onError(String msg);
    }

    public interface StatusCallback {
        void onError(String msg);
        void onProgress(String error, Integer result, Integer errorCode);
    }
    public interface FileMessageCallback {
        /**
         * Success passes the response body and a separate type string alongside it.
         */
        void onSuccess(ContactListElement resultBody, String type);
        void onError(String error);
    }

    public interface ChannelMembersCallback {
        void onSuccess(ArrayList<ChatRoom> members);
        void onError(String error);
    }

    public interface VideoRoomCallback {
        void onRoomReady(VideoRoomParams roomInfo);
        void onProgress(String error, Integer result, Integer errorCode);
    }
    /**
     * Every method below returns void and reports its outcome only through the callback it is
     * given; a caller must not expect a value or a thrown error from the call itself.
     */
    public void loadChannels(final MessageListCallback messageListCallback);
    public void loadHistory(final MessageListCallback messageListCallback);
    public void loadUnread(final MessageListCallback messageListCallback);
    public void reloadChannels(final MessageListCallback messageListCallback);
    public void refreshAuthors(final AuthorListCallback authorListCallback);
    public void loadUserIds(final UserIdListCallback userIdListCallback);
    public void loadContacts(ContactCallback callback);
    public void fetchCases(final MessageListCallback messageListCallback);
    public void fetchUserByEmail(String customerId, String orgId, UserEmailCallback userCallback);
    public void fetchUserProfile(String accessToken, UserProfileCallback imageListCallback);
    public void fetchUser(String customerId, UserCallback callback);
    /**
     * The params map is raw, so keys and values are not type-checked at compile time.
     */
    public void fetchHistory(final Map params,final HistoryCallback messageListCallback);
    public void fetchTeamMembers(String id, String key, String orgId, TeamMemberCallback callback);
    public void fetchRooms(String customerId, String orgId, ArrayList<String> userList, RoomListCallback userIdListCallback);
    public void fetchProfileImage(String member, String filename, String resolution, ProfileCallback profileCallback);
    public void fetchImage(String fileName, ErrorableCallback callback);
    public void fetchAuthors(final AuthorListCallback authorListCallback);
    public void fetchSettings(String orgId, String customerId, String pass, ProfileCallback callback);
    public void fetchLoginEmail(String email, LoginEmailCallback loginEmailCallback);
    public void fetchProfile(String filename, FileCallback profileCallback);
    public void fetchQrCode(String userId, VoidCallback callback);
    public void fetchTags(String key, String orgId, String otherId, TagCallback profileCallback);
    public void fetchChannelInfo(String channelId, String memberId, String move, ChannelInfoCallback infoCallback);
    public void fetchChannelLog(Channel channel, String channelId, ChannelLogCallback messageListCallback);
    public void fetchRecentTopics(String orgId, ImageListCallback callback);
    public void fetchChannelList(ChannelListCallback callback);
    public void fetchChannelMembers(String channelId, ChannelMembersCallback callback);
    public void fetchMembers(String member, String keyword, String ids, String sync, String option, MemberListCallback callback);
    public void fetchMessages(String channelId, String userList, String move, HistoryCallback callback);
    public void fetchMemberCount(String channel, String sync, MemberCountCallback callback);
    public void fetchMessagesByIds(String customerId, ImageListCallback imageListCallback);
    public void fetchTeams(final String orgId, final String customerId, final String force, TeamCallback callback);

    public void searchMessages(String channelId, String memberId, String password, final ImageListCallback messageListCallback);

    /**
     * Sign-in options are a map from String to Object, so values of any type may be passed.
     */
    public void signIn(Map<String, Object> options, final LoginCallback loginCallback);

    /**
     * Takes a raw Map of parameters, as do reportStatus, sendReport and submitForm; what keys they
     * expect is fixed by the implementation.
     */
    public void requestStatus(final Map params, final StatusCallback statusCallback);
    public void login(final String verificationCode, final LoginCallback loginCallback);

    /**
     * The second parameter is a String despite its name; the result arrives through the
     * ImageCallback.
     */
    public void sendTemplate(final Map concatenated, final String userCallback, final ImageCallback callback);

    public void sendVideo(final String channelId, final String key, final String templateResponse, final String completeResponse, final String imageUrl, final FileMessageCallback fileMessageCallback);
    public void sendCard(final String channelId, final String userIds, final Channel headphoneChannel, final ChannelMessageCallback imageCallback);
    public void sendCall(final String channelId, final String key, final String memberExtras, final String json, final String orderIds, final LoginCallback makeListener);
    /**
     * The Channel parameter sits in the position where a callback might be expected; results come
     * only through the ChannelMessageCallback.
     */
    public void sendMessage(final CaseQueryOptions messageContent, final String channelId, final String userId, final Channel imageCallback, final ChannelMessageCallback messageEntityResolve);
    public void sendLocation(final String channelUrl, final String itemUrl, final Channel channel, final ChannelMessageCallback imageCallback);
    public void sendAttachment(final File attachment, final UploadCallback sendCallback);
    public void sendVideoMessage(final String channelUrl, final String authorId, final Channel channel, final ChannelMessageCallback imageCallback);
    public void sendFileMessage(String channelId, String memberId, String getOption, String postKey, String params, FileMessageCallback fileMessageCallback);

    public void reportStatus(final Map iCall, final StatusCallback imageCallback);
    /**
     * The boolean parameter is passed through unnamed; its meaning is fixed by the implementation.
     */
    public void registerDevice(final String orgId, final String token, final String platform, final String callId, final boolean b, DeviceCallback callback);
    public void requestToken(final String channelUrl, final LoginCallback channelMessageCallback);
    /**
     * Same shape as sendMessage and forwardMessage: a CaseQueryOptions, two strings, a Channel and
     * a ChannelMessageCallback.
     */
    public void resendMessage(final CaseQueryOptions messageEntity, String channelId, String channel, final Channel imageCallback, final ChannelMessageCallback messageEntityResolve);
    public void forwardMessage(final CaseQueryOptions messageEntity, String channelId, String userId, final Channel channel, final ChannelMessageCallback messageEntityResolve);

    public void uploadFile(File file, final String customerId, FileUploadCallback fileUploadCallback);
    /**
     * uploadId is an int supplied by the caller; progress and result come back through the
     * UploadCallback.
     */
    public void uploadImage(File upload, EasychatDialog input, int uploadId, final String orgId, final UploadCallback sendCallback);
    public void uploadVoice(File upload, final String path, final FileCallback sendCallback);
    public void uploadPhoto(File upload, EasychatDialog input, int uploadId, FileCallback imageCallback);
    public void uploadDocument(File uploadFile, final String imageUrl, final UploadCallback sendCallback);
    /**
     * width is an int; the EasychatDialog argument is passed alongside the file and key.
     */
    public void uploadAvatar(File file, EasychatDialog image, int width, final String key, FileCallback fileCallback);


    public void createChannel(final String channelName, final String key, final String nickname, final String accessToken, final SimpleCallback channelListener);

    /**
     * The boolean first parameter selects group behaviour; the channel list and names follow it.
     */
    public void createGroup(final boolean group, ArrayList<String> channelList, final String channelName, final String callId, final String customerName, final SimpleCallback callback);

    public void  moveChannel(String channelId, final String imageKey, final Channel imageCallback, final MessageListCallback messageListCallback);
    public void  inviteUsers(String channelId, final String itemUrl, final Channel anonymous, final MessageListCallback messageListCallback);
    /**
     * Takes a list of channel ids, so several conversations can be removed in one request;
     * blockUsers and markRead also take lists.
     */
    public void deleteConversations(ArrayList<String> channelIds, VoidCallback callback);
    public void deleteMessage(String id, final String entitiesDialog, final ResultCallback channelMessageCallback);


    public void  syncChannels(final MessageListCallback messageListCallback);
    public void  joinChannel(String channelId, final String channelUrl, final String accessToken, final VoidCallback messageListCallback);
    public void  removeFriend(String channelId, final VoidCallback callback);
    public void  leaveChannel(String id, String key, final SimpleCallback messageListCallback);
    public void  blockUsers(ArrayList<String> ids, VoidCallback messageListCallback);
    public void  archiveChannel(String channelId, final String channelUrl, final SimpleCallback messageListCallback);
    public void  addMember(final String member, final String activationKey, final String apiKey, final String orgId, final MessageListCallback authorListCallback);
    /**
     * The boolean parameter is named accessToken but typed boolean; pass a flag here, not a token
     * string.
     */
    public void  markRead(final ArrayList<String> key, final boolean accessToken, final VoidCallback iCall);

    public void  renameChannel(final String member, final String callId, final VoidCallback iCall);
    /**
     * Takes a boxed Boolean, so null can be passed, unlike setMuted, which takes a primitive
     * boolean.
     */
    public void  setFlag(final String channelId, final Boolean sessionKey, final LoginCallback stringListMap);
    public void verifyCode(final String channelId, final LoginCallback stringListMap);

    /**
     * On success the callback receives VideoRoomParams for joining the video room; failure carries
     * a message and codes.
     */
    public void startVideoCall(String channelId, String key, String json, VideoRoomCallback roomCallback);

    public void  changePassword(String customerId, String apiKey, String apiSecret, final String accessToken, final SimpleCallback callback);
    /**
     * The Boolean argument is boxed and may be null; the result is delivered as a list of
     * ChatMessage.
     */
    public void  updateNickname(final String senderName, final Boolean spacing, final ImageListCallback callback);
    public void  updateSettings(String sessionKey, final String sharedPrefix, final String channelId, boolean senderName,final LoginCallback iCall);
    /**
     * Boolean here is boxed, so null is accepted at compile time; setMuted below uses the
     * primitive form.
     */
    public void  setNotification(final String channelId, final Boolean sessionKey, final SimpleCallback stringListMap);
    public void  setMuted(final String channelId, final boolean sessionKey, final VoidCallback stringListMap);

    /**
     * Unlike close and logout, this takes no callback, so its completion is not reported to the
     * caller.
     */
    public void disconnect();

    /**
     * close and logout report through IntCallback, so success yields an int code rather than an
     * object.
     */
    public void close(IntCallback stringListMap);
    public void logout(IntCallback stringListMap);

    public void sendReport(final Map params, StatusCallback callback);
    public void submitForm(final Map params, final String channelId, StatusCallback callback);
}
