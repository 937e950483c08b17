/*
 * Triggers paging for a RecyclerView with a linear layout on every scroll event. When the last
 * item comes into view it asks for the next page; when the first item is visible it asks for the
 * previous one. Subclasses supply the loading, refreshing and last-page state and perform the
 * loads. Nothing is requested while a load is running or while the list holds fewer than
 * MIN_ITEM_COUNT items.
 */
package co.jalmenix.jalmenix.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public static final int MIN_ITEM_COUNT = 10;

    @NonNull
    public LinearLayoutManager layoutManager;

    public EndlessScrollListener(@NonNull LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // Returns RecyclerView.NO_POSITION (-1) when nothing is laid out, which the >= 0 check
        // below excludes.
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // The list is loading..
        if (isLoading()) {
            return;
        } else if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                && firstVisibleItemPosition >= 0
                && totalItemCount >= MIN_ITEM_COUNT) {
            // With first visible 15, visible 5 and total 20, the sum 20 reaches the total, so this
            // is the end. Because this check runs first, a list whose items all fit on screen asks
            // for the next page, never the previous one.
            if (!isLastPage()) {
                // This is the end of the list, fetch next items.
                loadNextPage();
            }
        }else if ((firstVisibleItemPosition == 0
                && totalItemCount >= MIN_ITEM_COUNT
                && !isRefreshing())) {
            // This is the recyclerview top, fetch previous items.
            loadPreviousPage();
        }

    }

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    public abstract boolean isRefreshing();

    public abstract void loadNextPage();

    public abstract void loadPreviousPage();
}
