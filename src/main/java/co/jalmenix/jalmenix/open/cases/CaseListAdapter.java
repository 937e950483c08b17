package co.jalmenix.jalmenix.open.cases;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.chat.dialog.EasychatDialog;

import co.jalmenix.jalmenix.databinding.ItemCaseDialogBinding;
import co.jalmenix.jalmenix.util.DateUtils;

/**
 * Rows of the open, progressing and closed case lists: customer or group name, last message,
 * time, unread count and platform. A tap opens the case's chat; a long press its action sheet.
 */
public class CaseListAdapter extends RecyclerView.Adapter<CaseListAdapter.CaseViewHolder> {

    /** What a row needs from the list's presenter (MainPresenter). */
    public interface CaseRowPresenter {
        String getDisplayName(EasychatDialog room);

        /** Platform of the case: "line", "fb", "whatsapp", "instagram" ... */
        String getPreviewText(EasychatDialog room);

        void openCase(EasychatDialog room, boolean isHighlightKeyword, String highlightKeyword, Boolean isOptionTab);

        /** The long-press sheet (pin / unpin / delete); isMine: the case is in my progressing list. */
        void updateStatus(String roomId, boolean isMine);
    }

    public final CaseRowPresenter presenter;
    /** LIVE_CHAT, ROBOT, MINE or TEAMMATE. */
    public final String caseType;
    public final ArrayList<EasychatDialog> cases = new ArrayList<>();

    public CaseListAdapter(CaseRowPresenter presenter, String caseType) {
        this.presenter = presenter;
        this.caseType = caseType;
    }

    /** Replaces the rows. */
    public void setCases(ArrayList<EasychatDialog> newCases) {
        cases.clear();
        if (newCases != null) {
            cases.addAll(newCases);
        }
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<EasychatDialog> newCases) {
        setCases(newCases);
    }

    /** Id of the last row, where the next page starts; null for an empty list. */
    public String getLastCaseId() {
        return cases.isEmpty() ? null : cases.get(cases.size() - 1).getId();
    }

    public String getLastItemId() {
        return getLastCaseId();
    }

    @Override
    public int getItemCount() {
        return cases.size();
    }

    @NonNull
    @Override
    public CaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CaseViewHolder(ItemCaseDialogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CaseViewHolder holder, int position) {
        EasychatDialog room = cases.get(position);
        ItemCaseDialogBinding binding = holder.binding;
        binding.item_text_view_case_name_case.setText(presenter.getDisplayName(room));
        binding.item_text_view_latest_message_case.setText(room.getLastMessageText());
        binding.item_text_view_time_case.setText(room.getLastMessageDate() == null ? "" : DateUtils.formatMessageTime(room.getLastMessageDate()));
        binding.item_text_view_where_comming_case.setText(presenter.getPreviewText(room));
        int unread = room.getUnreadCount();
        binding.item_text_view_unread_badge_case.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        binding.item_text_view_unread_badge_case.setText(String.valueOf(unread));
        binding.getRoot().setOnClickListener(v -> presenter.openCase(room, false, "", false));
        binding.getRoot().setOnLongClickListener(v -> {
            presenter.updateStatus(room.getId(), "MINE".equals(caseType));
            return true;
        });
    }

    public static class CaseViewHolder extends RecyclerView.ViewHolder {
        public final ItemCaseDialogBinding binding;

        public CaseViewHolder(ItemCaseDialogBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
