/*
 * Models one chat room as a Realm-stored record that also serves as a ChatKit dialog, holding its
 * identity, display data, agents and customer, per-channel account ids and names, room-type flags,
 * timestamps, messages and participants. Each public getX or setX forwards to a realmGet$ or
 * realmSet$ method, and only that pair touches the backing field. Realm's proxy subclass overrides
 * that pair for managed objects, so the same public calls reach the database row instead of the
 * plain Java field. The constructor fills most fields with defaults through the same setters.
 * ChatKit reads the id, name, photo, last message, users and unread count through the IDialog
 * methods.
 */
package app.chat.dialog;

import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.chatkit.Group;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.co_jalmenix_omnichat_chatkit_EasychatDialogRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;
import java.util.List;

import com.stfalcon.chatkit.commons.models.IUser;

/**
 * The class extends RealmObject and implements the proxy interface, so every persisted field needs
 * a matching realmGet$/realmSet$ pair. Adding a field without both methods leaves it unreachable
 * through a managed proxy. The IDialog type argument is the general IMessage, but getLastMessage
 * narrows its return to ChatMessage and the setters cast incoming messages to it.
 */
public class EasychatDialog extends RealmObject implements com.stfalcon.chatkit.commons.models.IDialog<com.stfalcon.chatkit.commons.models.IMessage>,
        co_jalmenix_omnichat_chatkit_EasychatDialogRealmProxyInterface {

    // Realm
    @PrimaryKey
    private String mId;
    private String mDialogPhoto;
    private String mDialogName;
    private String mTeamName;
    private String mCustomerUserName;
    private String mAgentUserName;
    private String mAsignedAgentUserName;

    private String mLineChannelId;
    private String mLineChannelName;

    private String mFbPageId;
    private String mFbPageName;
    /**
     * Stored apart from mLocalLastReadMessage. No method in this class keeps this id equal to that
     * message's id, so callers must update both if they rely on them matching.
     */
    private String mLocalLastReadMessageId;
    private String mWhatsappAccId;
    private String mWhatsappChannelName;

    private String mIGBusinessId;
    private String mIGBusinessName;

    private String mWechatAccId;
    private String mWechatAccName;

    private String mAsignedAgentShopLocationName;
    private String mAsignedAgentShopLocationCode;

    /**
     * mLastMessageDate and mLastMessageText are separate from mChatkitMessage, which
     * getLastMessage returns. setLastMessage does not touch them, so the two views of the last
     * message stay in step only if callers set both.
     */
    private Date mLastMessageDate;
    private String mLastMessageText;

    /**
     * The constructor never sets mStatus, so a new dialog starts at the int default of 0.
     */
    private int mStatus;
    /**
     * Persisted as a Realm to-many link of ChatMessage rows. The constructor gives each dialog its
     * own empty list, so getMessages is non-null until setMessages is handed a null.
     */
    private RealmList<ChatMessage> mMessages;
    /**
     * Backs both getLastMessage and the two message setters, so it is the single last-message
     * object ChatKit sees.
     */
    private ChatMessage mChatkitMessage;
    private ChatMessage mLocalLastReadMessage;
    private int mSearchResultCount;
    /**
     * Set to 0 in the constructor, unlike the three date longs further down, which start at -1.
     */
    private long mWhatsAppConversationExpiredAt;
    /**
     * Read by both getAuthors and getUsers, so the typed and the ChatKit view share one list, and
     * setUsers replaces it for both.
     */
    private RealmList<Author> mUsers;

    /**
     * These are boxed Booleans. The constructor sets each to false, but the setters accept null,
     * and a caller that unboxes a null value throws NullPointerException.
     */
    private Boolean mIsFbRoom;
    private Boolean mIsIGRoom;
    private Boolean mIsLineRoom;
    private Boolean mIsWhatsappRoom;
    private Boolean mIsWechatRoom;
    // Pin room boolean, default is false.
    private Boolean mIsPinnedRoom;
    private Boolean mWhatsAppAllowMessage;
    // First customer message date
    private long mFirstCustomerLiveChatMessageDate;
    // Close room date
    private long mCloseRoomDate;
    // Follow up date
    private long mFollowupDate;
    // Last referer URL
    private String mLastRefererUrl;
    //Dialog type
    private String mType;
    /**
     * mGroup and mGroupContacts start as a fresh Group and an empty list in the constructor, so a
     * non-group dialog still returns non-null objects here.
     */
    private Group mGroup;
    private RealmList<Author> mGroupContacts;

    /**
     * The constructor leaves mNote and mLastRefererUrl unset, so they read as null on a new
     * dialog, unlike the other String fields.
     */
    private String mNote;

    private String mPlatform;
    private String mChannelId;
    private String mChannelName;
    /**
     * The constructor does not set this either, so a new dialog reports an unread count of 0 to
     * ChatKit.
     */
    private int mUnreadCount;

    /**
     * The no-argument constructor is also what Realm uses to build instances, so every default set
     * here applies to unmanaged objects and proxies alike.
     */
    public EasychatDialog() {
        // Injection runs before any default is written, so the realmSet$ calls below run on a
        // proxy whose object context is already in place.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Initialize the defaults
        realmSet$mId("");
        // Each String listed here gets a non-null starting value, so getters on a new dialog
        // return a string rather than null. mNote and mLastRefererUrl are not in this list.
        realmSet$mDialogPhoto("");
        realmSet$mDialogName("");
        realmSet$mTeamName("");
        realmSet$mCustomerUserName("");
        realmSet$mAgentUserName("");
        realmSet$mAsignedAgentUserName("");
        realmSet$mLineChannelId("");
        realmSet$mLineChannelName("");
        realmSet$mFbPageId("");
        realmSet$mFbPageName("");
        realmSet$mLocalLastReadMessageId("");
        realmSet$mWhatsappAccId("");
        realmSet$mWhatsappChannelName("");
        realmSet$mIGBusinessId("");
        realmSet$mIGBusinessName("");
        realmSet$mWechatAccId("");
        realmSet$mWechatAccName("");

        realmSet$mAsignedAgentShopLocationName("");
        realmSet$mAsignedAgentShopLocationCode("");


        // Each new dialog gets its own lists and placeholder ChatMessage objects rather than
        // shared ones, so changing one dialog's lists never changes another's. When an unmanaged
        // dialog is copied into Realm, these linked objects are copied with it.
        realmSet$mMessages(new RealmList<>());
        // getLastMessage and getLocalLastReadMessage therefore return an empty ChatMessage, not
        // null, until a real message is set.
        realmSet$mChatkitMessage(new ChatMessage());
        realmSet$mLocalLastReadMessage(new ChatMessage());
        realmSet$mSearchResultCount(0);
        realmSet$mWhatsAppConversationExpiredAt(0);
        realmSet$mUsers(new RealmList<>());

        // Every room-type flag starts false. Nothing in this class keeps the flags mutually
        // exclusive, so several can be true at once if callers set them that way.
        realmSet$mIsFbRoom(false);
        realmSet$mIsIGRoom(false);
        realmSet$mIsLineRoom(false);
        realmSet$mIsWhatsappRoom(false);
        realmSet$mIsWechatRoom(false);
        realmSet$mIsPinnedRoom(false);
        realmSet$mWhatsAppAllowMessage(false);
        // The three date longs start at -1 rather than 0, so code reading
        // getFirstCustomerLiveChatMessageDate, getCloseRoomDate or getFollowupDate sees -1 on a
        // dialog where nothing has set them.
        realmSet$mFirstCustomerLiveChatMessageDate(-1);
        realmSet$mCloseRoomDate(-1);
        realmSet$mFollowupDate(-1);

        // The generic platform and channel fields get defaults alongside the per-channel ones
        // above.
        realmSet$mPlatform("");
        realmSet$mChannelId("");
        realmSet$mChannelName("");
        realmSet$mLastMessageText("");
        realmSet$mType("");

        // A placeholder Group is created here, so getGroup is non-null on a new dialog even when
        // it is not a group chat.
        realmSet$mGroup(new Group());
        realmSet$mGroupContacts(new RealmList<>());
    }

    /**
     * Public getters call realmGet$ instead of reading the field, because on a managed object
     * Realm's override of realmGet$ reads the stored row and the Java field is not filled.
     */
    public String getAgentUserName() {
        return realmGet$mAgentUserName();
    }

    public String getAsignedAgentShopLocationCode() {
        return realmGet$mAsignedAgentShopLocationCode();
    }

    public String getAsignedAgentShopLocationName() {
        return realmGet$mAsignedAgentShopLocationName();
    }

    public String getAsignedAgentUserName() {
        return realmGet$mAsignedAgentUserName();
    }

    /**
     * Returns the same list object as getUsers, typed as Author for callers outside ChatKit.
     */
    public RealmList<Author> getAuthors() {
        return realmGet$mUsers();
    }

    public String getChannelId() {
        return realmGet$mChannelId();
    }

    public String getChannelName() {
        return realmGet$mChannelName();
    }

    /**
     * Reads -1 until a close date is stored, as set by the constructor.
     */
    public long getCloseRoomDate() {
        return realmGet$mCloseRoomDate();
    }

    public String getCustomerUserName() {
        return realmGet$mCustomerUserName();
    }

    @Override
    public String getDialogName() {
        return realmGet$mDialogName();
    }

    @Override
    public String getDialogPhoto() {
        return realmGet$mDialogPhoto();
    }

    public String getFbPageId() {
        return realmGet$mFbPageId();
    }

    public String getFbPageName() {
        return realmGet$mFbPageName();
    }

    /**
     * Like getFollowupDate and getCloseRoomDate, this returns -1 until a value has been stored.
     */
    public long getFirstCustomerLiveChatMessageDate() {
        return realmGet$mFirstCustomerLiveChatMessageDate();
    }

    public long getFollowupDate() {
        return realmGet$mFollowupDate();
    }

    public Group getGroup() {
        return realmGet$mGroup();
    }

    public RealmList<Author> getGroupContacts() {
        return realmGet$mGroupContacts();
    }

    public String getIGBusinessId() {
        return realmGet$mIGBusinessId();
    }

    public String getIGBusinessName() {
        return realmGet$mIGBusinessName();
    }

    @Override
    public String getId() {
        return realmGet$mId();
    }

    /**
     * May return null if a caller stored null through the matching setter, even though the
     * constructor starts the flag at false.
     */
    public Boolean getIsFbRoom() {
        return realmGet$mIsFbRoom();
    }

    public Boolean getIsIGRoom() {
        return realmGet$mIsIGRoom();
    }

    public Boolean getIsLineRoom() {
        return realmGet$mIsLineRoom();
    }

    public Boolean getIsPinnedRoom() {
        return realmGet$mIsPinnedRoom();
    }

    public Boolean getIsWechatRoom() {
        return realmGet$mIsWechatRoom();
    }

    public Boolean getIsWhatsappRoom() {
        return realmGet$mIsWhatsappRoom();
    }

    /**
     * Returns mChatkitMessage, not a value built from mLastMessageText or mLastMessageDate. A new
     * dialog returns the empty ChatMessage from the constructor.
     */
    @Override
    public ChatMessage getLastMessage() {
        return realmGet$mChatkitMessage();
    }

    /**
     * Null on a new dialog, since the constructor never sets it.
     */
    public Date getLastMessageDate() {
        return realmGet$mLastMessageDate();
    }

    public String getLastMessageText() {
        return realmGet$mLastMessageText();
    }

    public String getLastRefererUrl() {
        return realmGet$mLastRefererUrl();
    }

    public String getLineChannelId() {
        return realmGet$mLineChannelId();
    }

    public String getLineChannelName() {
        return realmGet$mLineChannelName();
    }

    /**
     * Starts as the empty ChatMessage from the constructor, independent of
     * getLocalLastReadMessageId.
     */
    public ChatMessage getLocalLastReadMessage() {
        return realmGet$mLocalLastReadMessage();
    }

    public String getLocalLastReadMessageId() {
        return realmGet$mLocalLastReadMessageId();
    }

    /**
     * Returns the live list itself, not a copy, so adding to or removing from it changes this
     * dialog's messages. On a managed object that must happen inside a Realm write transaction.
     */
    public RealmList<ChatMessage> getMessages() {
        return realmGet$mMessages();
    }

    /**
     * Returns null until setNote is called, because the constructor does not set a note.
     */
    public String getNote() {
        return realmGet$mNote();
    }

    public String getPlatform() {
        return realmGet$mPlatform();
    }

    public int getSearchResultCount() {
        return realmGet$mSearchResultCount();
    }

    /**
     * Returns 0 on a new dialog, the int default, since the constructor never sets a status.
     */
    public int getStatus() {
        return realmGet$mStatus();
    }

    public String getTeamName() {
        return realmGet$mTeamName();
    }

    public String getType() {
        return realmGet$mType();
    }

    /**
     * Part of the IDialog contract. The value is only what setUnreadCount last stored, or 0, and
     * is not counted from mMessages.
     */
    @Override
    public int getUnreadCount() {
        return realmGet$mUnreadCount();
    }

    /**
     * Shares its list with getAuthors and returns it under ChatKit's wildcard type, so ChatKit can
     * read the participants but cannot add to the list through this reference.
     */
    @Override
    public List<? extends IUser> getUsers() {
        return realmGet$mUsers();
    }

    public String getWechatAccId() {
        return realmGet$mWechatAccId();
    }

    public String getWechatAccName() {
        return realmGet$mWechatAccName();
    }

    /**
     * Boxed like the room-type flags, so a stored null comes back as null.
     */
    public Boolean getWhatsAppAllowMessage() {
        return realmGet$mWhatsAppAllowMessage();
    }

    /**
     * Starts at 0, unlike the -1 defaults of the other date longs.
     */
    public long getWhatsAppConversationExpiredAt() {
        return realmGet$mWhatsAppConversationExpiredAt();
    }

    public String getWhatsappAccId() {
        return realmGet$mWhatsappAccId();
    }

    public String getWhatsappChannelName() {
        return realmGet$mWhatsappChannelName();
    }

    /**
     * The realmGet$ methods read the plain fields and apply to unmanaged instances only. For
     * managed objects Realm's proxy overrides them, so logic added here runs only on unmanaged
     * objects.
     */
    @Override
    public String realmGet$mAgentUserName() {
        return this.mAgentUserName;
    }

    @Override
    public String realmGet$mAsignedAgentShopLocationCode() {
        return this.mAsignedAgentShopLocationCode;
    }

    @Override
    public String realmGet$mAsignedAgentShopLocationName() {
        return this.mAsignedAgentShopLocationName;
    }

    @Override
    public String realmGet$mAsignedAgentUserName() {
        return this.mAsignedAgentUserName;
    }

    @Override
    public String realmGet$mChannelId() {
        return this.mChannelId;
    }

    @Override
    public String realmGet$mChannelName() {
        return this.mChannelName;
    }

    @Override
    public ChatMessage realmGet$mChatkitMessage() {
        return this.mChatkitMessage;
    }

    @Override
    public long realmGet$mCloseRoomDate() {
        return this.mCloseRoomDate;
    }

    @Override
    public String realmGet$mCustomerUserName() {
        return this.mCustomerUserName;
    }

    @Override
    public String realmGet$mDialogName() {
        return this.mDialogName;
    }

    @Override
    public String realmGet$mDialogPhoto() {
        return this.mDialogPhoto;
    }

    @Override
    public String realmGet$mFbPageId() {
        return this.mFbPageId;
    }

    @Override
    public String realmGet$mFbPageName() {
        return this.mFbPageName;
    }

    @Override
    public long realmGet$mFirstCustomerLiveChatMessageDate() {
        return this.mFirstCustomerLiveChatMessageDate;
    }

    @Override
    public long realmGet$mFollowupDate() {
        return this.mFollowupDate;
    }

    @Override
    public Group realmGet$mGroup() {
        return this.mGroup;
    }

    /**
     * Returns a raw RealmList to match the proxy interface, and getGroupContacts hands it back
     * under the typed Author list without any check.
     */
    @Override
    public RealmList realmGet$mGroupContacts() {
        return this.mGroupContacts;
    }

    @Override
    public String realmGet$mIGBusinessId() {
        return this.mIGBusinessId;
    }

    @Override
    public String realmGet$mIGBusinessName() {
        return this.mIGBusinessName;
    }

    @Override
    public String realmGet$mId() {
        return this.mId;
    }

    @Override
    public Boolean realmGet$mIsFbRoom() {
        return this.mIsFbRoom;
    }

    @Override
    public Boolean realmGet$mIsIGRoom() {
        return this.mIsIGRoom;
    }

    @Override
    public Boolean realmGet$mIsLineRoom() {
        return this.mIsLineRoom;
    }

    @Override
    public Boolean realmGet$mIsPinnedRoom() {
        return this.mIsPinnedRoom;
    }

    @Override
    public Boolean realmGet$mIsWechatRoom() {
        return this.mIsWechatRoom;
    }

    @Override
    public Boolean realmGet$mIsWhatsappRoom() {
        return this.mIsWhatsappRoom;
    }

    @Override
    public Date realmGet$mLastMessageDate() {
        return this.mLastMessageDate;
    }

    @Override
    public String realmGet$mLastMessageText() {
        return this.mLastMessageText;
    }

    @Override
    public String realmGet$mLastRefererUrl() {
        return this.mLastRefererUrl;
    }

    @Override
    public String realmGet$mLineChannelId() {
        return this.mLineChannelId;
    }

    @Override
    public String realmGet$mLineChannelName() {
        return this.mLineChannelName;
    }

    @Override
    public ChatMessage realmGet$mLocalLastReadMessage() {
        return this.mLocalLastReadMessage;
    }

    @Override
    public String realmGet$mLocalLastReadMessageId() {
        return this.mLocalLastReadMessageId;
    }

    /**
     * Raw like the other list accessors. getMessages relies on it holding ChatMessage elements
     * only.
     */
    @Override
    public RealmList realmGet$mMessages() {
        return this.mMessages;
    }

    @Override
    public String realmGet$mNote() {
        return this.mNote;
    }

    @Override
    public String realmGet$mPlatform() {
        return this.mPlatform;
    }

    @Override
    public int realmGet$mSearchResultCount() {
        return this.mSearchResultCount;
    }

    @Override
    public int realmGet$mStatus() {
        return this.mStatus;
    }

    @Override
    public String realmGet$mTeamName() {
        return this.mTeamName;
    }

    @Override
    public String realmGet$mType() {
        return this.mType;
    }

    @Override
    public int realmGet$mUnreadCount() {
        return this.mUnreadCount;
    }

    /**
     * Backs both getAuthors and getUsers.
     */
    @Override
    public RealmList realmGet$mUsers() {
        return this.mUsers;
    }

    @Override
    public String realmGet$mWechatAccId() {
        return this.mWechatAccId;
    }

    @Override
    public String realmGet$mWechatAccName() {
        return this.mWechatAccName;
    }

    @Override
    public Boolean realmGet$mWhatsAppAllowMessage() {
        return this.mWhatsAppAllowMessage;
    }

    @Override
    public long realmGet$mWhatsAppConversationExpiredAt() {
        return this.mWhatsAppConversationExpiredAt;
    }

    @Override
    public String realmGet$mWhatsappAccId() {
        return this.mWhatsappAccId;
    }

    @Override
    public String realmGet$mWhatsappChannelName() {
        return this.mWhatsappChannelName;
    }

    /**
     * The realmSet$ methods store the value as given, with no null or format check, and the
     * constructor sends all of its defaults through them.
     */
    @Override
    public void realmSet$mAgentUserName(String agentUserName) {
        this.mAgentUserName = agentUserName;
    }

    @Override
    public void realmSet$mAsignedAgentShopLocationCode(String asignedAgentShopLocationCode) {
        this.mAsignedAgentShopLocationCode = asignedAgentShopLocationCode;
    }

    @Override
    public void realmSet$mAsignedAgentShopLocationName(String asignedAgentShopLocationName) {
        this.mAsignedAgentShopLocationName = asignedAgentShopLocationName;
    }

    @Override
    public void realmSet$mAsignedAgentUserName(String asignedAgentUserName) {
        this.mAsignedAgentUserName = asignedAgentUserName;
    }

    @Override
    public void realmSet$mChannelId(String channelId) {
        this.mChannelId = channelId;
    }

    @Override
    public void realmSet$mChannelName(String channelName) {
        this.mChannelName = channelName;
    }

    @Override
    public void realmSet$mChatkitMessage(ChatMessage chatkitMessage) {
        this.mChatkitMessage = chatkitMessage;
    }

    @Override
    public void realmSet$mCloseRoomDate(long closeRoomDate) {
        this.mCloseRoomDate = closeRoomDate;
    }

    @Override
    public void realmSet$mCustomerUserName(String customerUserName) {
        this.mCustomerUserName = customerUserName;
    }

    @Override
    public void realmSet$mDialogName(String dialogName) {
        this.mDialogName = dialogName;
    }

    @Override
    public void realmSet$mDialogPhoto(String dialogPhoto) {
        this.mDialogPhoto = dialogPhoto;
    }

    @Override
    public void realmSet$mFbPageId(String fbPageId) {
        this.mFbPageId = fbPageId;
    }

    @Override
    public void realmSet$mFbPageName(String fbPageName) {
        this.mFbPageName = fbPageName;
    }

    @Override
    public void realmSet$mFirstCustomerLiveChatMessageDate(long firstCustomerLiveChatMessageDate) {
        this.mFirstCustomerLiveChatMessageDate = firstCustomerLiveChatMessageDate;
    }

    @Override
    public void realmSet$mFollowupDate(long followupDate) {
        this.mFollowupDate = followupDate;
    }

    @Override
    public void realmSet$mGroup(Group group) {
        this.mGroup = group;
    }

    /**
     * Replaces the list reference rather than copying elements, so later changes to the caller's
     * list show through this dialog on an unmanaged object.
     */
    @Override
    public void realmSet$mGroupContacts(RealmList realmList) {
        this.mGroupContacts = realmList;
    }

    @Override
    public void realmSet$mIGBusinessId(String igBusinessId) {
        this.mIGBusinessId = igBusinessId;
    }

    @Override
    public void realmSet$mIGBusinessName(String igBusinessName) {
        this.mIGBusinessName = igBusinessName;
    }

    @Override
    public void realmSet$mId(String id) {
        this.mId = id;
    }

    @Override
    public void realmSet$mIsFbRoom(Boolean isFbRoom) {
        this.mIsFbRoom = isFbRoom;
    }

    @Override
    public void realmSet$mIsIGRoom(Boolean isIGRoom) {
        this.mIsIGRoom = isIGRoom;
    }

    @Override
    public void realmSet$mIsLineRoom(Boolean isLineRoom) {
        this.mIsLineRoom = isLineRoom;
    }

    @Override
    public void realmSet$mIsPinnedRoom(Boolean isPinnedRoom) {
        this.mIsPinnedRoom = isPinnedRoom;
    }

    @Override
    public void realmSet$mIsWechatRoom(Boolean isWechatRoom) {
        this.mIsWechatRoom = isWechatRoom;
    }

    @Override
    public void realmSet$mIsWhatsappRoom(Boolean isWhatsappRoom) {
        this.mIsWhatsappRoom = isWhatsappRoom;
    }

    @Override
    public void realmSet$mLastMessageDate(Date lastMessageDate) {
        this.mLastMessageDate = lastMessageDate;
    }

    @Override
    public void realmSet$mLastMessageText(String lastMessageText) {
        this.mLastMessageText = lastMessageText;
    }

    @Override
    public void realmSet$mLastRefererUrl(String lastRefererUrl) {
        this.mLastRefererUrl = lastRefererUrl;
    }

    @Override
    public void realmSet$mLineChannelId(String lineChannelId) {
        this.mLineChannelId = lineChannelId;
    }

    @Override
    public void realmSet$mLineChannelName(String lineChannelName) {
        this.mLineChannelName = lineChannelName;
    }

    @Override
    public void realmSet$mLocalLastReadMessage(ChatMessage localLastReadMessage) {
        this.mLocalLastReadMessage = localLastReadMessage;
    }

    @Override
    public void realmSet$mLocalLastReadMessageId(String localLastReadMessageId) {
        this.mLocalLastReadMessageId = localLastReadMessageId;
    }

    /**
     * Stores the given list as is, so a null here makes getMessages return null afterwards.
     */
    @Override
    public void realmSet$mMessages(RealmList realmList) {
        this.mMessages = realmList;
    }

    @Override
    public void realmSet$mNote(String note) {
        this.mNote = note;
    }

    @Override
    public void realmSet$mPlatform(String platform) {
        this.mPlatform = platform;
    }

    @Override
    public void realmSet$mSearchResultCount(int searchResultCount) {
        this.mSearchResultCount = searchResultCount;
    }

    @Override
    public void realmSet$mStatus(int status) {
        this.mStatus = status;
    }

    @Override
    public void realmSet$mTeamName(String teamName) {
        this.mTeamName = teamName;
    }

    @Override
    public void realmSet$mType(String type) {
        this.mType = type;
    }

    @Override
    public void realmSet$mUnreadCount(int unreadCount) {
        this.mUnreadCount = unreadCount;
    }

    @Override
    public void realmSet$mUsers(RealmList realmList) {
        this.mUsers = realmList;
    }

    @Override
    public void realmSet$mWechatAccId(String wechatAccId) {
        this.mWechatAccId = wechatAccId;
    }

    @Override
    public void realmSet$mWechatAccName(String wechatAccName) {
        this.mWechatAccName = wechatAccName;
    }

    @Override
    public void realmSet$mWhatsAppAllowMessage(Boolean whatsAppAllowMessage) {
        this.mWhatsAppAllowMessage = whatsAppAllowMessage;
    }

    @Override
    public void realmSet$mWhatsAppConversationExpiredAt(long whatsAppConversationExpiredAt) {
        this.mWhatsAppConversationExpiredAt = whatsAppConversationExpiredAt;
    }

    @Override
    public void realmSet$mWhatsappAccId(String whatsappAccId) {
        this.mWhatsappAccId = whatsappAccId;
    }

    @Override
    public void realmSet$mWhatsappChannelName(String whatsappChannelName) {
        this.mWhatsappChannelName = whatsappChannelName;
    }

    /**
     * Public setters forward to realmSet$, so on a managed object they write the stored row, which
     * Realm allows only inside a write transaction.
     */
    public void setAgentUserName(String agentUserName) {
        realmSet$mAgentUserName(agentUserName);
    }

    public void setAsignedAgentShopLocationCode(String asignedAgentShopLocationCode) {
        realmSet$mAsignedAgentShopLocationCode(asignedAgentShopLocationCode);
    }

    public void setAsignedAgentShopLocationName(String asignedAgentShopLocationName) {
        realmSet$mAsignedAgentShopLocationName(asignedAgentShopLocationName);
    }

    public void setAsignedAgentUserName(String asignedAgentUserName) {
        realmSet$mAsignedAgentUserName(asignedAgentUserName);
    }

    public void setChannelId(String channelId) {
        realmSet$mChannelId(channelId);
    }

    public void setChannelName(String channelName) {
        realmSet$mChannelName(channelName);
    }

    public void setCloseRoomDate(long closeRoomDate) {
        realmSet$mCloseRoomDate(closeRoomDate);
    }

    public void setCustomerUserName(String customerUserName) {
        realmSet$mCustomerUserName(customerUserName);
    }

    public void setDialogName(String dialogName) {
        realmSet$mDialogName(dialogName);
    }

    public void setDialogPhoto(String dialogPhoto) {
        realmSet$mDialogPhoto(dialogPhoto);
    }

    public void setFbPageId(String fbPageId) {
        realmSet$mFbPageId(fbPageId);
    }

    public void setFbPageName(String fbPageName) {
        realmSet$mFbPageName(fbPageName);
    }

    public void setFirstCustomerLiveChatMessageDate(long firstCustomerLiveChatMessageDate) {
        realmSet$mFirstCustomerLiveChatMessageDate(firstCustomerLiveChatMessageDate);
    }

    public void setFollowupDate(long followupDate) {
        realmSet$mFollowupDate(followupDate);
    }

    /**
     * Accepts null, which replaces the placeholder Group the constructor set.
     */
    public void setGroup(Group group) {
        realmSet$mGroup(group);
    }

    public void setGroupContacts(RealmList<Author> groupContacts) {
        realmSet$mGroupContacts(groupContacts);
    }

    public void setIGBusinessId(String igBusinessId) {
        realmSet$mIGBusinessId(igBusinessId);
    }

    public void setIGBusinessName(String igBusinessName) {
        realmSet$mIGBusinessName(igBusinessName);
    }

    /**
     * Casts to ChatMessage, so any other IMessage implementation throws ClassCastException here. A
     * null passes the cast and clears the last message, after which getLastMessage returns null.
     */
    public void setIMessage(com.stfalcon.chatkit.commons.models.IMessage iMessage) {
        realmSet$mChatkitMessage((ChatMessage) iMessage);
    }

    public void setId(String id) {
        realmSet$mId(id);
    }

    /**
     * Does not change the other room-type flags. Callers switching a room's channel must clear the
     * old flag themselves.
     */
    public void setIsFbRoom(Boolean isFbRoom) {
        realmSet$mIsFbRoom(isFbRoom);
    }

    public void setIsIGRoom(Boolean isIGRoom) {
        realmSet$mIsIGRoom(isIGRoom);
    }

    public void setIsLineRoom(Boolean isLineRoom) {
        realmSet$mIsLineRoom(isLineRoom);
    }

    public void setIsPinnedRoom(Boolean isPinnedRoom) {
        realmSet$mIsPinnedRoom(isPinnedRoom);
    }

    public void setIsWechatRoom(Boolean isWechatRoom) {
        realmSet$mIsWechatRoom(isWechatRoom);
    }

    public void setIsWhatsappRoom(Boolean isWhatsappRoom) {
        realmSet$mIsWhatsappRoom(isWhatsappRoom);
    }

    /**
     * Same cast and field as setIMessage, so both methods write the same last message. Neither
     * updates mLastMessageText or mLastMessageDate.
     */
    @Override
    public void setLastMessage(com.stfalcon.chatkit.commons.models.IMessage message) {
        realmSet$mChatkitMessage((ChatMessage) message);
    }

    public void setLastMessageDate(Date lastMessageDate) {
        realmSet$mLastMessageDate(lastMessageDate);
    }

    public void setLastMessageText(String lastMessageText) {
        realmSet$mLastMessageText(lastMessageText);
    }

    public void setLastRefererUrl(String lastRefererUrl) {
        realmSet$mLastRefererUrl(lastRefererUrl);
    }

    public void setLineChannelId(String lineChannelId) {
        realmSet$mLineChannelId(lineChannelId);
    }

    public void setLineChannelName(String lineChannelName) {
        realmSet$mLineChannelName(lineChannelName);
    }

    /**
     * Does not update mLocalLastReadMessageId. Set that separately if it must match this message.
     */
    public void setLocalLastReadMessage(ChatMessage localLastReadMessage) {
        realmSet$mLocalLastReadMessage(localLastReadMessage);
    }

    public void setLocalLastReadMessageId(String localLastReadMessageId) {
        realmSet$mLocalLastReadMessageId(localLastReadMessageId);
    }

    /**
     * Replaces the whole message list rather than appending to it.
     */
    public void setMessages(RealmList<ChatMessage> messages) {
        realmSet$mMessages(messages);
    }

    public void setNote(String note) {
        realmSet$mNote(note);
    }

    public void setPlatform(String platform) {
        realmSet$mPlatform(platform);
    }

    public void setSearchResultCount(int searchResultCount) {
        realmSet$mSearchResultCount(searchResultCount);
    }

    /**
     * Stores any int as given. This class defines no range of status values.
     */
    public void setStatus(int status) {
        realmSet$mStatus(status);
    }

    public void setTeamName(String teamName) {
        realmSet$mTeamName(teamName);
    }

    public void setType(String type) {
        realmSet$mType(type);
    }

    /**
     * Stores the count as given, with no bound. A negative value would reach ChatKit unchanged
     * through getUnreadCount.
     */
    public void setUnreadCount(int unreadCount) {
        realmSet$mUnreadCount(unreadCount);
    }

    /**
     * Changes what both getAuthors and getUsers return, since they share this field.
     */
    public void setUsers(RealmList<Author> users) {
        realmSet$mUsers(users);
    }

    public void setWechatAccId(String wechatAccId) {
        realmSet$mWechatAccId(wechatAccId);
    }

    public void setWechatAccName(String wechatAccName) {
        realmSet$mWechatAccName(wechatAccName);
    }

    public void setWhatsAppAllowMessage(Boolean whatsAppAllowMessage) {
        realmSet$mWhatsAppAllowMessage(whatsAppAllowMessage);
    }

    /**
     * Stores any long as given. Until this is called the value is 0 from the constructor.
     */
    public void setWhatsAppConversationExpiredAt(long whatsAppConversationExpiredAt) {
        realmSet$mWhatsAppConversationExpiredAt(whatsAppConversationExpiredAt);
    }

    public void setWhatsappAccId(String whatsappAccId) {
        realmSet$mWhatsappAccId(whatsappAccId);
    }

    /**
     * Like the other per-channel setters, it writes only this field and does not set
     * mIsWhatsappRoom.
     */
    public void setWhatsappChannelName(String whatsappChannelName) {
        realmSet$mWhatsappChannelName(whatsappChannelName);
    }
}
