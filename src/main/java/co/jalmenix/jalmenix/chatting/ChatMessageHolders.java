package co.jalmenix.jalmenix.chatting;

import android.util.SparseArray;
import android.view.View;

import app.chat.dialog.ChatMessage;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.stfalcon.chatkit.utils.DateFormatter;

/**
 * Overrides the chatkit holders to skip Realm messages that are no longer valid and to sign view
 * types by author.
 */
public class ChatMessageHolders extends MessageHolders {
  
  public ChatMessageHolders() {
  }
  
  public ChatMessageHolders(SelfUserChecker selfChecker) {
    this.selfChecker = selfChecker;
  }
  
  public SelfUserChecker selfChecker;

  @Override
  public void bind(com.stfalcon.chatkit.commons.ViewHolder holder, Object item, boolean isSelected, com.stfalcon.chatkit.commons.ImageLoader imageLoader, View.OnClickListener onMessageClickListener, View.OnLongClickListener onMessageLongClickListener, DateFormatter.Formatter dateFormatter, SparseArray<MessagesListAdapter.OnMessageViewClickListener> customClickListenersMap) {
    // Binding an invalid Realm object would read deleted data, so such items are left unbound.
    if (item instanceof ChatMessage && !((ChatMessage) item).isValid()) {
      // The underlying Realm object is no longer valid
      return;
    }
    super.bind(holder, item, isSelected, imageLoader, onMessageClickListener, onMessageLongClickListener, dateFormatter, customClickListenersMap);
  }

  @Override public int getViewType(Object o, String type) {
    if (o instanceof ChatMessage && !((ChatMessage) o).isValid()) {
      // The underlying Realm object is no longer valid
      return 131;
    }
    // The type is computed only for valid objects.
    int resultType  = super.getViewType(o, type);

    // Only com.stfalcon.chatkit.commons.models.IMessage items have an author, so other items keep the base type.
    if (!(o instanceof com.stfalcon.chatkit.commons.models.IMessage))
      return resultType;

    // Without an active checker, every message is treated as another user's.
    if (selfChecker == null || !selfChecker.isActive()) {
      // The base type is negated, so a positive base type becomes negative.
      return resultType * -1;
    }

    // Positive view types are used for the current user's messages, negative ones for others
    if (selfChecker.isSelfUser(((com.stfalcon.chatkit.commons.models.IMessage) o).getUser().getId())) {
      // For example, a base type of -5 becomes 5 and a base type of 5 stays 5.
      return resultType <= 0 ? resultType * -1 : resultType;
    } else {
      // For example, a base type of 5 becomes -5 and a base type of -5 stays -5; a base type of 0
      // stays 0 in either branch.
      return resultType >= 0 ? resultType * -1 : resultType;
    }
  }

  public interface SelfUserChecker {
    boolean isActive();
    boolean isSelfUser(String authorId);
  }

}
