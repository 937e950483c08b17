package co.jalmenix.jalmenix.util;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onHide after scrolling down more than threshold pixels while the controls are visible, and
 * onShow after scrolling up that far while they are hidden.
 */
public abstract class HideOnScrollListener extends RecyclerView.OnScrollListener {

    public static final int DEFAULT_THRESHOLD = 150;
    public int scrolledDistance = 0;
    public boolean controlsVisible = true;

    public int threshold;

    public HideOnScrollListener(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (scrolledDistance > threshold && controlsVisible) {
            // If scrolled down more than threshold, hide the controls and reset scrolled value.
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -threshold && !controlsVisible) {
            // If scrolled up more than threshold, show the controls and reset scrolled value.
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }

        // If we scrolled up and controls are invisible or scrolled down and controls are visible,
        // update the scrolled delta.
        if (controlsVisible && dy > 0 || (!controlsVisible && dy < 0)) {
            // Only scrolling toward the next state change is added up. The count is reset to 0
            // when the state changes.
            scrolledDistance += dy;
        }
    }

    public abstract void onHide();

    public abstract void onShow();
}
