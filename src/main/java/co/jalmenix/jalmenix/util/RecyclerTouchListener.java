/*
 * Turns raw touches on a RecyclerView into item callbacks by feeding them to a GestureDetector and
 * looking up the child view under the touch point. Taps and flings are reported through the
 * detector from onInterceptTouchEvent, and long presses from the detector's own callback. Each
 * callback passes the child plus its adapter position, and the interceptor never claims the
 * gesture, so scrolling carries on.
 */
package co.jalmenix.jalmenix.util;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/*
    Include this class as onItemTouchListener on RecyclerView.
    Include this as click listener to be notified on clicks.
 */

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public static final String TAG = "RecyclerTouchListener";
    public RecyclerClickListener clickListener;
    public GestureDetector gestureDetector;
    /**
     * Set on a long press and cleared on an ACTION_UP handled in onTouchEvent.
     */
    public boolean isLongPressed = false;

    public interface RecyclerClickListener {
        void onClick(View view, int position);

        void onItemIntercept(View view, int position);

        void onLongClick(View view, int position);
    }

    public RecyclerTouchListener(final Context context, final RecyclerView recyclerView, final RecyclerClickListener clickListener) {
        this.clickListener = clickListener;
        // The detector only sees events that the two touch methods hand it, and only while a child
        // lies under the touch and a listener is set.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Log.d(TAG, "onSingleTapUp: ");
                // Returning true makes the detector report the tap's ACTION_UP as handled, which
                // triggers onItemIntercept.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent event, MotionEvent previousEvent, float velocityX, float velocityY) {
                Log.d(TAG, "onFling: ");
                // The second event is checked for ACTION_UP; if it matches, the child under that
                // point gets onClick.
                if (previousEvent.getAction() == MotionEvent.ACTION_UP) {
                    View view = recyclerView.findChildViewUnder(previousEvent.getX(), previousEvent.getY());
                    if (view != null && clickListener != null)
                        clickListener.onClick(view, recyclerView.getChildAdapterPosition(view));
                }
                // The default returns false, so a fling never triggers onItemIntercept.
                return super.onFling(event, previousEvent, velocityX, velocityY);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
                isLongPressed = true;
                if (view != null && clickListener != null) {
                    clickListener.onLongClick(view, recyclerView.getChildAdapterPosition(view));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
            clickListener.onItemIntercept(child, rv.getChildAdapterPosition(child));
        }
        // Always false: item callbacks fire as side effects without taking the gesture from the
        // RecyclerView.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (e.getAction() == MotionEvent.ACTION_UP) {
            isLongPressed = false;
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
