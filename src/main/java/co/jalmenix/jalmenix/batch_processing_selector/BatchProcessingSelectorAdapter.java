/*
 * Shows conversations in a RecyclerView so the user can tick cases for a batch action. The
 * selection lives in selectedIds, a list of conversation ids that the adapter stores as given and
 * changes in place. toggleSelection adds or removes ids, asks limitListener for the cap, reports
 * changes and then redraws every row. bindItem draws each row from an EasychatDialog: an avatar, a
 * waiting-time tier background, the title and source from listener, the time, an unread badge, and
 * an owner avatar when another agent holds the case.
 */
package co.jalmenix.jalmenix.batch_processing_selector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.dialog.EasychatDialog;
import app.realm.RealmDbManager;
import outline.RoundedOutlineProvider;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.util.DateUtils;
import co.jalmenix.jalmenix.util.EasychatDialogUtil;
import co.jalmenix.jalmenix.util.UserManager;
import co.jalmenix.jalmenix.util.case_sorting.CaseWaitingTimeTierUtil;

import com.bumptech.glide.Glide;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Adapter，負責管理選擇列表中顯示的所有客戶對話項目。
 */
public class BatchProcessingSelectorAdapter extends RecyclerView.Adapter<BatchProcessingSelectorAdapter.SelectorViewHolder> {
    /**
     * Supplies the selection cap and is told when the cap is hit and after each toggle.
     */
    public final BatchProcessingSelectorContract.Adapter limitListener;
    /**
     * Provides each row's title and fills its source icon and label.
     */
    public final BatchProcessingSelectorContract.View2 listener;
    /**
     * Null until setItems; getItemCount reports 0 then, so no row is bound before items arrive.
     */
    public ArrayList<EasychatDialog> items;
    /**
     * Ids of the ticked conversations. toggleSelection adds and removes in place, and
     * setSelectedIds swaps in a different list.
     */
    public ArrayList<String> selectedIds;
    /**
     * Must be non-null: it is unboxed in the && tests in bindItem and toggleSelection.
     */
    public Boolean shouldDisableGroupChatItem;

    public BatchProcessingSelectorAdapter(BatchProcessingSelectorContract.View2 listener,
                                          ArrayList<String> selectedIds,
                                          BatchProcessingSelectorContract.Adapter limitListener,
                                          Boolean shouldDisableGroupChatItem) {
        this.listener = listener;
        this.selectedIds = selectedIds;
        this.limitListener = limitListener;
        this.shouldDisableGroupChatItem = shouldDisableGroupChatItem;
    }

    public class SelectorViewHolder extends RecyclerView.ViewHolder {

        public final View itemView;

        public final ImageView senderPicture;
        public final TextView caseName;
        public final TextView latestMessage;
        public final TextView timeText;
        public final CheckBox checkBox;
        public final ImageView sourceImage;
        public final TextView sourceText;
        public final TextView unreadBadge;
        public final View ownerView;
        public final ImageView ownerAvatar;

        public SelectorViewHolder(@NonNull View itemView, Boolean shouldDisableGroupChatItem) {
            super(itemView);
            this.itemView = itemView;
            senderPicture = itemView.findViewById(R.id.item_image_sender_picture_case);
            sourceImage = itemView.findViewById(R.id.item_image_view_source_image_case);
            caseName = itemView.findViewById(R.id.item_text_view_case_name_case);
            latestMessage = itemView.findViewById(R.id.item_text_view_latest_message_case);
            timeText = itemView.findViewById(R.id.item_text_view_time_case);
            sourceText = itemView.findViewById(R.id.item_text_view_where_comming_case);
            unreadBadge = itemView.findViewById(R.id.item_text_view_unread_badge_case);
            ownerView = itemView.findViewById(R.id.item_view_owner_case);
            ownerAvatar = itemView.findViewById(R.id.item_image_view_owner_avatar_case);
            ownerAvatar.setOutlineProvider(new RoundedOutlineProvider(JalmenixApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen.image_size_24dp)));

            checkBox = itemView.findViewById(R.id.item_check_box_batch_processing_selector);
            // The checkbox and the whole row run the same toggle. The flag is captured when the
            // holder is created, so a later change to shouldDisableGroupChatItem does not reach existing
            // holders.
            checkBox.setOnClickListener((View view) -> onCheckBoxClick(shouldDisableGroupChatItem, view));
            itemView.setOnClickListener((View view) -> onItemClick(shouldDisableGroupChatItem, view));
        }

        public ImageView getSenderPicture() {
            return senderPicture;
        }

        public TextView getCaseNameView() {
            return caseName;
        }

        public CheckBox getCheckBox() {
            return checkBox;
        }

        private void onCheckBoxClick(Boolean shouldDisableGroupChatItem, View view) {
            // getBindingAdapterPosition gives -1 (NO_POSITION) when the holder is not bound to a
            // position, for example while its row is being removed; the tap is then ignored.
            int index = getBindingAdapterPosition();
            if (-1 != index) {
                toggleSelection(items.get(index), shouldDisableGroupChatItem);
            }
        }

        public View getItemView() {
            return itemView;
        }

        public TextView getLatestMessageView() {
            return latestMessage;
        }

        public TextView getTimeView() {
            return timeText;
        }

        public ImageView getOwnerAvatar() {
            return ownerAvatar;
        }

        public View getOwnerView() {
            return ownerView;
        }

        public ImageView getSourceImage() {
            return sourceImage;
        }

        public TextView getSourceTextView() {
            return sourceText;
        }

        public TextView getUnreadBadgeView() {
            return unreadBadge;
        }

        private void onItemClick(Boolean shouldDisableGroupChatItem, View view) {
            // Same -1 guard as onCheckBoxClick, so a tap on a row being removed does nothing.
            int index = getBindingAdapterPosition();
            if (-1 != index) {
                toggleSelection(items.get(index), shouldDisableGroupChatItem);
            }
        }
    }

    @NonNull
    @Override
    public BatchProcessingSelectorAdapter.SelectorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_batch_processing_selector_case_dialog, parent, false);
        return new SelectorViewHolder(itemView, shouldDisableGroupChatItem);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectorViewHolder holder, int position) {
        // Only reached once items is set, since getItemCount is 0 while it is null.
        EasychatDialog easychatDialog = items.get(position);
        bindItem(holder, easychatDialog, shouldDisableGroupChatItem);
    }

    public void bindItem(SelectorViewHolder holder, EasychatDialog easychatDialog, Boolean shouldDisableGroupChatItem) {
        // The default picture is set first so a recycled row does not keep the previous row's
        // image. It stays when the group is null or while Glide loads.
        if(EasychatDialogUtil.INSTANCE.isGroup(easychatDialog)) {
            holder.getSenderPicture().setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(holder.getSenderPicture().getResources(), R.drawable.ic_group_avator_64px, null));
            if (easychatDialog.getGroup() != null) {
                Glide.with(JalmenixApplication.getAppContext()).load(easychatDialog.getGroup().getProfilePicture())
                        .circleCrop()
                        .placeholder(R.drawable.ic_group_avator_64px)
                        .into(holder.getSenderPicture());
            }
        } else {
            // loadAvatar replaces the default only when an Author record exists for the customer.
            holder.getSenderPicture().setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(holder.getSenderPicture().getResources(), R.drawable.ic_avator_64px, null));
            loadAvatar(holder.getSenderPicture(),easychatDialog, easychatDialog.getCustomerUserName());
        }

        // Status 3 and status 4 get no tier background. It is cleared explicitly because the view
        // may be recycled from a row that had one.
        if (easychatDialog.getStatus() != 4 && easychatDialog.getStatus() != 3) {
            applyWaitingTimeTier(holder.getSenderPicture(), easychatDialog);
        } else {
            holder.getSenderPicture().setBackground(null);
        }

        holder.getCaseNameView().setText(listener.getTitle(easychatDialog));
        holder.getLatestMessageView().setText(easychatDialog.getLastMessageText());
        holder.getTimeView().setText(DateUtils.formatMessageTime(easychatDialog.getLastMessageDate()));
        bindStatus(holder, easychatDialog);
        listener.bindSource(holder.getSourceImage(), holder.getSourceTextView(), easychatDialog);
        // Selected rows get a tinted background and a checked box; both are reset otherwise
        // because holders are reused.
        if (selectedIds.contains(easychatDialog.getId())) {
            holder.getItemView().setBackgroundColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.jalmenix_blue_10_transparent));
            holder.getCheckBox().setChecked(true);

        } else {
            holder.getItemView().setBackgroundColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.transparent));
            holder.getCheckBox().setChecked(false);
        }
        // Both drawables are cleared before one is chosen, so a reused holder does not keep the
        // other style.
        holder.getCheckBox().setButtonDrawable(null);
        holder.getCheckBox().setBackground(null);
        // With group chats disabled, groups show a plain circle instead of a checkbox. This matches
        // toggleSelection refusing to select groups in that mode.
        if (shouldDisableGroupChatItem && EasychatDialogUtil.INSTANCE.isGroup(easychatDialog)) {
            holder.getCheckBox().setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(holder.getCheckBox().getContext(), R.drawable.ic_circle_gray_f9ebf1));
        } else {
            holder.getCheckBox().setButtonDrawable(R.drawable.cb_circular);
        }
    }

    public final void applyWaitingTimeTier(ImageView avatar, EasychatDialog easychatDialog) {
        // A first-message date of -1, or a tier resource id of -1, clears the avatar background.
        if (easychatDialog.getFirstCustomerLiveChatMessageDate() != -1) {
            // The tier comes from the first customer message date and the current user's
            // waiting-time tier setting.
            int tierResId = CaseWaitingTimeTierUtil.INSTANCE.getTierBackgroundRes(easychatDialog.getFirstCustomerLiveChatMessageDate(), UserManager.getInstance().getCurrentUser().getCustomerWaitingTimeTier());
            if (tierResId != -1) {
                avatar.setBackgroundResource(tierResId);
            } else {
                // clear the background for the reusing View
                avatar.setBackground(null);
            }
        } else {
            avatar.setBackground(null);
        }
    }

    public final void loadAvatar(ImageView avatarView, EasychatDialog easychatDialog, String userName) {
        // With no matching Author the view keeps whatever image it had, which bindItem has just
        // reset to the default. The literal string "null" as the avatar also gives the default
        // picture.
        Author author = findAuthor(userName);
        if (author != null) {
            if (author.getAvatar().equals("null")) {
                avatarView.setImageDrawable(JalmenixApplication.getAppContext().getDrawable(R.drawable.ic_avator_64px));
            } else {
                Glide.with(JalmenixApplication.getAppContext())
                        .load(author.getAvatar())
                        .circleCrop()
                        .placeholder(R.drawable.ic_avator_64px)
                        .into(avatarView);
            }
        }
    }

    /**
     * The owner slot shows the placeholder avatar when the agent has no Author record.
     */
    public final void loadAgentAvatar(SelectorViewHolder holder, EasychatDialog easychatDialog) {
        // When the agent has a record, loadAvatar looks it up again by the same name and fills the
        // owner slot.
        Author author = findAuthor(easychatDialog.getAgentUserName());
        if (author != null) {
            loadAvatar(holder.getOwnerAvatar(), easychatDialog, easychatDialog.getAgentUserName());
        } else {
            // Clearing the view in Glide cancels any pending load from the holder's earlier row,
            // so it cannot overwrite the placeholder.
            Glide.with(JalmenixApplication.getAppContext()).clear(holder.getOwnerAvatar());
            holder.getOwnerAvatar().setImageDrawable(JalmenixApplication.getAppContext().getDrawable(R.drawable.ic_avator_64px));
        }
    }

    public final Author findAuthor(String userName) {
        // Queries Realm on every bind; findFirst returns null when no Author has that mId.
        return RealmDbManager.getInstance().getRealm().where(Author.class).equalTo("mId", userName).findFirst();
    }

    /**
     * Later toggles change the new list in place; every row is redrawn.
     */
    public void setSelectedIds(ArrayList<String> selectedIds) {
        this.selectedIds = selectedIds;
        notifyDataSetChanged();
    }

    public final void bindStatus(SelectorViewHolder holder, EasychatDialog dialog) {
        bindUnreadBadge(holder.getUnreadBadgeView(), dialog.getUnreadCount());
        // The owner slot is hidden for status 1, for status 4, or when the current user is the
        // agent. Otherwise it is shown with the agent's avatar.
        if (dialog.getStatus() == 1
                || dialog.getStatus() == 4
                || dialog.getAgentUserName().equals(UserManager.getInstance().getUserName())) {
            holder.getOwnerView().setVisibility(View.GONE);
        } else {
            holder.getOwnerView().setVisibility(View.VISIBLE);
            loadAgentAvatar(holder, dialog);
        }
    }

    public final void bindUnreadBadge(TextView badge, int unreadCount) {
        // INVISIBLE rather than GONE keeps the badge's space in the row layout when the count is
        // zero.
        if (unreadCount == 0) {
            badge.setVisibility(View.INVISIBLE);

        } else {
            badge.setVisibility(View.VISIBLE);
            badge.setText(String.valueOf(unreadCount));
        }
    }

    /**
     * Stores the list as given and redraws every row.
     */
    public void setItems(ArrayList<EasychatDialog> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Groups cannot be toggled while group chats are disabled. Adding stops at getSelectionLimit(): with
     * limit 5 and 5 selected, onItemLimitReached fires and nothing is added. Removal is always
     * allowed.
     */
    public final void toggleSelection(EasychatDialog easychatDialog, Boolean shouldDisableGroupChatItem) {
        if (shouldDisableGroupChatItem && EasychatDialogUtil.INSTANCE.isGroup(easychatDialog)) {
            return;
        }
        // Membership is checked by conversation id, so the same dialog toggles off on a second
        // tap.
        if(!this.selectedIds.contains(easychatDialog.getId())) {
            if(this.selectedIds.size() < limitListener.getSelectionLimit()) {
                this.selectedIds.add(easychatDialog.getId());
            } else {
                limitListener.onItemLimitReached();
            }
        } else {
            this.selectedIds.remove(easychatDialog.getId());
        }
        // Runs on every path except the group early return. That includes a refused add at the
        // cap, where the listener gets the unchanged list.
        limitListener.onSelectionChanged(this.selectedIds);
        // Redraws every row, not just the tapped one, so every row's background and checkbox match
        // selectedIds.
        notifyDataSetChanged();
    }
}
