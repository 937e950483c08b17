/*
 * Binds an incoming text chat message into a chatkit text bubble, adding the author name, the
 * avatar and an optional reply preview. onBind skips invalid messages and lets the library bind
 * the text. It then asks chatController.formatter, cast from the holder payload, for the author
 * name, the outgoing check and the replied message. With a reply, the bubble is stretched to its
 * maximum width and the preview is filled. Without one, the preview is hidden and the bubble wraps
 * its content again.
 */
package co.jalmenix.jalmenix.chatting.CustomChatkitViewHolders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.chatting.ChattingDependencies;

import com.stfalcon.chatkit.messages.MessageHolders;

import app.chat.dialog.ChatMessage;

import outline.RoundedOutlineProvider;

public class BaseCustomViewHolder extends MessageHolders.IncomingTextMessageViewHolder<ChatMessage> {
    public TextView nameText;
    public TextView statusText;
    public ConstraintLayout replyToLayout;
    public TextView replyToText;
    public TextView replyToName;
    public ImageView replyToThumb;
    public ChattingDependencies chatController;

    public BaseCustomViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        // The holder payload must be a ChattingDependencies, or this cast throws
        // ClassCastException when the holder is created.
        chatController = (ChattingDependencies) payload;
        nameText = itemView.findViewById(R.id.messageName);
        replyToLayout = itemView.findViewById(R.id.messageConsReplyTo);
        replyToText = itemView.findViewById(R.id.messageTextReplyTo);
        replyToName = itemView.findViewById(R.id.messageNameReplyTo);
        replyToThumb = itemView.findViewById(R.id.messageThumbReplyTo);
        // findViewById returns null when the layout has no status view, which is why onBind checks
        // statusText before use.
        statusText = itemView.findViewById(R.id.messageStatus);
    }

    /**
     * Tapping the reply preview shows the formatter's preview when formatter.isValidPhone accepts
     * the replied-to id. Otherwise it shows a short not-found toast.
     */
    private void onReplyClicked(ChatMessage message, View v) {
        if (chatController.formatter.isValidPhone(message.getReplyToMessage().getReplyToMessageId())) {
            chatController.formatter.showPreview(message.getReplyToMessage().getReplyToMessageId());
        } else
            Toast.makeText(JalmenixApplication.getAppContext(), JalmenixApplication.getAppContext().getString(R.string.chatting_reply_to_not_found), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onBind(ChatMessage message) {
        // Invalid messages return before super.onBind, leaving every view of this holder as it
        // was.
        if (!message.isValid())
            return;
        super.onBind(message);
        userAvatar.setOutlineProvider(new RoundedOutlineProvider(JalmenixApplication.getAppContext().getResources()
                .getDimensionPixelOffset(R.dimen.message_avatar_width)));
        // bubble comes from the library holder; its padding is zeroed on each bind.
        bubble.setPadding(0, 0, 0, 0);
        nameText.setText(chatController.formatter.formatAuthorName((Author) message.getUser()));
        if (chatController.formatter.isEnabled())
            nameText.setVisibility(View.VISIBLE);

        if(statusText != null) {
            // The status is cleared on every bind so a recycled row does not show the previous
            // message's status.
            statusText.setText("");
        }

        // Outgoing messages show the avatar with the default avatar drawable.
        if (chatController.formatter.isOutgoing(message)) {
            userAvatar.setVisibility(View.VISIBLE);
            userAvatar.setImageDrawable(JalmenixApplication.getAppContext().getDrawable(R.drawable.ic_avator_64px));
        }

        // Both branches set the bubble width, because a recycled holder may still carry the width
        // set for another message.
        if (message.isHasReplyToMessage()) {
            replyToLayout.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bubble.getLayoutParams();
            layoutParams.width = JalmenixApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen.chatkit_message_bubble_max_width);
            bubble.setLayoutParams(layoutParams);

            replyToText.setText(chatController.formatter.getStatusText(message.getReplyToMessage()));
            // A null result from createMessage means the replied message could not be resolved, so
            // its name and thumbnail are hidden and cleared.
            ChatMessage replyToMessage = chatController.formatter.createMessage(message.getReplyToMessage().getReplyToMessageId());
            if (replyToMessage != null) {
                if (replyToName != null) {
                    replyToName.setVisibility(View.VISIBLE);
                    replyToName.setText(chatController.formatter.formatSender(replyToMessage));
                }
                chatController.formatter.loadMessageImage(replyToMessage, replyToThumb);
            } else {
                replyToName.setVisibility(View.GONE);
                replyToName.setText("");
                replyToThumb.setVisibility(View.GONE);
            }
            // The lambda captures this message, so each bind replaces the previous click target.
            replyToLayout.setOnClickListener(v -> onReplyClicked(message, v));
        } else {
            replyToLayout.setVisibility(View.GONE);
            // DownSizedToContent
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bubble.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            bubble.setLayoutParams(layoutParams);
        }
    }
}
