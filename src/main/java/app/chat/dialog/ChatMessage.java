/*
 * Holds one chat message as a Realm-persisted record that the chatkit message list can also render
 * directly, since it implements chatkit's message and image-content interfaces. The fields are set
 * one by one through the setters after the no-argument constructor has filled in defaults. The
 * chatkit getters read the same fields as the app's own getters. Optional parts such as the reply,
 * the WhatsApp template and transaction links each have a boolean flag that is stored apart from
 * any related object.
 */
package app.chat.dialog;

import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.data.bean.CarouselProduct;
import co.jalmenix.jalmenix.data.bean.ReplyToMessage;
import co.jalmenix.jalmenix.data.bean.WhatsAppTemplateExtension;

import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import androidx.annotation.Nullable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class ChatMessage extends RealmObject implements IMessage, MessageContentType.Image, MessageContentType {

  /**
   * Realm uses this as the record's primary key, so two saved messages must not share an id; the
   * constructor's empty-string default is itself a single shared value.
   */
  @PrimaryKey
  private String mId;
  private String mText;
  private Author mAuthor;
  private Date mDate;
  private String mPhotoId;
  private String mSenderId;
  private String mRefererUrl;
  private String mFbMessageTag;
  private String mCaseId;
  private String mImageUrl;
  /**
   * The constructor sets -1 here, so -1 means no type has been set.
   */
  private int mType;
  // Optional sticker ID
  private int mLineStickerId;
  // Optional sticker package ID
  private int mLineStickerPackageId;
  // Transaction Links
  private boolean mHasTransactionLinks;
  //Reply to message
  private boolean mHasReplyToMessage;
  //WhatsApp templates
  private boolean mHasWhatsAppTemplateExtension;
  /**
   * The constructor starts this as an empty list rather than null, so callers can add products
   * without a null check.
   */
  private RealmList<CarouselProduct> mCarouselProducts;
  private ReplyToMessage mReplyToMessage;
  private WhatsAppTemplateExtension mWhatsAppTemplateExtension;
  private String mMessageExtension;
  //senderType
  private String mSenderType;
  //status
  private String mStatus;
  /**
   * Like mStatus and mFileName, the constructor never assigns this field, so it stays null until
   * its setter runs, unlike the other strings, which default to "".
   */
  private String mMediaId;
  private String mMediaUrl;
  private String mFileName;

  /**
   * Realm needs a public no-argument constructor. These defaults apply to new unmanaged instances
   * before any setter runs.
   */
  public ChatMessage() {
    mId = ""; mText = "";
    mAuthor = new Author();
    mDate = new Date();
    mPhotoId = ""; mSenderId = "";
    mRefererUrl = ""; mFbMessageTag = "";
    mCaseId = "";
    // This is left null on purpose, because chatkit's image interface treats a null URL as no
    // image; an empty string would not mean the same.
    mImageUrl = null;
    mType = -1;
    mLineStickerId = -1;
    mLineStickerPackageId = -1;
    mHasTransactionLinks = false;
    mHasReplyToMessage = false;
    mHasWhatsAppTemplateExtension = false;
    mCarouselProducts = new RealmList<>();
    mReplyToMessage = null;
    mWhatsAppTemplateExtension = null;
    mMessageExtension = "";
    mSenderType = "";
  }

  public Author getAuthor() { return mAuthor; }

  public RealmList<CarouselProduct> getCarouselProducts() { return mCarouselProducts; }

  public String getCaseId() { return mCaseId; }

  @Override
  public String getId() { return mId; }

  @Override
  public String getText() { return mText; }

  @Override
  @Nullable
  public String getImageUrl() { return mImageUrl; }

  /**
   * This returns the same Date as getDate(), so chatkit orders and labels messages by mDate.
   */
  @Override
  public Date getCreatedAt() {return mDate;}

  /**
   * The Author is handed to chatkit as the IUser, so the author's id decides which side of the
   * list the message appears on.
   */
  @Override
  public IUser getUser() {return mAuthor;}

  public Date getDate() { return mDate; }

  public String getFbMessageTag() { return mFbMessageTag; }

  public String getFileName() { return mFileName; }

  public int getLineStickerId() { return mLineStickerId; }

  public int getLineStickerPackageId() { return mLineStickerPackageId; }

  public String getMediaId() { return mMediaId; }

  public String getMediaUrl() { return mMediaUrl; }

  public String getMessageExtension() { return mMessageExtension; }

  public String getPhotoId() { return mPhotoId; }

  public String getRefererUrl() { return mRefererUrl; }

  public ReplyToMessage getReplyToMessage() { return mReplyToMessage; }

  public String getSenderId() { return mSenderId; }

  public String getSenderType() { return mSenderType; }

  public String getStatus() { return mStatus; }

  public int getType() { return mType; }

  public WhatsAppTemplateExtension getWhatsAppTemplateExtension() { return mWhatsAppTemplateExtension; }

  /**
   * None of the three flag setters is tied to its object setter; setting a ReplyToMessage does not
   * set this flag, so both must be kept in step by the caller.
   */
  public boolean isHasReplyToMessage() { return mHasReplyToMessage; }

  public boolean isHasTransactionLinks() { return mHasTransactionLinks; }

  public boolean isHasWhatsAppTemplateExtension() { return mHasWhatsAppTemplateExtension; }

  public void setAuthor(Author author) { mAuthor = author; }

  /**
   * This replaces the whole list reference; passing null drops the empty list the constructor
   * made.
   */
  public void setCarouselProducts(RealmList<CarouselProduct> carouselProducts) { mCarouselProducts = carouselProducts; }

  public void setCaseId(String caseId) { mCaseId = caseId; }

  public void setDate(Date date) { mDate = date; }

  public void setFbMessageTag(String fbMessageTag) { this.mFbMessageTag = fbMessageTag; }

  public void setFileName(String fileName) { mFileName = fileName; }

  public void setHasReplyToMessage(boolean hasReplyToMessage) { this.mHasReplyToMessage = hasReplyToMessage; }

  public void setHasTransactionLinks(boolean hasTransactionLinks) { mHasTransactionLinks = hasTransactionLinks; }

  public void setHasWhatsAppTemplateExtension(boolean hasWhatsAppTemplateExtension) { this.mHasWhatsAppTemplateExtension = hasWhatsAppTemplateExtension; }

  /**
   * This changes the primary key, so it should be set before the object is saved.
   */
  public void setId(String id) { mId = id; }

  /**
   * A non-null value makes the message take chatkit's image path.
   */
  public void setImageUrl(String imageUrl) { mImageUrl = imageUrl; }

  public void setLineStickerId(int stickerId) { mLineStickerId = stickerId; }

  public void setLineStickerPackageId(int stickerPackageId) { mLineStickerPackageId = stickerPackageId; }

  public void setMediaId(String mediaId) { mMediaId = mediaId; }

  public void setMediaUrl(String mediaUrl) { mMediaUrl = mediaUrl; }

  public void setMessageExtension(String messageExtension) { mMessageExtension = messageExtension; }

  public void setPhotoId(String photoId) {
    mPhotoId = photoId;
  }

  public void setRefererUrl(String refererUrl) {
    mRefererUrl = refererUrl;
  }

  public void setReplyToMessage(ReplyToMessage replyToMessage) { mReplyToMessage = replyToMessage; }

  public void setSenderId(String senderId) {
    mSenderId = senderId;
  }

  public void setSenderType(String senderType) { this.mSenderType = senderType; }

  public void setStatus(String status) { this.mStatus = status; }

  public void setText(String text) { this.mText = text; }

  public void setType(int type) { this.mType = type; }

  public void setWhatsAppTemplateExtension(WhatsAppTemplateExtension whatsAppTemplateExtension) { this.mWhatsAppTemplateExtension = whatsAppTemplateExtension; }
}
