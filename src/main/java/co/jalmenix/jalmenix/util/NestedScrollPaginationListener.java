/*
 * Requests the next page for a RecyclerView placed inside a NestedScrollView. It fires once the
 * scroll offset reaches the list's measured height minus the scroll view's measured height.
 * Subclasses supply the loading and last-page state and perform the load.
 */
package co.jalmenix.jalmenix.util;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This class helps for pagination of recycler views
 * inside a {@link androidx.core.widget.NestedScrollView NestedScrollView}
 */
public abstract class NestedScrollPaginationListener implements NestedScrollView.OnScrollChangeListener {

    public RecyclerView recyclerView;

    public NestedScrollPaginationListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollChange(@NonNull NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (recyclerView != null) {
            // With a list 2000 px tall in an 800 px scroll view, loading starts at scrollY 1200.
            // Scrolling up, where scrollY is not above oldScrollY, never triggers it.
            if (scrollY >= (recyclerView.getMeasuredHeight() - nestedScrollView.getMeasuredHeight())
                    && scrollY > oldScrollY) {
                // Subclass state gates the call, so no page is requested while one is loading or
                // after the last page.
                if (!isLoading() && !isLastPage()) {
                    loadNextPage();
                }
            }
        }
    }

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    public abstract void loadNextPage();
}
