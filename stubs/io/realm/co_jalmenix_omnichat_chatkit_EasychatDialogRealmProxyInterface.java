// Replaces the accessor interface that the Realm annotation processor generates for app.chat.dialog.EasychatDialog
// (io.realm.co_jalmenix_omnichat_chatkit_EasychatDialogRealmProxyInterface); written from the accessors the model overrides.
package io.realm;

import app.chat.dialog.ChatMessage;
import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.chatkit.Group;

import java.util.Date;

/**
 * One realmGet$/realmSet$ pair per persisted field of EasychatDialog. The in-memory store reads and writes
 * the fields directly, so these accessors only keep the model's own indirection compiling.
 */
public interface co_jalmenix_omnichat_chatkit_EasychatDialogRealmProxyInterface {
    String realmGet$mAgentUserName();
    String realmGet$mAsignedAgentShopLocationCode();
    String realmGet$mAsignedAgentShopLocationName();
    String realmGet$mAsignedAgentUserName();
    String realmGet$mChannelId();
    String realmGet$mChannelName();
    ChatMessage realmGet$mChatkitMessage();
    long realmGet$mCloseRoomDate();
    String realmGet$mCustomerUserName();
    String realmGet$mDialogName();
    String realmGet$mDialogPhoto();
    String realmGet$mFbPageId();
    String realmGet$mFbPageName();
    long realmGet$mFirstCustomerLiveChatMessageDate();
    long realmGet$mFollowupDate();
    Group realmGet$mGroup();
    /**
     * The list accessors use the raw RealmList type here, where the interface that Realm generates
     * declares each list with its element type.
     */
    RealmList realmGet$mGroupContacts();
    String realmGet$mIGBusinessId();
    String realmGet$mIGBusinessName();
    String realmGet$mId();
    Boolean realmGet$mIsFbRoom();
    Boolean realmGet$mIsIGRoom();
    Boolean realmGet$mIsLineRoom();
    Boolean realmGet$mIsPinnedRoom();
    Boolean realmGet$mIsWechatRoom();
    Boolean realmGet$mIsWhatsappRoom();
    Date realmGet$mLastMessageDate();
    String realmGet$mLastMessageText();
    String realmGet$mLastRefererUrl();
    String realmGet$mLineChannelId();
    String realmGet$mLineChannelName();
    ChatMessage realmGet$mLocalLastReadMessage();
    String realmGet$mLocalLastReadMessageId();
    RealmList realmGet$mMessages();
    String realmGet$mNote();
    String realmGet$mPlatform();
    int realmGet$mSearchResultCount();
    int realmGet$mStatus();
    String realmGet$mTeamName();
    String realmGet$mType();
    int realmGet$mUnreadCount();
    RealmList realmGet$mUsers();
    String realmGet$mWechatAccId();
    String realmGet$mWechatAccName();
    Boolean realmGet$mWhatsAppAllowMessage();
    long realmGet$mWhatsAppConversationExpiredAt();
    String realmGet$mWhatsappAccId();
    String realmGet$mWhatsappChannelName();
    void realmSet$mAgentUserName(String agentUserName);
    void realmSet$mAsignedAgentShopLocationCode(String asignedAgentShopLocationCode);
    void realmSet$mAsignedAgentShopLocationName(String asignedAgentShopLocationName);
    void realmSet$mAsignedAgentUserName(String asignedAgentUserName);
    void realmSet$mChannelId(String channelId);
    void realmSet$mChannelName(String channelName);
    void realmSet$mChatkitMessage(ChatMessage chatkitMessage);
    void realmSet$mCloseRoomDate(long closeRoomDate);
    void realmSet$mCustomerUserName(String customerUserName);
    void realmSet$mDialogName(String dialogName);
    void realmSet$mDialogPhoto(String dialogPhoto);
    void realmSet$mFbPageId(String fbPageId);
    void realmSet$mFbPageName(String fbPageName);
    void realmSet$mFirstCustomerLiveChatMessageDate(long firstCustomerLiveChatMessageDate);
    void realmSet$mFollowupDate(long followupDate);
    void realmSet$mGroup(Group group);
    void realmSet$mGroupContacts(RealmList realmList);
    void realmSet$mIGBusinessId(String igBusinessId);
    void realmSet$mIGBusinessName(String igBusinessName);
    void realmSet$mId(String id);
    void realmSet$mIsFbRoom(Boolean isFbRoom);
    void realmSet$mIsIGRoom(Boolean isIGRoom);
    void realmSet$mIsLineRoom(Boolean isLineRoom);
    void realmSet$mIsPinnedRoom(Boolean isPinnedRoom);
    void realmSet$mIsWechatRoom(Boolean isWechatRoom);
    void realmSet$mIsWhatsappRoom(Boolean isWhatsappRoom);
    void realmSet$mLastMessageDate(Date lastMessageDate);
    void realmSet$mLastMessageText(String lastMessageText);
    void realmSet$mLastRefererUrl(String lastRefererUrl);
    void realmSet$mLineChannelId(String lineChannelId);
    void realmSet$mLineChannelName(String lineChannelName);
    void realmSet$mLocalLastReadMessage(ChatMessage localLastReadMessage);
    void realmSet$mLocalLastReadMessageId(String localLastReadMessageId);
    void realmSet$mMessages(RealmList realmList);
    void realmSet$mNote(String note);
    void realmSet$mPlatform(String platform);
    void realmSet$mSearchResultCount(int searchResultCount);
    void realmSet$mStatus(int status);
    void realmSet$mTeamName(String teamName);
    void realmSet$mType(String type);
    void realmSet$mUnreadCount(int unreadCount);
    void realmSet$mUsers(RealmList realmList);
    void realmSet$mWechatAccId(String wechatAccId);
    void realmSet$mWechatAccName(String wechatAccName);
    void realmSet$mWhatsAppAllowMessage(Boolean whatsAppAllowMessage);
    void realmSet$mWhatsAppConversationExpiredAt(long whatsAppConversationExpiredAt);
    void realmSet$mWhatsappAccId(String whatsappAccId);
    void realmSet$mWhatsappChannelName(String whatsappChannelName);
}
