package co.jalmenix.jalmenix.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView listener that detects when user has scrolled to the end and needs to load more
 * data.
 */
public abstract class NextPageScrollListener extends RecyclerView.OnScrollListener {

    /**
     * The minimum total number of items required before loading more data is triggered.
     */
    public static final int MIN_ITEM_COUNT = 10;

    /**
     * The linear layout manager set for the RecyclerView. It's used to get the most relevant
     * scroll position related data.
     */
    @NonNull
    public LinearLayoutManager layoutManager;

    /**
     * Creates the endless scroll listener.
     *
     * @param layoutManager The linear layout manager of the RecyclerView.
     */
    public NextPageScrollListener(@NonNull LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * A boolean check to determine if the page user is viewing is the last.
     *
     * @return true, if user is viewing the last page; false, otherwise.
     */
    public abstract boolean isLastPage();

    /**
     * A boolean check to determine if the content is already being loaded.
     *
     * @return true, if loading is in progress; false, otherwise.
     */
    public abstract boolean isLoading();

    /**
     * A callback method to load the next page of data, left to the implementation.
     */
    public abstract void loadNextPage();

    /**
     * Asks for the next page once the user nears the end of a list of at least MIN_ITEM_COUNT
     * items, unless a load is already running or the last page is reached.
     */
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Positions and count come from the layout manager on every scroll event, so they reflect
        // the current adapter state.
        int totalItemCount = this.layoutManager.getItemCount();
        int lastVisibleItemPosition = this.layoutManager.findLastVisibleItemPosition();

        // isLastPage and isLoading are checked first, so an implementation must set its loading
        // flag before returning from loadNextPage or this may fire on every scroll event.
        if ( ! isLastPage() && ! isLoading() && (lastVisibleItemPosition + 1) >= totalItemCount &&
                lastVisibleItemPosition >= 0 && totalItemCount >= MIN_ITEM_COUNT) {
            loadNextPage();
        }
    }
}
