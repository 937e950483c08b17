/*
 * Declares the callback contract for a chat backend. Each operation is a void method that takes
 * its inputs and one callback object, and its outcome is delivered by calling methods on that
 * callback instead of by a return value. The nested interfaces define those outcome shapes. Most
 * pair onSuccess with onError(String). Others report failure only through onProgress, which
 * carries a message with a boxed HTTP status and error code. Several operations share a callback
 * type, so one callback class written against a shape can serve each call that uses it.
 */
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

    /**
     * Success delivers a PhotoExtension and failure only a message string; no operation declared
     * below takes this type.
     */
    public interface BeanCallback {
        void onSuccess(PhotoExtension configBean);

        void onError(String msg);
    }

    /**
     * Success delivers one ChatMessage; getLastMessage, uploadWhatsappPhoto, uploadPhoto and
     * uploadMedia all report through this shape.
     */
    public interface FileCallback {
        void onError(String msg);
        void onSuccess(ChatMessage entity);
    }
    /**
     * Has no onError, so postMessageByPlatform's caller sees failures only via onProgress, whose
     * Integer arguments are boxed and may therefore be null.
     */
    public interface ImageCallback {
        void onSuccess(ChatMessage entity);

        void onProgress(String message, Integer httpStatus, Integer errorCode);
    }

    /**
     * Extends ErrorableCallback, so an implementer must also supply onError(String) and
     * onSuccess(EasychatDialog); onChannelError adds a third path that receives the
     * JalmenixChannelException itself rather than a message string.
     */
    public interface ExceptionCallback extends ErrorableCallback {
        void onChannelError(JalmenixChannelException e);
    }

    /**
     * Used by fetchChannelList; success hands over the whole channel list at once rather than
     * channel by channel.
     */
    public interface ChannelListCallback {
        void onSuccess(ArrayList<Channel> channels);

        void onError(String msg);
    }

    /**
     * getCaseById takes this type, and because ExceptionCallback extends it, an ExceptionCallback
     * instance can be passed there too.
     */
    public interface ErrorableCallback {
        void onError(String msg);

        void onSuccess(EasychatDialog dialog);
    }

    /**
     * Used by getContact; success delivers a single Contact.
     */
    public interface TagCallback {
        void onSuccess(Contact contact);

        void onError(String msg);
    }
    /**
     * Used by getDefaultReplies; success delivers AutoReply items even though the parameter is
     * named contacts.
     */
    public interface ContactCallback {
        void onSuccess(ArrayList<AutoReply> contacts);
        void onError(String msg);
    }

    /**
     * Used by fetchUser; there is no onError, so a failed lookup can only surface through
     * onProgress.
     */
    public interface UserCallback {
        void onSuccess(User user);

        void onProgress(String message, Integer httpStatus, Integer errorCode);
    }

    /**
     * Declares both onProgress with status and error codes and a plain onError(String), so an
     * implementer has to handle two failure shapes for the one call that uses it.
     */
    public interface UserIdListCallback {
        void onProgress(String message, Integer httpStatus, Integer errorCode);

        /**
         * For getDefaultReplyLabels, success delivers the labels as a list of strings.
         */
        void onSuccess(ArrayList<String> ids);

        void onError(String msg);
    }

    /**
     * Declares no success method, so uploadProfilePicture reports only through onProgress and
     * onError.
     */
    public interface FileUploadCallback {
        void onProgress(String message, Integer httpStatus, Integer errorCode);

        void onError(String path);
    }

    /**
     * Used by getContactOrders; success delivers a list of Order objects.
     */
    public interface MemberListCallback {
        void onSuccess(ArrayList<Order> members);
        void onError(String msg);
    }

    public interface IntCallback {
        void onError(String msg);
        void onSuccess(int code);
    }

    /**
     * Neither method takes an argument, so the caller learns only whether a call failed, not why;
     * updateClientUserEmail, updateContactCustomTags, updateCaseNote, updateUserCustomName,
     * updateClientUserPhone and setDeviceNotificationEnabled use it.
     */
    public interface SimpleCallback {
        void onSuccess();
        void onError();
    }

    /**
     * Success carries no payload and failure arrives through onProgress; the case-status
     * operations (setCaseStatus, bulkSetCaseStatus, passCase, reopenCase, bulkReopenCases,
     * bulkCloseCases, takeOverCase, closeCase) use it.
     */
    public interface VoidCallback {
        void onSuccess();

        void onProgress(String message, Integer httpStatus, Integer errorCode);
    }

    /**
     * Used by fetchUserByEmail; success delivers the User together with a separate id string.
     */
    public interface UserEmailCallback {
        void onSuccess(User user, String id);

        void onProgress(String message, Integer httpStatus, Integer errorCode);
    }

    /**
     * Used by getRefreshedMedia; success delivers a single string.
     */
    public interface ResultCallback {
        void onError(String msg);
        void onSuccess(String result);
    }

    /**
     * Shared by the case-list operations (loadChannels, getOpenOrProcessingCases, getClosedCases,
     * the teammate variants, moveChannel, inviteUsers, syncChannels, searchCases); each item is an
     * EasychatDialog.
     */
    public interface MessageListCallback {
        void onError(String msg);

        void onSuccess(ArrayList<EasychatDialog> messages);
    }

    /**
     * Like UserIdListCallback, this carries both onProgress with codes and onError(String);
     * getLoginTeams callers must handle both.
     */
    public interface TeamCallback {
        /**
         * For getLoginTeams, success delivers a list of UserTeamElement.
         */
        void onSuccess(ArrayList<UserTeamElement> team);

        void onProgress(String message, Integer httpStatus, Integer errorCode);

        void onError(String msg);
    }

    /**
     * Used by getWhatsappPresetParameters; success delivers one ChatRoom.
     */
    public interface ChannelInfoCallback {
        void onError(String msg);

        void onSuccess(ChatRoom roomInfo);
    }

    /**
     * Like FileUploadCallback it has no success method; loginWithPhone and loginWithEmail report
     * through it, so login completion must be read from onProgress.
     */
    public interface ProfileCallback {
        void onProgress(String message, Integer httpStatus, Integer errorCode);

        void onError(String path);
    }

    /**
     * The LinkedHashMap is raw, so key and value types are unchecked; LinkedHashMap itself keeps
     * insertion order. Used by postTrackingUrls.
     */
    public interface RoomListCallback {
        void onError(String msg);
        void onSuccess(LinkedHashMap rooms);
    }
    /**
     * Used by requestEmailAuth; failure arrives only through onProgress.
     */
    public interface LoginEmailCallback {
        void onProgress(String message, Integer httpStatus, Integer errorCode);
        void onSuccess(LoginEmailElement loginEmail);
    }
    /**
     * Shared by getProductFeed and getContactCart; both deliver ContactDetails lists.
     */
    public interface HistoryCallback {
        void onSuccess(ArrayList<ContactDetails> messages);
        void onError(String error);
    }

    /**
     * Used by createWhatsAppConversation; success delivers a CreateConversationElement and failure
     * goes through onProgress.
     */
    public interface DeviceCallback {
        void onProgress(String message, Integer httpStatus, Integer errorCode);

        void onSuccess(CreateConversationElement loginResult);
    }

    /**
     * Used by getInstagramStoryMention; success delivers a LinkInfo.
     */
    public interface MemberCountCallback {
        void onProgress(String message, Integer httpStatus, Integer errorCode);

        void onSuccess(LinkInfo count);
    }

    /**
     * Used by getChannelQrCode; success delivers one Channel.
     */
    public interface ChannelLogCallback {
        void onSuccess(Channel channel);

        void onError(String msg);
    }
    /**
     * Same method shapes as VoidCallback but a distinct type, so an instance of one cannot be
     * passed where the other is declared; sendMassMessages, closeLiveVideoRoom,
     * addWhatsappContact, requestPhoneAuth, setUserAvailability, postMassMessages and
     * unassignContact use it.
     */
    public interface LoginCallback {
        void onProgress(String message, Integer httpStatus, Integer errorCode);

        void onSuccess();
    }

    /**
     * Shared by getLatestMessage, getGroupchatCaseMessages, getCaseMessages and getEarlyMessages;
     * success delivers ChatMessage lists.
     */
    public interface ImageListCallback {
        void onSuccess(ArrayList<ChatMessage> messages);

        void onError(String msg);
    }

    /**
     * Shared by getTeamCsMembers and getTeamClientMembers.
     */
    public interface AuthorListCallback {
        void onSuccess(ArrayList<Author> authors);

        void onError(String msg);
    }
    /**
     * Used by fetchTeamMembers; success delivers one OrderSummary rather than a list.
     */
    public interface TeamMemberCallback {
        void onSuccess(OrderSummary members);
        void onError(String msg);
    }

    /**
     * Used by getOnlineCustomer; success delivers a CustomerOnline.
     */
    public interface UserProfileCallback {
        void onSuccess(CustomerOnline user);

        void onError(String msg);
    }

    /**
     * Progress is a float here, not the message-and-codes form; sendAttachment, uploadImage and
     * uploadDocument report through it.
     */
    public interface UploadCallback {
        void onError(String error);

        void onSuccess(ChatMessage entity);

        void onProgress(float progress);

    }

    /**
     * Success delivers the Channel together with its EasychatDialog list; sendCard, sendMessage,
     * sendLocation, getChatbotCases, resendMessage and forwardMessage use it.
     */
    public interface ChannelMessageCallback {
        void onSuccess(Channel channel, ArrayList<EasychatDialog> entities);
        void onError(String msg);
    }

    /**
     * Declares no success method; postLineMessage, postWhatsappMessage, postFacebookMessage and
     * postMessage report only through onError and onProgress.
     */
    public interface StatusCallback {
        void onError(String msg);
        void onProgress(String message, Integer httpStatus, Integer errorCode);
    }
    /**
     * Success delivers the body plus a type string; getTeammateContacts and getMyContacts use it.
     */
    public interface ContactListCallback {
        void onSuccess(ContactListElement resultBody, String type);
        void onError(String error);
    }

    /**
     * Used by getTeamChatRooms; success delivers ChatRoom objects.
     */
    public interface ChannelMembersCallback {
        void onSuccess(ArrayList<ChatRoom> members);
        void onError(String error);
    }

    /**
     * Used by startVideoCall; onRoomReady is its only success path and failure goes through
     * onProgress.
     */
    public interface VideoRoomCallback {
        void onRoomReady(VideoRoomParams roomInfo);
        void onProgress(String message, Integer httpStatus, Integer errorCode);
    }
    public void loadChannels(final MessageListCallback messageListCallback);
    public void getOpenOrProcessingCases(final MessageListCallback messageListCallback);
    public void getClosedCases(final MessageListCallback messageListCallback);
    public void getTeammateProcessingCases(final MessageListCallback messageListCallback);
    public void getTeamCsMembers(final AuthorListCallback authorListCallback);
    public void getDefaultReplyLabels(final UserIdListCallback userIdListCallback);
    public void getDefaultReplies(ContactCallback callback);
    public void getTeammateClosedCases(final MessageListCallback messageListCallback);
    /**
     * The token is passed explicitly here and in fetchUser rather than being held by the API.
     */
    public void fetchUserByEmail(String token, String account, UserEmailCallback callback);
    public void getOnlineCustomer(String caseId, UserProfileCallback callback);
    public void fetchUser(String token, UserCallback callback);
    /**
     * The query map is raw, so keys and values are not type-checked at compile time.
     */
    public void getProductFeed(final Map query,final HistoryCallback callback);
    public void fetchTeamMembers(String period, String branchName, String branchId, TeamMemberCallback callback);
    public void postTrackingUrls(String site, String caseId, ArrayList<String> urls, RoomListCallback callback);
    public void loginWithPhone(String team, String phone, String code, ProfileCallback callback);
    public void getCaseById(String caseId, ErrorableCallback callback);
    public void getTeamClientMembers(final AuthorListCallback authorListCallback);
    public void loginWithEmail(String team, String email, String code, ProfileCallback callback);
    public void requestEmailAuth(String email, LoginEmailCallback loginEmailCallback);
    public void getLastMessage(String caseId, FileCallback callback);
    public void setCaseStatus(String caseId, VoidCallback callback);
    public void getContact(String platform, String channelId, String username, TagCallback callback);
    public void getWhatsappPresetParameters(String templateId, String author, String caseId, ChannelInfoCallback callback);
    public void getChannelQrCode(Channel channel, String channelId, ChannelLogCallback callback);
    public void getLatestMessage(String caseId, ImageListCallback callback);
    public void fetchChannelList(ChannelListCallback callback);
    public void getTeamChatRooms(String channelId, ChannelMembersCallback callback);
    public void getContactOrders(String platform, String channelId, String username, String lastOrderId, String limit, MemberListCallback callback);
    public void getContactCart(String platform, String channelId, String username, HistoryCallback callback);
    public void getInstagramStoryMention(String caseId, String messageId, MemberCountCallback callback);
    public void getGroupchatCaseMessages(String caseId, ImageListCallback callback);
    public void getLoginTeams(final String loginType, final String contact, final String code, TeamCallback callback);

    /**
     * start and limit are Strings, so paging values are passed as text; the same holds for the
     * other start/limit methods below.
     */
    public void getCaseMessages(String caseId, String start, String limit, final ImageListCallback callback);

    /**
     * Takes a typed Map<String, Object>, while postMassMessages takes a single JSON string; both
     * report through LoginCallback.
     */
    public void sendMassMessages(Map<String, Object> params, final LoginCallback callback);

    /**
     * Takes a raw Map of parameters, as do postWhatsappMessage, postFacebookMessage and postMessage; what keys they
     * expect is fixed by the implementation.
     */
    public void postLineMessage(final Map params, final StatusCallback statusCallback);
    public void closeLiveVideoRoom(final String roomSid, final LoginCallback callback);

    /**
     * The platform travels as its own argument next to the raw params map, as in postMessage.
     */
    public void postMessageByPlatform(final Map params, final String platform, final ImageCallback callback);

    public void getTeammateContacts(final String platform, final String channelId, final String keyword, final String start, final String limit, final ContactListCallback callback);
    public void sendCard(final String start, final String limit, final Channel channel, final ChannelMessageCallback callback);
    public void addWhatsappContact(final String channelId, final String name, final String countryCode, final String phone, final String email, final LoginCallback callback);
    /**
     * sendMessage, resendMessage and forwardMessage take the same CaseQueryOptions, paging strings
     * and Channel, and all report through ChannelMessageCallback.
     */
    public void sendMessage(final CaseQueryOptions opts, final String start, final String limit, final Channel channel, final ChannelMessageCallback callback);
    public void sendLocation(final String start, final String limit, final Channel channel, final ChannelMessageCallback callback);
    public void sendAttachment(final File attachment, final UploadCallback sendCallback);
    public void getChatbotCases(final String start, final String limit, final Channel channel, final ChannelMessageCallback callback);
    public void getMyContacts(String platform, String channelId, String keyword, String start, String limit, ContactListCallback callback);

    public void postWhatsappMessage(final Map params, final StatusCallback callback);
    /**
     * The boolean parameter b is primitive, so a value must always be supplied.
     */
    public void createWhatsAppConversation(final String orgId, final String token, final String platform, final String callId, final boolean b, DeviceCallback callback);
    public void requestPhoneAuth(final String phone, final LoginCallback callback);
    public void resendMessage(final CaseQueryOptions opts, String start, String limit, final Channel channel, final ChannelMessageCallback callback);
    public void forwardMessage(final CaseQueryOptions opts, String start, String limit, final Channel channel, final ChannelMessageCallback callback);

    public void uploadProfilePicture(File file, final String kind, FileUploadCallback callback);
    /**
     * duration is sent as its decimal string; progress and result come back through the
     * UploadCallback.
     */
    public void uploadImage(File file, EasychatDialog easychatDialog, int duration, final String messageId, final UploadCallback callback);
    public void uploadWhatsappPhoto(File audioFile, final String conversationId, final FileCallback callback);
    public void uploadPhoto(File file, EasychatDialog easychatDialog, int duration, FileCallback callback);
    public void uploadDocument(File uploadFile, final String imageUrl, final UploadCallback sendCallback);
    /**
     * duration is sent as its decimal string; the EasychatDialog gives the case id and platform.
     */
    public void uploadMedia(File file, EasychatDialog easychatDialog, int duration, final String messageId, FileCallback callback);


    public void updateClientUserEmail(final String username, final String platform, final String channelId, final String email, final SimpleCallback callback);

    /**
     * Sets the custom tags of a case's contact; the facebook flag goes with the request.
     */
    public void updateContactCustomTags(final boolean facebook, ArrayList<String> tagIds, final String caseId, final String userId, final String channelId, final SimpleCallback callback);

    public void  moveChannel(String start, final String limit, final Channel channel, final MessageListCallback callback);
    public void  inviteUsers(String start, final String limit, final Channel channel, final MessageListCallback callback);
    /**
     * Takes a list of case ids, so several cases are handled in one request;
     * bulkReopenCases and bulkCloseCases also take lists.
     */
    public void bulkSetCaseStatus(ArrayList<String> caseIds, VoidCallback callback);
    public void getRefreshedMedia(String caseId, final String messageId, final ResultCallback callback);


    public void  syncChannels(final MessageListCallback messageListCallback);
    public void  passCase(String caseId, final String agentId, final String shopLocationCode, final VoidCallback callback);
    public void  reopenCase(String caseId, final VoidCallback callback);
    public void  updateCaseNote(String caseId, String note, final SimpleCallback callback);
    public void  bulkReopenCases(ArrayList<String> caseIds, VoidCallback callback);
    public void  updateUserCustomName(String username, final String name, final SimpleCallback callback);
    public void  searchCases(final String keyword, final String name, final String email, final String phone, final MessageListCallback callback);
    /**
     * notify is primitive, as in closeCase, so it cannot be null.
     */
    public void  bulkCloseCases(final ArrayList<String> caseIds, final boolean notify, final VoidCallback callback);

    public void  takeOverCase(final String caseId, final String agentId, final VoidCallback callback);
    /**
     * Takes a boxed Boolean, so null can be passed, unlike closeCase, which takes a primitive
     * boolean.
     */
    public void  setUserAvailability(final String userId, final Boolean available, final LoginCallback callback);
    public void postMassMessages(final String json, final LoginCallback callback);

    /**
     * Unlike the other operations, success here is reported through onRoomReady rather than
     * onSuccess.
     */
    public void startVideoCall(String caseId, String identity, String comment, VideoRoomCallback callback);

    public void  updateClientUserPhone(String username, String platform, String channelId, final String phone, final SimpleCallback callback);
    /**
     * earlier is a boxed Boolean, so null compiles here.
     */
    public void  getEarlyMessages(final String caseId, final Boolean earlier, final ImageListCallback callback);
    /**
     * closeCase is a primitive boolean, so every caller must choose a value.
     */
    public void  unassignContact(String platform, final String channelId, final String username, boolean closeCase,final LoginCallback callback);
    /**
     * Boolean here is boxed, so null is accepted at compile time; closeCase below uses the
     * primitive form.
     */
    public void  setDeviceNotificationEnabled(final String deviceId, final Boolean enabled, final SimpleCallback callback);
    public void  closeCase(final String caseId, final boolean notify, final VoidCallback callback);

    /**
     * Unlike getOpenCaseUnreadCount and getMyCaseUnreadCount, this takes no callback, so its completion is not reported to the
     * caller.
     */
    public void disconnect();

    /**
     * getOpenCaseUnreadCount and getMyCaseUnreadCount report through IntCallback, so success yields an int code rather than an
     * object.
     */
    public void getOpenCaseUnreadCount(IntCallback callback);
    public void getMyCaseUnreadCount(IntCallback callback);

    public void postFacebookMessage(final Map params, StatusCallback callback);
    public void postMessage(final Map params, final String platform, StatusCallback callback);
}
