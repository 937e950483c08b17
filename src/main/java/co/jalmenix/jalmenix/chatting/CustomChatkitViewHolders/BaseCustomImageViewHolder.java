/*
 * Binds an incoming chat image message into a chatkit image bubble, using one of four layouts.
 * onBind skips invalid messages and lets the library bind its defaults. It then resets the image
 * to a placeholder, starts the loader, and fills in the author name and avatar. Last, it picks the
 * reply, image-with-caption, deleted or fallback layout. Each branch sets the image margins and
 * width through setBubbleMargins and sets the bubble width. It also decides whether the bordered
 * look from applyBubbleStyle stays or is removed by clearBubbleStyle. All name, status and
 * replied-message lookups go through chatController.formatter, which is cast from the holder
 * payload.
 */
package co.jalmenix.jalmenix.chatting.CustomChatkitViewHolders;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.chatting.ChattingDependencies;

import com.stfalcon.chatkit.messages.MessageHolders;

import app.chat.dialog.ChatMessage;

import outline.RoundedOutlineProvider;

public class BaseCustomImageViewHolder extends MessageHolders.IncomingImageMessageViewHolder<ChatMessage>{
    public TextView nameText;
    public TextView replyToText;
    public TextView replyToName;
    public ImageView replyToThumb;
    public TextView captionText;
    public ConstraintLayout replyToLayout, bubbleLayout;
    public ChattingDependencies chatController;

    public BaseCustomImageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        // The holder payload must be a ChattingDependencies, or this cast throws
        // ClassCastException when the holder is created.
        chatController = (ChattingDependencies) payload;
        // Views are looked up once per holder; an id absent from the inflated layout leaves its
        // field null.
        nameText = itemView.findViewById(R.id.messageName);
        replyToLayout = itemView.findViewById(R.id.messageConsReplyTo);
        replyToText = itemView.findViewById(R.id.messageTextReplyTo);
        replyToName = itemView.findViewById(R.id.messageNameReplyTo);
        replyToThumb = itemView.findViewById(R.id.messageThumbReplyTo);
        captionText = itemView.findViewById(R.id.imageMessageCaption);
        bubbleLayout = itemView.findViewById(R.id.bubble);
    }

    /**
     * Runs when the reply preview is tapped. If formatter.isValidPhone accepts the replied-to id,
     * the formatter shows its preview for that id. Otherwise a short toast says the replied
     * message was not found.
     */
    private void onReplyClicked(ChatMessage message, View v) {
        if (chatController.formatter.isValidPhone(message.getReplyToMessage().getReplyToMessageId())) {
            chatController.formatter.showPreview(message.getReplyToMessage().getReplyToMessageId());
        } else
            Toast.makeText(JalmenixApplication.getAppContext(), JalmenixApplication.getAppContext().getString(R.string.chatting_reply_to_not_found), Toast.LENGTH_SHORT).show();
    }

    /**
     * View.setForeground is only available from API 23, which is why this method and every caller
     * need M. It draws the rounded gray border drawable over the image, insets the image by 1dp on
     * each side so the picture sits inside that border, and clips the image to its outline.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void applyBubbleStyle() {
        image.setForeground(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.bg_transparent_corner_16dp_border_1dp_gray_bbbfd3, null));
        image.setPadding(JalmenixApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dimen_1dp),
                JalmenixApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dimen_1dp),
                JalmenixApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dimen_1dp),
                JalmenixApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dimen_1dp));
        image.setClipToOutline(true);
    }

    /**
     * margin is already in pixels, while widthDimenId is a dimension resource id converted here.
     * Callers therefore pass getDimensionPixelOffset(...) first and an R.dimen id second. The same
     * margin goes on all four sides of the image.
     */
    public final void setBubbleMargins(int margin, int widthDimenId) {
        ConstraintLayout.LayoutParams imageLayoutParams = (ConstraintLayout.LayoutParams)image.getLayoutParams();
        if (imageLayoutParams != null) {
            imageLayoutParams.topMargin = margin;
            imageLayoutParams.leftMargin = margin;
            imageLayoutParams.rightMargin = margin;
            imageLayoutParams.bottomMargin = margin;
            image.setLayoutParams(imageLayoutParams);
        }
        image.getLayoutParams().width = JalmenixApplication.getAppContext().getResources().getDimensionPixelOffset(widthDimenId);
    }

    /**
     * Reverses applyBubbleStyle: no foreground border, no padding and no clipping. The deleted and
     * fallback layouts use it.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void clearBubbleStyle() {
        image.setForeground(null);
        image.setPadding(0, 0, 0, 0);
        image.setClipToOutline(false);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onBind(ChatMessage message) {
        // Invalid messages return before super.onBind, so none of this holder's views are changed
        // for them.
        if (!message.isValid())
            return;
        super.onBind(message);
        // The placeholder is set before loading, so a recycled holder shows it rather than the
        // previous message's picture until the loader delivers.
        image.setImageDrawable(ResourcesCompat.getDrawable(
                JalmenixApplication.getAppContext().getResources(),
                R.drawable.img_image_placeholder_246px, null));
        if(image != null && imageLoader != null) {
            imageLoader.loadImage(image, message.getImageUrl(), getPayloadForImageLoader(message));
        }

        // The name text is always filled, but it is only made visible when formatter.isEnabled()
        // is true.
        nameText.setText(chatController.formatter.formatAuthorName((Author) message.getUser()));
        if (chatController.formatter.isEnabled())
            nameText.setVisibility(View.VISIBLE);

        // The avatar gets a RoundedOutlineProvider built from the avatar width dimension in
        // pixels.
        userAvatar.setOutlineProvider(new RoundedOutlineProvider(JalmenixApplication.getAppContext().getResources()
                .getDimensionPixelOffset(R.dimen.message_avatar_width)));
        bubbleLayout.setPadding(0, 0, 0, 0);
        // Outgoing messages show the avatar with the default avatar drawable.
        if (chatController.formatter.isOutgoing(message)) {
            userAvatar.setVisibility(View.VISIBLE);
            userAvatar.setImageDrawable(JalmenixApplication.getAppContext().getDrawable(R.drawable.ic_avator_64px));
        }

        // The bordered style is applied to every message before the branches; the deleted and
        // fallback branches remove it again with clearBubbleStyle.
        applyBubbleStyle();
        // Reply layout: 16dp image margins, a 214dp image width and the maximum bubble width. It
        // is checked first, so a reply that is also an image takes this layout, not the caption
        // one.
        if (message.isHasReplyToMessage()) {
            setBubbleMargins(
                    JalmenixApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dimen_16dp),
                    R.dimen.dimen_214dp);
            applyBubbleStyle();
            ConstraintLayout.LayoutParams bubbleLayoutParams = (ConstraintLayout.LayoutParams) bubbleLayout.getLayoutParams();
            bubbleLayoutParams.width = JalmenixApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen.chatkit_message_bubble_max_width);
            bubbleLayout.setLayoutParams(bubbleLayoutParams);

        if(message.isHasReplyToMessage()) {
            replyToLayout.setVisibility(View.VISIBLE);
            replyToText.setText(chatController.formatter.getStatusText(message.getReplyToMessage()));
            // The replied message is rebuilt from its id. A null result hides and clears the name
            // and thumbnail so a recycled row does not keep the old ones.
            ChatMessage replyToMessage = chatController.formatter.createMessage(message.getReplyToMessage().getReplyToMessageId());
            if (replyToMessage != null) {
                replyToName.setVisibility(View.VISIBLE);
                replyToName.setText(chatController.formatter.formatSender(replyToMessage));
                chatController.formatter.loadMessageImage(replyToMessage, replyToThumb);
            } else {
                replyToName.setVisibility(View.GONE);
                replyToName.setText("");
                replyToThumb.setVisibility(View.GONE);
            }
            // The listener captures this message, so each bind replaces the previous click target.
            replyToLayout.setOnClickListener(v -> onReplyClicked(message, v));
        }
        // The reply layout never shows a caption.
        captionText.setText("");
        captionText.setVisibility(View.GONE);
    } else if(chatController.formatter.isImage(message)) {
            setBubbleMargins(
                    JalmenixApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dimen_16dp),
                    R.dimen.dimen_239dp);
            applyBubbleStyle();
            ConstraintLayout.LayoutParams bubbleLayoutParams = (ConstraintLayout.LayoutParams) bubbleLayout.getLayoutParams();
            bubbleLayoutParams.width = JalmenixApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dimen_273dp);
            bubbleLayout.setLayoutParams(bubbleLayoutParams);

            replyToLayout.setVisibility(View.GONE);
            captionText.setText(message.getText());
            captionText.setVisibility(View.VISIBLE);
        } else if(chatController.formatter.isDeleted(message)) {
            clearBubbleStyle();
            setBubbleMargins(
                    0,
                    R.dimen.chatkit_message_bubble_max_width
            );
            replyToLayout.setVisibility(View.GONE);
            captionText.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams bubbleLayoutParams = (ConstraintLayout.LayoutParams) bubbleLayout.getLayoutParams();
            bubbleLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            bubbleLayout.setLayoutParams(bubbleLayoutParams);
        }
        else {
            // Fallback layout: same as the deleted layout except the image keeps 1dp margins.
            clearBubbleStyle();
            setBubbleMargins(
                    JalmenixApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dimen_1dp),
                    R.dimen.chatkit_message_bubble_max_width
            );
            replyToLayout.setVisibility(View.GONE);
            captionText.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams bubbleLayoutParams = (ConstraintLayout.LayoutParams) bubbleLayout.getLayoutParams();
            bubbleLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            bubbleLayout.setLayoutParams(bubbleLayoutParams);
        }
    }
}
