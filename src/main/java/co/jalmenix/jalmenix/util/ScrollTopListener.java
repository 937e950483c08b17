/*
 * Scroll listener that, after every scroll callback, tells the subclass whether the first list
 * item is fully visible.
 */
package co.jalmenix.jalmenix.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollTopListener extends RecyclerView.OnScrollListener {

    @NonNull
    public LinearLayoutManager layoutManager;

    public ScrollTopListener(@NonNull LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // True only when position 0 is completely shown; an empty list gives NO_POSITION (-1), so
        // false.
        boolean isTop =  layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
        onScrolledToTop(isTop);
    }

    public abstract void onScrolledToTop(boolean isTop);
}
