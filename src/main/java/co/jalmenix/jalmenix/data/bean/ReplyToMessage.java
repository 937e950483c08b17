package co.jalmenix.jalmenix.data.bean;

import io.realm.RealmObject;

/**
 * The message a chat message quotes, stored with it in Realm (fields as ChatRealmMigration
 * creates them). The type starts at -1, which callers read as "no quoted message", so a reply
 * without "msgType" is not shown as a quote.
 */
public class ReplyToMessage extends RealmObject {

    private String mReplyToMessageId = "";
    private String mMessageContent = "";
    private int mMessageType = -1;
    private String mMediaUrl = "";
    private String mMediaType = "";

    public String getReplyToMessageId() {
        return mReplyToMessageId;
    }

    /** The quoted message's text, which a reply's bubble shows (RoomMessageFormatter.getStatusText). */
    public String getMessageContent() {
        return mMessageContent;
    }

    public int getMessageType() {
        return mMessageType;
    }

    public void setReplyToMessageId(String replyToMessageId) {
        mReplyToMessageId = replyToMessageId;
    }

    public void setMessageContent(String messageContent) {
        mMessageContent = messageContent;
    }

    public void setMessageType(int messageType) {
        mMessageType = messageType;
    }

    public void setMediaUrl(String mediaUrl) {
        mMediaUrl = mediaUrl;
    }

    public void setMediaType(String mediaType) {
        mMediaType = mediaType;
    }
}
