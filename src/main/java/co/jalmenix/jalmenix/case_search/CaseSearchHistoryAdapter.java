/*
 * RecyclerView adapter that lists previously searched keywords from the keywords field and routes
 * taps back to a CaseSearchView. setKeywords replaces the whole list and rebinds every row. Each
 * holder is inflated from the history item layout and reads its keyword by adapter position at
 * click time. Tapping a row hides the history and reports that keyword as selected; tapping the
 * row's delete icon passes the keyword to showSearchKeyword.
 */
package co.jalmenix.jalmenix.case_search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class CaseSearchHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Null until setKeywords is first called; getItemCount treats null as an empty list.
     */
    public ArrayList<String> keywords;
    public CaseSearchContract.CaseSearchView listener;

    public CaseSearchHistoryAdapter(CaseSearchContract.CaseSearchView listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_search_search_history, viewGroup, false);

        return new CaseSearchHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Every holder comes from onCreateViewHolder, so this cast holds.
        CaseSearchHistoryViewHolder holder = (CaseSearchHistoryViewHolder) viewHolder;

        bindKeyword(holder, keywords.get(i));
    }

    public final void bindKeyword(CaseSearchHistoryViewHolder holder, String keyword) {
        holder.getKeywordText().setText(keyword);
    }

    @Override
    public int getItemCount() {
        return keywords == null ? 0 : keywords.size();
    }

    /**
     * Sets the list of keywords and refreshes the list.
     */
    public void setKeywords(ArrayList<String> keywords) {
        // The list is stored by reference, so the caller's later edits to it show only after
        // another setKeywords or notify call.
        this.keywords = keywords;
        notifyDataSetChanged();
    }

    public class CaseSearchHistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView keywordText;
        public ImageView deleteButton;

        public CaseSearchHistoryViewHolder(@NonNull View itemView) {
            super(itemView);

            keywordText = itemView.findViewById(R.id.item_text_view_keyword_history_product_referral_search);
            deleteButton = itemView.findViewById(R.id.item_image_view_delete_product_referral_search);

            // The history item click listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.hideSearchHistory();
                    // The keyword is looked up at click time, so it follows the holder's current
                    // position rather than the one it had when created.
                    listener.onHistoryKeywordSelected(keywords.get(getBindingAdapterPosition()));
                }
            });

            // The delete click listener.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.showSearchKeyword(keywords.get(getBindingAdapterPosition()));
                }
            });
        }

        public ImageView getDeleteButton() {
            return deleteButton;
        }

        public TextView getKeywordText() {
            return keywordText;
        }
    }

}
