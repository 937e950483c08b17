/*
 * Supplies a ChatApi in which each operation returns at once without doing any work, shared
 * through one lazily created instance. Callers get it from getInstance and can pass it wherever a
 * ChatApi is expected. No method reads its arguments, touches a dialog or calls back, so no state
 * passes between calls and calls may come in any order or be repeated. Code that waits on a
 * callback from it never continues, so any loading or progress view that code started must be
 * ended by that code.
 */
package app.realm;

import app.chat.ChatApi;
import app.chat.dialog.EasychatDialog;
import co.jalmenix.jalmenix.data.bean.Channel;
import query.CaseQueryOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

// Empty ChatApi: every call is ignored and no callback is invoked.
public class NoOpDataSource implements ChatApi {
    /**
     * Holds the shared instance. It is public, so an outside assignment replaces what getInstance
     * returns, and setting it to null makes the next getInstance call build a fresh one.
     */
    public static NoOpDataSource instance = null;

    public static NoOpDataSource getInstance() {
        // Creates the object only on the first call; later calls return that same object until the
        // field is changed.
        if (null == instance) {
            instance = new NoOpDataSource();
        }
        return instance;
    }

    @Override
    public void getDefaultReplyLabels(UserIdListCallback callback) {

    }

    /**
     * Neither params nor backup is read, so the Map is left as it was and no image reaches the
     * ImageCallback.
     */
    @Override
    public void postMessageByPlatform(Map params, String backup, ImageCallback callback) {

    }

    @Override
    public void postLineMessage(Map params, StatusCallback callback) {

    }

    /**
     * The sender list is neither read nor changed, and the notify flag affects nothing.
     */
    @Override
    public void updateContactCustomTags(boolean notify, ArrayList<String> sender, String credentials, String _id, String channelId, SimpleCallback callback) {

    }

    /**
     * Holds no connection, so this can be called before any other method, or many times in a row,
     * with no effect.
     */
    @Override
    public void disconnect() {

    }

    @Override
    public void getWhatsappPresetParameters(String credentials, String id, String channelId, ChannelInfoCallback callback) {

    }

    /**
     * The MessageListCallback is never called, so a caller waiting for channels to fill a list
     * keeps its list as it was.
     */
    @Override
    public void loadChannels(MessageListCallback callback) {

    }

    @Override
    public void passCase(String credentials, String channelId, String name, VoidCallback callback) {

    }

    @Override
    public void searchCases(String credentials, String channelId, String teamId, String userId, MessageListCallback callback) {

    }

    @Override
    public void getContactCart(String credentials, String userId, String member, HistoryCallback callback) {

    }

    /**
     * isMuted is ignored, and a null channelId or callback raises no exception because no argument
     * is dereferenced.
     */
    @Override
    public void closeCase(String channelId, boolean isMuted, VoidCallback callback) {

    }

    /**
     * The file is never opened, so a missing or unreadable path causes no error here.
     */
    @Override
    public void uploadProfilePicture(File path, String channelId, FileUploadCallback callback) {

    }

    @Override
    public void getTeammateContacts(String channelId, String userId, String androidId, String filename, String attachmentId, ContactListCallback callback) {

    }

    /**
     * Neither the file nor the case is read: nothing is uploaded, and a caller that showed a
     * progress view before this call must close it itself, or it stays on screen.
     */
    @Override
    public void uploadImage(File path, EasychatDialog progressDialog, int id, String channelId, UploadCallback callback) {

    }

    @Override
    public void addWhatsappContact(String channelId, String type, String credentials, String userId, String name, LoginCallback callback) {

    }

    /**
     * preview is a boxed Boolean that is never unboxed, so passing null does not throw.
     */
    @Override
    public void getEarlyMessages(String text, Boolean preview, ImageListCallback callback) {

    }

    @Override
    public void getTeamClientMembers(AuthorListCallback callback) {

    }

    @Override
    public void updateCaseNote(String credentials, String channelId, SimpleCallback callback) {

    }

    @Override
    public void getRefreshedMedia(String channelId, String _id, ResultCallback callback) {

    }

    @Override
    public void postWhatsappMessage(Map params, StatusCallback callback) {

    }

    @Override
    public void getTeammateClosedCases(MessageListCallback callback) {

    }

    @Override
    public void syncChannels(MessageListCallback callback) {

    }

    @Override
    public void getLastMessage(String credentials, FileCallback callback) {

    }

    @Override
    public void requestEmailAuth(String credentials, LoginEmailCallback callback) {

    }

    @Override
    public void getTeamCsMembers(AuthorListCallback callback) {

    }

    @Override
    public void getTeammateProcessingCases(MessageListCallback callback) {

    }

    @Override
    public void postMessage(Map params, String backup, StatusCallback callback) {

    }

    @Override
    public void fetchUser(String credentials, UserCallback callback) {

    }

    /**
     * area is never unboxed either, so null is accepted, and the LoginCallback gets no reply.
     */
    @Override
    public void setUserAvailability(String text, Boolean area, LoginCallback callback) {

    }

    @Override
    public void requestPhoneAuth(String text, LoginCallback callback) {

    }

    /**
     * The attachment is not read and the UploadCallback hears nothing, so no progress or result is
     * ever reported.
     */
    @Override
    public void sendAttachment(File file, UploadCallback callback) {

    }

    @Override
    public void getLoginTeams(String credentials, String userId, String text, TeamCallback callback) {

    }

    @Override
    public void closeLiveVideoRoom(String channelId, LoginCallback callback) {

    }

    @Override
    public void getGroupchatCaseMessages(String text, ImageListCallback callback) {

    }

    /**
     * The CaseQueryOptions and Channel objects are left untouched, and the ChannelMessageCallback
     * never receives a sent message.
     */
    @Override
    public void sendMessage(CaseQueryOptions text, String backup, String _id, Channel channel, ChannelMessageCallback callback) {

    }

    @Override
    public void updateClientUserEmail(String credentials, String channelId, String teamId, String _id, SimpleCallback callback) {

    }

    @Override
    public void getTeamChatRooms(String text, ChannelMembersCallback callback) {

    }

    @Override
    public void updateUserCustomName(String credentials, String channelId, SimpleCallback callback) {

    }

    @Override
    public void getInstagramStoryMention(String channelId, String fixture, MemberCountCallback callback) {

    }

    @Override
    public void reopenCase(String text, VoidCallback callback) {

    }

    @Override
    public void postFacebookMessage(Map params, StatusCallback callback) {

    }

    @Override
    public void getOnlineCustomer(String text, UserProfileCallback callback) {

    }

    /**
     * Returns without calling the IntCallback, so no unread count ever reaches the caller.
     */
    @Override
    public void getMyCaseUnreadCount(IntCallback callback) {

    }

    /**
     * progressDialog is neither shown nor dismissed here, so a dialog the caller opened stays
     * open. The id and avatar values are ignored.
     */
    @Override
    public void uploadMedia(File path, EasychatDialog progressDialog, int id, String avatar, FileCallback callback) {

    }

    @Override
    public void getContactOrders(String credentials, String id, String userId, String channelId, String androidId, MemberListCallback callback) {

    }

    @Override
    public void createWhatsAppConversation(String _id, String credentials, String deviceToken, String vendor, boolean ignored, DeviceCallback callback) {

    }

    /**
     * As in uploadMedia, the dialog is left as the caller set it, and the tab value changes
     * nothing.
     */
    @Override
    public void uploadPhoto(File image, EasychatDialog dialog, int tab, FileCallback callback) {

    }

    /**
     * The credentials map is neither read nor modified, so its contents are the same after the
     * call.
     */
    @Override
    public void sendMassMessages(Map<String, Object> credentials, LoginCallback callback) {

    }

    @Override
    public void getMyContacts(String channelId, String filename, String title, String uuid, String auth, ContactListCallback callback) {

    }

    @Override
    public void moveChannel(String channelId, String teamId, Channel body, MessageListCallback callback) {

    }

    @Override
    public void getCaseMessages(String text, String query, String credentials, ImageListCallback callback) {

    }

    @Override
    public void getContact(String credentials, String query, String channelId, TagCallback callback) {

    }

    @Override
    public void getProductFeed(Map credentials, HistoryCallback callback) {

    }

    @Override
    public void getClosedCases(MessageListCallback callback) {

    }

    @Override
    public void takeOverCase(String channelId, String name, VoidCallback callback) {

    }

    /**
     * isMuted is a boxed Boolean that is never unboxed, so null is accepted without an exception.
     */
    @Override
    public void setDeviceNotificationEnabled(String channelId, Boolean isMuted, SimpleCallback callback) {

    }

    /**
     * Like sendMessage and resendMessage, this drops its Channel and CaseQueryOptions without
     * touching them.
     */
    @Override
    public void forwardMessage(CaseQueryOptions name, String channelId, String _id, Channel message, ChannelMessageCallback callback) {

    }

    /**
     * Like getMyCaseUnreadCount, this returns at once without a callback.
     */
    @Override
    public void getOpenCaseUnreadCount(IntCallback callback) {

    }

    @Override
    public void getLatestMessage(String teamId, ImageListCallback callback) {

    }

    @Override
    public void inviteUsers(String action, String topic, Channel channel, MessageListCallback callback) {

    }

    /**
     * The id list is not iterated, so an empty, null or duplicated list all give the same result:
     * nothing happens.
     */
    @Override
    public void bulkReopenCases(ArrayList<String> channelId, VoidCallback callback) {

    }

    @Override
    public void resendMessage(CaseQueryOptions name, String channelId, String _id, Channel message, ChannelMessageCallback callback) {

    }

    @Override
    public void fetchTeamMembers(String teamId, String credentials, String text, TeamMemberCallback callback) {

    }

    @Override
    public void unassignContact(String query, String type, String credentials, boolean forceFresh, LoginCallback callback) {

    }

    /**
     * The ErrorableCallback is called neither on success nor on failure, so the caller's error
     * handling never runs.
     */
    @Override
    public void getCaseById(String url, ErrorableCallback callback) {

    }

    /**
     * No document is sent, and the UploadCallback stays silent whatever the file or channelId.
     */
    @Override
    public void uploadDocument(File path, String channelId, UploadCallback callback) {

    }

    @Override
    public void updateClientUserPhone(String fixture, String title, String subtitle, String query, SimpleCallback callback) {

    }

    @Override
    public void sendCard(String channelId, String _id, Channel channel, ChannelMessageCallback callback) {

    }

    @Override
    public void getChannelQrCode(Channel channel, String message, ChannelLogCallback callback) {

    }

    @Override
    public void getDefaultReplies(ContactCallback callback) {

    }

    @Override
    public void fetchChannelList(ChannelListCallback callback) {

    }

    @Override
    public void sendLocation(String text, String _id, Channel channel, ChannelMessageCallback callback) {

    }

    @Override
    public void getOpenOrProcessingCases(MessageListCallback callback) {

    }

    @Override
    public void postMassMessages(String text, LoginCallback callback) {

    }

    /**
     * The type list and webId are not read, and the RoomListCallback gets no rooms.
     */
    @Override
    public void postTrackingUrls(String webId, String channelId, ArrayList<String> type, RoomListCallback callback) {

    }

    @Override
    public void setCaseStatus(String url, VoidCallback callback) {

    }

    /**
     * Both the id list and the personality flag are ignored, so this bulk call changes no case.
     */
    @Override
    public void bulkCloseCases(ArrayList<String> channelId, boolean personality, VoidCallback callback) {

    }

    /**
     * As with the other bulk calls, the list is neither read nor changed.
     */
    @Override
    public void bulkSetCaseStatus(ArrayList<String> androidId, VoidCallback callback) {

    }

    @Override
    public void fetchUserByEmail(String credentials, String text, UserEmailCallback callback) {

    }

    @Override
    public void uploadWhatsappPhoto(File path, String channelId, FileCallback callback) {

    }

    /**
     * No login is attempted, so the ProfileCallback never delivers a profile to the caller.
     */
    @Override
    public void loginWithPhone(String _id, String channelId, String credentials, ProfileCallback callback) {

    }

    @Override
    public void loginWithEmail(String query, String _id, String credentials, ProfileCallback callback) {

    }

    /**
     * No call is started: the VideoRoomCallback receives no room, and the user, name and fixture
     * strings go unused.
     */
    @Override
    public void startVideoCall(String user, String name, String fixture, VideoRoomCallback callback) {

    }

    /**
     * Ignores _id, title and the Channel, and the ChannelMessageCallback is never called.
     */
    @Override
    public void getChatbotCases(String _id, String title, Channel message, ChannelMessageCallback callback) {

    }
}
