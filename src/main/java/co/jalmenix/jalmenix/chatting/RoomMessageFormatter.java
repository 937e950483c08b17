package co.jalmenix.jalmenix.chatting;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.chat.dialog.ChatMessage;

import co.jalmenix.jalmenix.MainPresenter;
import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.data.bean.CarouselImages;
import co.jalmenix.jalmenix.data.bean.ChatbotCarouselElement;
import co.jalmenix.jalmenix.data.bean.InquireProductElement;
import co.jalmenix.jalmenix.data.bean.InvoiceElement;
import co.jalmenix.jalmenix.data.bean.QuickReplyElement;
import co.jalmenix.jalmenix.data.bean.RecurringNotificationElement;
import co.jalmenix.jalmenix.data.bean.ReplyToMessage;
import co.jalmenix.jalmenix.data.bean.WhatsAppOrderElement;
import co.jalmenix.jalmenix.data.bean.WhatsAppTemplateExtension;
import co.jalmenix.jalmenix.util.UserManager;

/**
 * The case room's {@link MessageFormatter}, handed to its text rows ({@code BaseCustomViewHolder})
 * through {@link ChattingDependencies}: a reply's bubble quotes the message it answers (its text, and
 * the quoted message's sender and picture while that message is listed in the room), and a tap on
 * the quote opens that message as a tap on it does. The rows ask only these members; the others
 * answer nothing, as no row of the room asks them.
 */
public class RoomMessageFormatter implements MessageFormatter {

    private final ChattingFragment room;

    public RoomMessageFormatter(ChattingFragment room) {
        this.room = room;
    }

    /** The agent's own message, drawn with the default avatar. */
    @Override
    public boolean isOutgoing(ChatMessage message) {
        return UserManager.getInstance().getUserName().equals(message.getSenderId());
    }

    @Override
    public String formatAuthorName(Author author) {
        return author == null ? "" : author.getName();
    }

    /** The rows show no sender name above the bubble, as the room's rows did before. */
    @Override
    public boolean isEnabled() {
        return false;
    }

    /** The quote's text: the quoted message's own text, as the reply carries it. */
    @Override
    public String getStatusText(ReplyToMessage replyTo) {
        return replyTo.getMessageContent();
    }

    /** The quoted message among the room's loaded messages, by its id; null when it is not loaded. */
    @Override
    public ChatMessage createMessage(String json) {
        ChattingPresenter presenter = room.presenter instanceof MainPresenter ? ((MainPresenter) room.presenter).chattingView : null;
        if (presenter != null && presenter.messages != null) {
            for (ChatMessage message : presenter.messages) {
                if (message.getId().equals(json)) {
                    return message;
                }
            }
        }
        return null;
    }

    @Override
    public String formatSender(ChatMessage message) {
        return formatAuthorName(message.getAuthor());
    }

    /** The quoted message's picture, for an image message; nothing for the others. */
    @Override
    public void loadMessageImage(ChatMessage item, ImageView imageView) {
        boolean image = item.getImageUrl() != null && !item.getImageUrl().isEmpty();
        imageView.setVisibility(image ? View.VISIBLE : View.GONE);
        if (image) {
            Glide.with(imageView).load(item.getImageUrl()).into(imageView);
        }
    }

    /** A tapped quote whose message is loaded opens it (showPreview); else the row says it is not found. */
    @Override
    public boolean isValidPhone(String phoneNumber) {
        return createMessage(phoneNumber) != null;
    }

    @Override
    public void showPreview(String imageUrl) {
        room.onMessageClicked(createMessage(imageUrl));
    }

    @Override
    public Spannable linkifyText(String text) {
        return null;
    }

    @Override
    public void openLink(String url) {
    }

    @Override
    public String formatPrice(WhatsAppTemplateExtension template) {
        return null;
    }

    @Override
    public RecurringNotificationElement parseTemplate(String templateObj) {
        return null;
    }

    @Override
    public void saveDraft(String text) {
    }

    @Override
    public CarouselImages parseUser(String user) {
        return null;
    }

    @Override
    public InquireProductElement parseAttachment(String attachment) {
        return null;
    }

    @Override
    public void storeOrder(WhatsAppOrderElement whatsAppOrder) {
    }

    @Override
    public String getDraft() {
        return null;
    }

    @Override
    public void trackEvent(String imageMessage) {
    }

    @Override
    public String formatPhone(String phoneNumber) {
        return null;
    }

    @Override
    public void clearDraft(String currentChatId) {
    }

    @Override
    public void applyLocale(String zh_TW) {
    }

    @Override
    public String formatCurrency(String currency) {
        return null;
    }

    @Override
    public InvoiceElement parseBooking(String bookingObj) {
        return null;
    }

    @Override
    public WhatsAppOrderElement parseOrder(String whatsAppOrder) {
        return null;
    }

    @Override
    public ChatbotCarouselElement parseAction(String linkUrl) {
        return null;
    }

    @Override
    public void bindAuthorAvatar(String imageUrl, ChattingContracts.BitmapCallback bitmapCallback) {
    }

    @Override
    public boolean isImage(ChatMessage data) {
        return false;
    }

    @Override
    public Spannable styleAttachment(InquireProductElement inquireProduct) {
        return null;
    }

    @Override
    public boolean isExpired(ChatMessage data) {
        return false;
    }

    @Override
    public boolean isDeleted(ChatMessage data) {
        return false;
    }

    @Override
    public String formatTime(ChatMessage data) {
        return null;
    }

    @Override
    public QuickReplyElement parseCard(String cardObj) {
        return null;
    }

    @Override
    public boolean isDarkMode() {
        return false;
    }

    @Override
    public String getDateFormat() {
        return null;
    }

    @Override
    public boolean isTablet() {
        return false;
    }

    @Override
    public void markFormatted(ChatMessage data) {
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public String formatStatus(ChatMessage message) {
        return null;
    }

    @Override
    public void logError(String errorMessage) {
    }

    @Override
    public void loadThumbnail(String eId, ImageView imageView) {
    }

    @Override
    public String truncate(String text) {
        return null;
    }

    @Override
    public String getLocaleTag() {
        return null;
    }

    @Override
    public SpannableStringBuilder buildSpannable(String text) {
        return null;
    }

    @Override
    public int getMaxLength() {
        return 0;
    }
}
