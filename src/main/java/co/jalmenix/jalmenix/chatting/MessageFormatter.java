/*
 * Gathers the chat screen's text and message helpers behind one interface, held in the formatter
 * field of ChattingDependencies. It turns JSON and other strings into the imported bean types and
 * builds Spannable text. It also formats names, prices, phones and times, and answers yes/no
 * questions about a ChatMessage. Two members write into an ImageView, and one returns its result
 * through ChattingContracts.BitmapCallback instead of a return value.
 */
package co.jalmenix.jalmenix.chatting;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;

import app.chat.dialog.ChatMessage;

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

/**
 * <b>MessageFormatter</b><br>
 * Helper contains any message formatter functions
 */
public interface MessageFormatter {

    boolean isOutgoing(ChatMessage message);

    Spannable linkifyText(String text);

    void openLink(String url);

    /**
     * Builds a ChatMessage from a JSON string; like the parse methods, it turns one String into
     * one model object.
     */
    ChatMessage createMessage(String json);

    String formatPrice(WhatsAppTemplateExtension template);

    /**
     * Each parse method maps one String to one bean type from the imports, and the return type
     * shows what each produces, for example CarouselImages from parseUser.
     */
    RecurringNotificationElement parseTemplate(String templateObj);

    void saveDraft(String text);

    CarouselImages parseUser(String user);

    InquireProductElement parseAttachment(String attachment);

    boolean isValidPhone(String phoneNumber);

    String formatAuthorName(Author author);

    void storeOrder(WhatsAppOrderElement whatsAppOrder);

    String getDraft();

    void trackEvent(String imageMessage);

    String formatPhone(String phoneNumber);

    String formatSender(ChatMessage message);

    void clearDraft(String currentChatId);

    void applyLocale(String zh_TW);

    String formatCurrency(String currency);

    InvoiceElement parseBooking(String bookingObj);

    WhatsAppOrderElement parseOrder(String whatsAppOrder);

    ChatbotCarouselElement parseAction(String linkUrl);

    /**
     * The avatar comes back through ChattingContracts.BitmapCallback.onBitmapLoaded, not as a
     * return value, so any work on the Bitmap belongs inside that callback.
     */
    void bindAuthorAvatar(String imageUrl, ChattingContracts.BitmapCallback bitmapCallback);

    boolean isImage(ChatMessage data);

    boolean isEnabled();

    Spannable styleAttachment(InquireProductElement inquireProduct);

    boolean isExpired(ChatMessage data);

    boolean isDeleted(ChatMessage data);

    String formatTime(ChatMessage data);

    QuickReplyElement parseCard(String cardObj);

    boolean isDarkMode();

    String getDateFormat();

    String getStatusText(ReplyToMessage replyTo);

    boolean isTablet();

    void markFormatted(ChatMessage data);

    boolean isAvailable();

    /**
     * This and loadThumbnail write into the given ImageView instead of returning an image, so the
     * caller supplies the target view.
     */
    void loadMessageImage(ChatMessage item, ImageView imageView);

    String formatStatus(ChatMessage message);

    void logError(String errorMessage);

    void showPreview(String imageUrl);

    void loadThumbnail(String eId, ImageView imageView);

    String truncate(String text);

    String getLocaleTag();

    SpannableStringBuilder buildSpannable(String text);

    int getMaxLength();
}
