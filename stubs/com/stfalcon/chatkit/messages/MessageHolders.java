// Replaces com.stfalcon.chatkit.messages.MessageHolders from the ChatKit library (not served here).
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.lang.reflect.Constructor;
import java.util.Date;

/**
 * Chooses and builds the row of each item of the messages list. View types: 130 is a date header,
 * 131 a text message and 132 an image message; positive for the sender's own messages, negative for
 * everyone else's. A holder class with layout 0 gets a plain built-in layout.
 */
public class MessageHolders {

    public static final int VIEW_TYPE_DATE_HEADER = 130;
    public static final int VIEW_TYPE_TEXT_MESSAGE = 131;
    public static final int VIEW_TYPE_IMAGE_MESSAGE = 132;

    /**
     * Layout 0 makes create build plain views tagged with the names that find looks up, while the
     * library inflates default layout resources of its own; an app layout given to a set method is
     * still inflated and searched by id name.
     */
    private HolderConfig incomingText = new HolderConfig(IncomingTextMessageViewHolder.class, 0, null);
    private HolderConfig outcomingText = new HolderConfig(OutcomingTextMessageViewHolder.class, 0, null);
    private HolderConfig incomingImage = new HolderConfig(IncomingImageMessageViewHolder.class, 0, null);
    private HolderConfig outcomingImage = new HolderConfig(OutcomingImageMessageViewHolder.class, 0, null);
    private final HolderConfig dateHeader = new HolderConfig(DefaultDateHeaderViewHolder.class, 0, null);

    public MessageHolders() {
    }

    public MessageHolders setIncomingTextConfig(Class<? extends ViewHolder> holder, int layout, Object payload) {
        incomingText = new HolderConfig(holder, layout, payload);
        return this;
    }

    public MessageHolders setOutcomingTextConfig(Class<? extends ViewHolder> holder, int layout, Object payload) {
        outcomingText = new HolderConfig(holder, layout, payload);
        return this;
    }

    public MessageHolders setIncomingImageConfig(Class<? extends ViewHolder> holder, int layout, Object payload) {
        incomingImage = new HolderConfig(holder, layout, payload);
        return this;
    }

    public MessageHolders setOutcomingImageConfig(Class<? extends ViewHolder> holder, int layout, Object payload) {
        outcomingImage = new HolderConfig(holder, layout, payload);
        return this;
    }

    /** Builds the row for a view type from getViewType. */
    public ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        boolean own = viewType > 0;
        switch (Math.abs(viewType)) {
            case VIEW_TYPE_DATE_HEADER:
                return dateHeader.create(parent, Row.DATE);
            case VIEW_TYPE_IMAGE_MESSAGE:
                return own ? outcomingImage.create(parent, Row.OWN_IMAGE) : incomingImage.create(parent, Row.IMAGE);
            default:
                return own ? outcomingText.create(parent, Row.OWN_TEXT) : incomingText.create(parent, Row.TEXT);
        }
    }

    /**
     * Hands a message row its selection state, image loader and click listeners (the registered view
     * listeners by view id), a date header its formatter, then binds the item.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void bind(ViewHolder holder, Object item, boolean isSelected, ImageLoader imageLoader,
                     View.OnClickListener onMessageClickListener, View.OnLongClickListener onMessageLongClickListener,
                     DateFormatter.Formatter dateHeadersFormatter,
                     SparseArray<MessagesListAdapter.OnMessageViewClickListener> clickListenersArray) {
        if (item instanceof IMessage) {
            if (holder instanceof BaseMessageViewHolder) {
                BaseMessageViewHolder messageHolder = (BaseMessageViewHolder) holder;
                messageHolder.isSelected = isSelected;
                messageHolder.imageLoader = imageLoader;
            }
            holder.itemView.setOnClickListener(onMessageClickListener);
            holder.itemView.setOnLongClickListener(onMessageLongClickListener);
            if (clickListenersArray != null) {
                for (int i = 0; i < clickListenersArray.size(); i++) {
                    final int viewId = clickListenersArray.keyAt(i);
                    final MessagesListAdapter.OnMessageViewClickListener listener = clickListenersArray.valueAt(i);
                    View view = holder.itemView.findViewById(viewId);
                    if (view != null) {
                        view.setOnClickListener(v -> listener.onMessageViewClick(v, (IMessage) item));
                    }
                }
            }
        } else if (holder instanceof DefaultDateHeaderViewHolder) {
            ((DefaultDateHeaderViewHolder) holder).dateHeadersFormatter = dateHeadersFormatter;
        }
        holder.onBind(item);
    }

    /** The view type of an item: a date header, or a text or image message signed by its author. */
    public int getViewType(Object item, String senderId) {
        if (item instanceof Date) {
            return VIEW_TYPE_DATE_HEADER;
        }
        IMessage message = (IMessage) item;
        boolean own = message.getUser() != null && message.getUser().getId() != null
                && message.getUser().getId().equals(senderId);
        boolean image = message instanceof MessageContentType.Image
                && ((MessageContentType.Image) message).getImageUrl() != null;
        int type = image ? VIEW_TYPE_IMAGE_MESSAGE : VIEW_TYPE_TEXT_MESSAGE;
        return own ? type : -type;
    }

    /** Finds a view of a row by id name (the app's layouts), or by tag (the built-in layouts). */
    @SuppressWarnings("unchecked")
    static <V extends View> V find(View root, String name) {
        Context context = root.getContext();
        // The library's holders look up their views by resource id; looking up by id name and then
        // falling back to a tag is what lets the views built for layout 0 be found.
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        View view = id != 0 ? root.findViewById(id) : null;
        return (V) (view != null ? view : root.findViewWithTag(name));
    }

    private enum Row { DATE, TEXT, OWN_TEXT, IMAGE, OWN_IMAGE }

    private static final class HolderConfig {
        final Class<? extends ViewHolder> holder;
        final int layout;
        final Object payload;

        HolderConfig(Class<? extends ViewHolder> holder, int layout, Object payload) {
            this.holder = holder;
            this.layout = layout;
            this.payload = payload;
        }

        ViewHolder create(ViewGroup parent, Row row) {
            View view = layout != 0
                    ? LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)
                    : builtInLayout(parent.getContext(), row);
            try {
                try {
                    Constructor<? extends ViewHolder> c = holder.getDeclaredConstructor(View.class, Object.class);
                    c.setAccessible(true);
                    return c.newInstance(view, payload);
                } catch (NoSuchMethodException e) {
                    Constructor<? extends ViewHolder> c = holder.getDeclaredConstructor(View.class);
                    c.setAccessible(true);
                    return c.newInstance(view);
                }
            } catch (java.lang.reflect.InvocationTargetException e) {
                throw new IllegalStateException("Cannot create " + holder.getName(), e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(holder.getName() + " needs a (View, Object) or (View) constructor", e);
            }
        }

        /** A row of plain views: avatar, bubble with the text or image, and the time. */
        private static View builtInLayout(Context context, Row row) {
            if (row == Row.DATE) {
                TextView text = new TextView(context);
                text.setTag("messageText");
                text.setGravity(Gravity.CENTER);
                text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return text;
            }
            boolean own = row == Row.OWN_TEXT || row == Row.OWN_IMAGE;
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(own ? Gravity.END : Gravity.START);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (!own) {
                ImageView avatar = new ImageView(context);
                avatar.setTag("messageUserAvatar");
                root.addView(avatar);
            }
            LinearLayout bubble = new LinearLayout(context);
            bubble.setOrientation(LinearLayout.VERTICAL);
            bubble.setTag("bubble");
            if (row == Row.IMAGE || row == Row.OWN_IMAGE) {
                ImageView image = new ImageView(context);
                image.setTag("image");
                bubble.addView(image);
            } else {
                TextView text = new TextView(context);
                text.setTag("messageText");
                bubble.addView(text);
            }
            TextView time = new TextView(context);
            time.setTag("messageTime");
            bubble.addView(time);
            root.addView(bubble);
            return root;
        }
    }

    /** Common part of message rows: the payload from the holder config and the list's image loader. */
    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends ViewHolder<MESSAGE> {

        protected Object payload;
        protected ImageLoader imageLoader;
        protected boolean isSelected;

        public BaseMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
        }
    }

    /** Bubble, time and (for others' messages) avatar shown by every message row. */
    public abstract static class BaseBubbleViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {

        protected View bubble;
        protected TextView time;
        protected ImageView userAvatar;

        public BaseBubbleViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            bubble = find(itemView, "bubble");
            time = find(itemView, "messageTime");
            userAvatar = find(itemView, "messageUserAvatar");
        }

        @Override
        public void onBind(MESSAGE message) {
            if (bubble != null) {
                bubble.setSelected(isSelected);
            }
            if (time != null) {
                time.setText(DateFormatter.format(message.getCreatedAt(), "HH:mm"));
            }
            if (userAvatar != null) {
                String avatar = message.getUser() == null ? null : message.getUser().getAvatar();
                boolean show = imageLoader != null && avatar != null && !avatar.isEmpty();
                userAvatar.setVisibility(show ? View.VISIBLE : View.GONE);
                if (show) {
                    imageLoader.loadImage(userAvatar, avatar, null);
                }
            }
        }
    }

    /** Others' text message: the bubble shows the message text. */
    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseBubbleViewHolder<MESSAGE> {

        protected TextView text;

        public IncomingTextMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public IncomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            text = find(itemView, "messageText");
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (text != null) {
                text.setText(message.getText());
            }
        }
    }

    /** The sender's own text message. */
    public static class OutcomingTextMessageViewHolder<MESSAGE extends IMessage> extends IncomingTextMessageViewHolder<MESSAGE> {

        public OutcomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }
    }

    /** Others' image message: the image is loaded through the list's image loader. */
    public static class IncomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image> extends BaseBubbleViewHolder<MESSAGE> {

        protected ImageView image;

        public IncomingImageMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public IncomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            image = find(itemView, "image");
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (image != null && imageLoader != null) {
                imageLoader.loadImage(image, message.getImageUrl(), getPayloadForImageLoader(message));
            }
        }

        /** Extra data handed to the image loader with the image url; none by default. */
        protected Object getPayloadForImageLoader(MESSAGE message) {
            return null;
        }
    }

    /** The sender's own image message. */
    public static class OutcomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image> extends IncomingImageMessageViewHolder<MESSAGE> {

        public OutcomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }
    }

    /** A date between the messages of two days, as the list's formatter (or "d MMMM yyyy") writes it. */
    public static class DefaultDateHeaderViewHolder extends ViewHolder<Date> {

        protected TextView text;
        protected DateFormatter.Formatter dateHeadersFormatter;

        public DefaultDateHeaderViewHolder(View itemView) {
            super(itemView);
            text = find(itemView, "messageText");
        }

        @Override
        public void onBind(Date date) {
            if (text != null) {
                String formatted = dateHeadersFormatter != null ? dateHeadersFormatter.format(date) : null;
                text.setText(formatted != null ? formatted : DateFormatter.format(date, "d MMMM yyyy"));
            }
        }
    }
}
