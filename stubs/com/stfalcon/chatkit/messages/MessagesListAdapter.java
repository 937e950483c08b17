// Replaces com.stfalcon.chatkit.messages.MessagesListAdapter from the ChatKit library (not served here).
package com.stfalcon.chatkit.messages;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter of the messages list. Messages are kept newest first (the list is laid out bottom-up), with
 * a date header after the oldest message of each day. Rows come from the MessageHolders.
 */
public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<ViewHolder> {

    private final String senderId;
    private final MessageHolders holders;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> messages = new ArrayList<>();
    private final List<Object> items = new ArrayList<>();
    private final SparseArray<OnMessageViewClickListener> viewClickListeners = new SparseArray<>();
    private OnMessageClickListener<MESSAGE> onMessageClickListener;
    private OnMessageLongClickListener<MESSAGE> onMessageLongClickListener;
    private DateFormatter.Formatter dateHeadersFormatter;
    private RecyclerView.LayoutManager layoutManager;

    public MessagesListAdapter(String senderId, ImageLoader imageLoader) {
        this(senderId, new MessageHolders(), imageLoader);
    }

    /** senderId tells the user's own messages from the others'. */
    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holders.createViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object item = items.get(position);
        View.OnClickListener click = null;
        View.OnLongClickListener longClick = null;
        if (item instanceof IMessage) {
            MESSAGE message = (MESSAGE) item;
            if (onMessageClickListener != null) {
                click = v -> onMessageClickListener.onMessageClick(message);
            }
            if (onMessageLongClickListener != null) {
                longClick = v -> {
                    onMessageLongClickListener.onMessageLongClick(message);
                    return true;
                };
            }
        }
        holders.bind(holder, item, false, imageLoader, click, longClick, dateHeadersFormatter, viewClickListeners);
    }

    @Override
    public int getItemViewType(int position) {
        return holders.getViewType(items.get(position), senderId);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Adds the newest message at the bottom; scroll moves the list to it. */
    public void addToStart(MESSAGE message, boolean scroll) {
        messages.add(0, message);
        rebuild();
        if (scroll && layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /** Adds older messages above the ones shown; reverse says they are given oldest first. */
    public void addToEnd(List<MESSAGE> older, boolean reverse) {
        List<MESSAGE> copy = new ArrayList<>(older);
        if (reverse) {
            Collections.reverse(copy);
        }
        messages.addAll(copy);
        rebuild();
    }

    /** Replaces the message with the same id; false when it is not shown. */
    public boolean update(MESSAGE message) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getId().equals(message.getId())) {
                messages.set(i, message);
                rebuild();
                return true;
            }
        }
        return false;
    }

    public void deleteById(String id) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getId().equals(id)) {
                messages.remove(i);
                rebuild();
                return;
            }
        }
    }

    public void clear() {
        messages.clear();
        rebuild();
    }

    public void setOnMessageClickListener(OnMessageClickListener<MESSAGE> listener) {
        this.onMessageClickListener = listener;
    }

    public void setOnMessageLongClickListener(OnMessageLongClickListener<MESSAGE> listener) {
        this.onMessageLongClickListener = listener;
    }

    /** Calls the listener when the view with this id inside a message row is clicked. */
    public void registerViewClickListener(int viewId, OnMessageViewClickListener<MESSAGE> listener) {
        viewClickListeners.append(viewId, listener);
    }

    public void setDateHeadersFormatter(DateFormatter.Formatter formatter) {
        this.dateHeadersFormatter = formatter;
    }

    void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    private void rebuild() {
        items.clear();
        for (int i = 0; i < messages.size(); i++) {
            MESSAGE message = messages.get(i);
            items.add(message);
            boolean lastOfDay = i == messages.size() - 1
                    || !DateFormatter.isSameDay(message.getCreatedAt(), messages.get(i + 1).getCreatedAt());
            if (lastOfDay && message.getCreatedAt() != null) {
                items.add(message.getCreatedAt());
            }
        }
        notifyDataSetChanged();
    }

    public interface OnMessageClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMessageLongClickListener<MESSAGE extends IMessage> {
        void onMessageLongClick(MESSAGE message);
    }

    /** Told which view of which message row was clicked. */
    public interface OnMessageViewClickListener<MESSAGE extends IMessage> {
        void onMessageViewClick(View view, MESSAGE message);
    }
}
