package co.jalmenix.jalmenix.case_search.results;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.chat.dialog.EasychatDialog;
import app.realm.RealmDbManager;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.util.DateUtils;
import co.jalmenix.jalmenix.util.UserManager;
import co.jalmenix.jalmenix.util.case_sorting.CaseWaitingTimeTierUtil;

import collections.ListCopier;

import com.bumptech.glide.Glide;

import java.text.Normalizer;
import java.util.ArrayList;

import outline.RoundedOutlineProvider;

/**
 * Lists case search results, highlighting the current query in the case name (name search only)
 * and in the subtitle, with status, unread count and owner for each row.
 */
public class CaseSearchResultsAdapter extends RecyclerView.Adapter<CaseSearchResultsAdapter.CaseViewHolder> {

    public final CaseSearchResultsContract.Presenter presenter;
    public final String searchType;
    public String query = "";
    public ArrayList<EasychatDialog> cases = new ArrayList<>();

    public CaseSearchResultsAdapter(CaseSearchResultsContract.Presenter presenter, String searchType) {
        this.presenter = presenter;
        this.searchType = searchType;
    }

    @Override
    public void onBindViewHolder(@NonNull CaseViewHolder holder, int position) {
        bindCase(holder, cases.get(position));
    }

    /**
     * fill the view registered in the view holder with the user data
     */
    public final void bindCase(CaseViewHolder holder, EasychatDialog aCase) {
        final ImageView senderPictureImageView = holder.getSenderPicture();
        loadCustomerAvatar(senderPictureImageView, aCase, aCase.getCustomerUserName());
        bindWaitingTimeTier(senderPictureImageView, aCase);

        Spannable caseName;
        if (searchType.equals("CASE_SEARCH_NAME")) {
            caseName = highlightName(presenter.getCaseName(aCase));
        } else {
            caseName = new SpannableString(presenter.getCaseName(aCase));
        }
        holder.getCaseName().setText(caseName);


        Spannable message = highlightName(getSubtitle(aCase));
        holder.getLatestMessage().setText(message);

        final String time = DateUtils.formatMessageTime(aCase.getLastMessageDate());
        holder.getTime().setText(time);

        bindUnread(holder, aCase);

        bindStatus(holder, aCase);

        presenter.bindSourceImage(holder.getSourceImage(), holder.getOrigin(), aCase);
    }

    /**
     * Defaults to the last message text, and each search type replaces it with the field that
     * matched. A missing value, the text "null" and empty strings keep the default.
     */
    public final String getSubtitle(EasychatDialog aCase) {

        String subtitle = aCase.getLastMessageText();

        if (searchType.equals("CASE_SEARCH_MESSAGE")) {
            subtitle = String.format(JalmenixApplication.getAppContext().getResources().getString(R.string.case_search_message_found_count),
                    aCase.getSearchResultCount()+"");
        }


        if (searchType.equals("CASE_SEARCH_EMAIL")) {
            Author customer = getCustomerAuthor(aCase);
            if (customer != null && !customer.getEmail().equals("null") && !customer.getEmail().isEmpty()) {
                subtitle = customer.getEmail();
            }
        }

        // When the current user has phone numbers hidden, the phone is never shown, so the
        // subtitle stays as the last message.
        if (searchType.equals("CASE_SEARCH_PHONE")) {
            if (!UserManager.getInstance().getCurrentUser().getHideContactPhone()) {
                Author customer = getCustomerAuthor(aCase);
                if (customer != null && !customer.getPhone().equals("null") && !customer.getPhone().isEmpty()) {
                    subtitle = customer.getPhone();
                }
            }
        }

        if (searchType.equals("CASE_SEARCH_NOTE")) {
            if (aCase.getNote() != null && !aCase.getNote().equals("null") && !aCase.getNote().isEmpty()) {
                subtitle = aCase.getNote();
            }
        }

        return subtitle;
    }

    /**
     * Returns null when no author's id equals the customer user name.
     */
    public final Author getCustomerAuthor(EasychatDialog dialog) {
        for (Author author : dialog.getAuthors()) {
            if (author.getId().equals(dialog.getCustomerUserName())) {
                return author;
            }
        }
        return null;
    }

    public final Spannable highlightName(String subject) {
        return highlightMatches(JalmenixApplication.getAppContext().getResources().getColor(R.color.jalmenix_blue), new SpannableString(subject), query);
    }

    // status values: 1 open, 2 in progress, 3 closed, 4 chatbot
    public final void bindStatus(CaseViewHolder holder, EasychatDialog aCase) {
        // Only statuses 1 to 4 show a label; any other value hides the status view entirely.
        boolean isHidden = aCase.getStatus() != 1 && aCase.getStatus() != 2 && aCase.getStatus() != 3 && aCase.getStatus() != 4;

        holder.getStatusText().setVisibility(isHidden ? View.GONE : View.VISIBLE);

        if (!isHidden) {
            Pair<String, Integer> statusInfo = getStatusLabel(aCase);
            holder.getStatusText().setText(statusInfo.first);
            holder.getStatusText().setTextColor(statusInfo.second);
            holder.getStatusText().setBackground(getStatusBackground(aCase));
        }
    }

    public final void bindUnread(CaseViewHolder holder, EasychatDialog aCase) {
        bindUnreadBadge(holder.getUnreadBadge(), aCase.getUnreadCount());

        // Status 1 hides the owner row. Any other status shows it and fills in the agent.
        if (aCase.getStatus() == 1) {
            holder.getOwnerView().setVisibility(View.GONE);
        } else {
            holder.getOwnerView().setVisibility(View.VISIBLE);
            bindAgent(holder, aCase);
        }
    }

    public final Pair<String, Integer> getStatusLabel(EasychatDialog aCase) {
        Pair<String, Integer> statusInfo;
        switch (aCase.getStatus()) {
            case 1:
                statusInfo = new Pair<>(JalmenixApplication.getAppContext().getResources().getString(R.string.Open), JalmenixApplication.getAppContext().getResources().getColor(R.color.brown_b05f15));
                break;
            case 2:
                statusInfo = new Pair<>(JalmenixApplication.getAppContext().getResources().getString(R.string.Progress), JalmenixApplication.getAppContext().getResources().getColor(R.color.green_217250));
                break;
            case 3:
                statusInfo = new Pair<>(JalmenixApplication.getAppContext().getResources().getString(R.string.Closed), JalmenixApplication.getAppContext().getResources().getColor(R.color.black_1D2A44));
                break;
            case 4:
                statusInfo = new Pair<>(JalmenixApplication.getAppContext().getResources().getString(R.string.Chatbot), JalmenixApplication.getAppContext().getResources().getColor(R.color.purple_5925dc));
                break;
            default:
                statusInfo = new Pair<>(JalmenixApplication.getAppContext().getResources().getString(R.string.init_empty_text), JalmenixApplication.getAppContext().getResources().getColor(R.color.white));
                break;
        }
        return statusInfo;
    }

    public final Drawable getStatusBackground(EasychatDialog aCase) {
        Drawable statusDrawable;
        switch (aCase.getStatus()) {
            case 1:
                statusDrawable = JalmenixApplication.getAppContext().getResources().getDrawable(R.drawable.case_status_board_background_open);
                break;
            case 2:
                statusDrawable = JalmenixApplication.getAppContext().getResources().getDrawable(R.drawable.case_status_board_background_progressing);
                break;
            case 3:
                statusDrawable = JalmenixApplication.getAppContext().getResources().getDrawable(R.drawable.case_status_board_background_closed);
                break;
            case 4:
                statusDrawable = JalmenixApplication.getAppContext().getResources().getDrawable(R.drawable.case_status_board_background_chat_bot);
                break;
            default:
                statusDrawable = JalmenixApplication.getAppContext().getResources().getDrawable(R.drawable.case_status_board_background_open);
                break;
        }
        return statusDrawable;
    }

    public final void bindAgent(CaseViewHolder holder, EasychatDialog aCase) {
        Author owner = findAuthorById(aCase.getAgentUserName());
        // Chatbot cases (status 4) never show an agent, even when one is found. A recycled row
        // keeps its earlier avatar and name here; only the indicator is cleared.
        if (owner != null && 4 != aCase.getStatus()) {
            Glide.with(JalmenixApplication.getAppContext()).load(owner.getAvatar()).circleCrop().placeholder(R.drawable.ic_avator_64px).into(holder.getOwnerAvatar());
            holder.getOwnerOnlineIndicator().setBackground(getAvailabilityBackground(owner.isAvailable()));
            holder.getOwnerName().setText(owner.getName());
        } else {
            holder.getOwnerOnlineIndicator().setBackground(null);
        }
    }

    public final Drawable getAvailabilityBackground(boolean isAvailable) {
        return isAvailable ? JalmenixApplication.getAppContext().getResources().getDrawable(R.drawable.bg_corner_4dp_w_border_green)
                : JalmenixApplication.getAppContext().getResources().getDrawable(R.drawable.bg_corner_4dp_w_border_gray);
    }

    /**
     * The sender picture's background marks the waiting-time tier. It is cleared in every other
     * case so a recycled row does not keep an earlier tier.
     */
    public final void bindWaitingTimeTier(ImageView imageView, EasychatDialog aCase) {
        long waitingTime = aCase.getFirstCustomerLiveChatMessageDate();
        // -1 means there is no customer message yet
        if (waitingTime != -1L) {
            int waitingTimeTierColor = CaseWaitingTimeTierUtil.INSTANCE.getTierBackgroundRes(waitingTime, UserManager.getInstance().getCurrentUser().getCustomerWaitingTimeTier());
            // -1 means no tier applies
            if (waitingTimeTierColor != -1) {
                imageView.setBackgroundResource(waitingTimeTierColor);
            } else {
                imageView.setBackground(null);
            }
        } else {
            imageView.setBackground(null);
        }
    }

    /**
     * The placeholder is set first so a recycled row never shows the previous customer's avatar
     * while loading or when there is none.
     */
    public final void loadCustomerAvatar(ImageView imageView, EasychatDialog aCase, String authorId) {
        Author customer = findAuthorById(authorId);
        imageView.setImageDrawable(JalmenixApplication.getAppContext().getDrawable(R.drawable.ic_avator_64px));
        if (customer != null) {
            if (!customer.getAvatar().equals("null")) {
                Glide.with(JalmenixApplication.getAppContext())
                        .load(customer.getAvatar())
                        .circleCrop()
                        .placeholder(R.drawable.ic_avator_64px)
                        .into(imageView);
            }
        }
    }

    /**
     * Returns the first stored author whose mId equals id, or null if there is none.
     */
    public final Author findAuthorById(String id) {
        return RealmDbManager.getInstance().getRealm().where(Author.class)
                .equalTo("mId", id)
                .findFirst();
    }

    /**
     * A zero count uses INVISIBLE rather than GONE, so the row layout keeps its space for the
     * badge.
     */
    public final void bindUnreadBadge(TextView unreadBadge, int count) {
        if (count == 0) {
            unreadBadge.setVisibility(View.INVISIBLE);
        } else {
            unreadBadge.setVisibility(View.VISIBLE);
            unreadBadge.setText(String.valueOf(count));
        }
    }

    /**
     * Matching runs on an accent-stripped, lowercased copy while spans go on the original text, so
     * "cafe" highlights "Café". Offsets come from the stripped copy, so they are clamped to the
     * original length; if stripping shortens text, later spans can shift.
     */
    public final Spannable highlightMatches(int color, Spannable text, String token) {
        String ascii = Normalizer.normalize(text, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();

        token = token.toLowerCase();
        int start = -1;
        // An empty token would match at every index and never advance, so it is treated as no
        // match and the text comes back unchanged.
        if (!token.isEmpty()) {
            start = ascii.indexOf(token);
        }
        if (start < 0) {
            // not found, nothing to do
            return text;
        } else {
            // highlight each appearance in the original string
            // while searching in normalized text
            Spannable highlighted = new SpannableString(text);
            while (start >= 0) {
                final int spanStart = Math.min(start, text.length());
                final int spanEnd = Math.min(start + token.length(), text.length());
                highlighted.setSpan(new ForegroundColorSpan(color), spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // The search resumes at the end of the last span, so matches never overlap: "aa"
                // in "aaaa" marks offsets 0-2 and 2-4.
                start = ascii.indexOf(token, spanEnd);
            }

            return highlighted;
        }
    }

    @NonNull
    @Override
    public CaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_case_dialog, parent, false);
        return new CaseViewHolder(v);
    }

    /**
     * Same query as before means another page of results, which is appended; a new query replaces
     * the list. Either way the whole list is redrawn.
     */
    public void updateCases(ArrayList<EasychatDialog> caseList, String query) {
        // cases starts non-null, so this branch only runs if something set it to null.
        if (cases == null) {
            cases = ListCopier.copyOf(caseList);
        } else {
            if (this.query.equals(query)) {
                cases.addAll(caseList);
            } else {
                cases.clear();
                cases.addAll(caseList);
            }
        }
        // The query is stored after the comparison above, and it is also used for highlighting on
        // the next bind.
        this.query = query;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cases == null ? 0 : cases.size();
    }

    public class CaseViewHolder extends RecyclerView.ViewHolder {

        public final ImageView senderPicture;
        public final TextView caseName;
        public final TextView latestMessage;
        public final TextView time;
        public final ImageView ownerAvatar;
        public final TextView ownerName;
        public final View ownerOnlineIndicator;
        public final View ownerView;

        public final TextView origin;
        public final ImageView sourceImage;
        public final TextView statusText;
        public final TextView unreadBadge;

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public CaseViewHolder(@NonNull View view) {
            super(view);

            senderPicture = view.findViewById(R.id.item_image_sender_picture_case);
            senderPicture.setOutlineProvider(new RoundedOutlineProvider(JalmenixApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen.item_case_image_radius)));
            sourceImage = view.findViewById(R.id.item_image_view_source_image_case);
            caseName = view.findViewById(R.id.item_text_view_case_name_case);
            ownerName = view.findViewById(R.id.item_text_view_owner_name_case);
            latestMessage = view.findViewById(R.id.item_text_view_latest_message_case);
            time = view.findViewById(R.id.item_text_view_time_case);
            origin = view.findViewById(R.id.item_text_view_where_comming_case);
            unreadBadge = view.findViewById(R.id.item_text_view_unread_badge_case);
            ownerView = view.findViewById(R.id.item_view_owner_case);
            ownerAvatar = view.findViewById(R.id.item_image_view_owner_avatar_case);
            ownerAvatar.setOutlineProvider(new RoundedOutlineProvider(JalmenixApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen.image_size_24dp)));
            ownerOnlineIndicator = view.findViewById(R.id.item_view_owner_online_indicator_case);
            statusText = view.findViewById(R.id.item_text_view_status_case);
            view.setOnClickListener(this::onItemClick);
        }

        /**
         * The position is read at click time, so a row moved since binding opens the case it now
         * shows. The query is saved only when it is non-empty, and it is read before resetSearch
         * runs, then passed on to openCase.
         */
        private void onItemClick(View view) {
            EasychatDialog aCase = cases.get(getAdapterPosition());

            boolean isFromSearch = !query.isEmpty();

            if (isFromSearch) {
                presenter.saveSearchQuery(query);
            }

            presenter.resetSearch();

            presenter.openCase(aCase.getId(), isFromSearch, query);
        }

        public ImageView getSenderPicture() {
            return senderPicture;
        }


        public TextView getCaseName() {
            return caseName;
        }

        public TextView getLatestMessage() {
            return latestMessage;
        }

        public TextView getTime() {
            return time;
        }

        public ImageView getOwnerAvatar() {
            return ownerAvatar;
        }

        public TextView getOwnerName() {
            return ownerName;
        }

        public View getOwnerOnlineIndicator() {
            return ownerOnlineIndicator;
        }

        public View getOwnerView() {
            return ownerView;
        }

        public ImageView getSourceImage() {
            return sourceImage;
        }

        public TextView getOrigin() {
            return origin;
        }

        public TextView getStatusText() {
            return statusText;
        }

        public TextView getUnreadBadge() {
            return unreadBadge;
        }
    }
}
