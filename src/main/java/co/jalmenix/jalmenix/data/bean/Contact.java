/*
 * Mutable holder with two groups of fields. One group covers a single message: sender, content,
 * type, format, header, body, footer, media, quick replies, images, carousel items, read flag and
 * index. The other covers a customer's details: ids, phone, email, name, profile picture, channel,
 * assigned-agent data, connected users and status. Most fields start as empty strings, empty
 * lists, false, -1 or 0, but attachments and template start null. Every setter stores the
 * reference it is given, with no copying or validation.
 */
package co.jalmenix.jalmenix.data.bean;

import java.util.ArrayList;

public class Contact {
    public String id ="";
    public String sender ="";
    public String content ="";
    public String type ="";
    public String format ="";
    public String header ="";
    public String body ="";
    public String footer ="";
    public String mediaUrl ="";
    public String mediaFileName ="" ;
    public String mediaType ="";

    /**
     * The only list that starts null, so callers must check it before iterating.
     */
    public ArrayList<TextState> attachments ;
    /**
     * Null until setTemplate is called.
     */
    public UserProfile template;
    /**
     * Each Contact gets its own list instances, so adding to one object's lists never touches
     * another's.
     */
    public ArrayList<String> tags =new ArrayList<>();
    public ArrayList<String> quickReplies = new ArrayList<>();
    public ArrayList<String> imageUrls = new ArrayList<>();
    public ArrayList<WebContactState> carouselItems = new ArrayList<>();
    /**
     * read starts false and index starts at -1, which is outside any list position, until setRead
     * and setIndex change them.
     */
    public boolean read=false;
    public int index=-1;

    /**
     * The customer's own details as a contact answer gives them (JsonParser.parseContact); the
     * assigned agent's profile is kept in template and the custom attributes in attachments.
     */
    public String partnerMemberId = "";
    public String phone = "";
    public String email = "";
    public String name = "";
    public String username = "";
    public String uid = "";
    public String profilePic = "";
    public String channelId = "";
    /**
     * False until setTaggable is called.
     */
    public boolean taggable = false;
    public String assignedAgentShopLocationCode = "";
    public String assignedAgentShopLocationName = "";
    /**
     * Starts as its own empty list; setAssignedAgentCategories replaces it with the caller's list.
     */
    public ArrayList<String> assignedAgentCategories = new ArrayList<>();
    public String assignedAgentUsername = "";
    public ArrayList<ConnectedUser> connectedUsers = new ArrayList<>();
    /**
     * Starts at 0; nothing here gives meaning to other values.
     */
    public int status = 0;
    /** The customer's ids on the messaging server. */
    public ArrayList<String> chatUserIds = new ArrayList<>();

    /**
     * Stores the caller's object, so later changes to it show through this Contact.
     */
    public void setTemplate(UserProfile template) {
        this.template = template;
    }

    public void setCarouselItems(ArrayList<WebContactState> carouselItems) {
        this.carouselItems = carouselItems;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    /**
     * Returns the stored list itself, not a copy; the other list getters below behave the same
     * way.
     */
    public ArrayList<String> getQuickReplies() {
        return quickReplies;
    }

    public String getMediaFileName() {
        return mediaFileName;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getContent() {
        return content;
    }

    public String getHeader() {
        return header;
    }

    public ArrayList<TextState> getAttachments() {
        return attachments;
    }

    public UserProfile getTemplate() {
        return template;
    }

    public ArrayList<WebContactState> getCarouselItems() {
        return carouselItems;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getBody() {
        return body;
    }

    public String getSender() {
        return sender;
    }

    public String getFormat() {
        return format;
    }

    public int getIndex() {
        return index;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public String getFooter() {
        return footer;
    }

    public boolean isRead() {
        return read;
    }

    public void setQuickReplies(ArrayList<String> quickReplies) {
        this.quickReplies = quickReplies;
    }

    public void setMediaFileName(String mediaFileName) {
        this.mediaFileName = mediaFileName;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * Passing null returns attachments to its initial state.
     */
    public void setAttachments(ArrayList<TextState> attachments) {
        this.attachments = attachments;
    }

    public void setPartnerMemberId(String partnerMemberId) {
        this.partnerMemberId = partnerMemberId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setTaggable(boolean taggable) {
        this.taggable = taggable;
    }

    public void setAssignedAgentShopLocationCode(String assignedAgentShopLocationCode) {
        this.assignedAgentShopLocationCode = assignedAgentShopLocationCode;
    }

    public void setAssignedAgentShopLocationName(String assignedAgentShopLocationName) {
        this.assignedAgentShopLocationName = assignedAgentShopLocationName;
    }

    public void setAssignedAgentCategories(ArrayList<String> assignedAgentCategories) {
        this.assignedAgentCategories = assignedAgentCategories;
    }

    public void setAssignedAgentUsername(String assignedAgentUsername) {
        this.assignedAgentUsername = assignedAgentUsername;
    }

    public void setConnectedUsers(ArrayList<ConnectedUser> connectedUsers) {
        this.connectedUsers = connectedUsers;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The given list replaces the default empty list, so a null argument leaves chatUserIds null.
     */
    public void setChatUserIds(ArrayList<String> chatUserIds) {
        this.chatUserIds = chatUserIds;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getUid() {
        return uid;
    }

    public String getChannelId() {
        return channelId;
    }
}
