/*
 * Shows the search history keywords in a RecyclerView and routes row taps to the presenter.
 * Tapping a row asks for that keyword to be searched, and tapping the delete icon asks for it to
 * be removed. The adapter keeps the list passed to setSearchHistory rather than a copy, so the
 * fragment's in-place edits appear after the next setSearchHistory call.
 */
package co.jalmenix.jalmenix.chatting.product_referral.product_referral_search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryViewHolder> {

    private ArrayList<String> searchHistory;
    private ProductReferralSearchContract.Presenter presenter;

    public SearchHistoryAdapter(ProductReferralSearchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public SearchHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_search_search_history, parent, false);
        return new SearchHistoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHistoryViewHolder holder, int position) {
        bindKeyword(holder, searchHistory.get(position));
    }

    private void bindKeyword(SearchHistoryViewHolder holder, String keyword) {
        holder.getKeywordTextView().setText(keyword);
    }

    /**
     * Stores the caller's list itself and redraws every row.
     */
    public void setSearchHistory(ArrayList<String> searchHistory) {
        this.searchHistory = searchHistory;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list is null until setSearchHistory runs, so until then no rows are shown.
        return (searchHistory == null)? 0: searchHistory.size();
    }

    public class SearchHistoryViewHolder extends RecyclerView.ViewHolder {

        TextView keywordTextView;
        ImageView deleteImageView;

        public SearchHistoryViewHolder(@NonNull View itemView) {
            super(itemView);

            keywordTextView = itemView.findViewById(R.id.item_text_view_keyword_history_product_referral_search);
            deleteImageView = itemView.findViewById(R.id.item_image_view_delete_product_referral_search);

            itemView.setOnClickListener(this::onItemClicked);
            deleteImageView.setOnClickListener(this::onDeleteClicked);
        }

        public TextView getKeywordTextView() {
            return keywordTextView;
        }

        public ImageView getDeleteImageView() {
            return deleteImageView;
        }

        private void onItemClicked(View view) {
            // Hides the keyboard before the keyword is placed in the search field.
            presenter.hideKeyboard();
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION while a rebind after notifyDataSetChanged is
            // pending; the tap is ignored then, so the list is never indexed with -1.
            if (RecyclerView.NO_POSITION != position) {
                presenter.selectHistoryKeyword(searchHistory.get(position));
            }
        }

        private void onDeleteClicked(View view) {
            if (RecyclerView.NO_POSITION != getAdapterPosition()) {
                // Uses the same guard as a row tap; the fragment then removes the keyword and
                // binds this adapter again.
                presenter.deleteHistoryKeyword(searchHistory.get(getAdapterPosition()));
            }
        }
    }
}
